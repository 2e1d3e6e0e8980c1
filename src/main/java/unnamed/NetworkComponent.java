/*
 * Declares a single-instance dependency component built from the listed modules, with a Context
 * bound through its Builder. It exposes runtime settings and a client store, and closing it closes
 * that client store.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@SingleInstance
@ComponentSpec(modules = {
        RegistryModule.class, StoreModule.class, ExecutorModule.class,
        SchedulerModule.class, ProvidersModule.class, ClockModule.class
})
abstract class NetworkComponent implements Closeable {
    abstract RuntimeSettings getSettings();

    abstract ClientStore getHttpClient();

    @ComponentSpec.BuilderSpec
    interface Builder {
        @BoundInstance
        Builder setContext(Context context);
        NetworkComponent build();
    }

    @Override
    public void close() throws IOException {
        getHttpClient().close();
    }
}
