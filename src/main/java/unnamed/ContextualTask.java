/*
 * Runs a subclass's runTask on a background pool once a Context is attached. The class name is
 * logged before the run, and any exception is logged rather than propagated.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class ContextualTask {

    protected Context ctx;

    private void execute(String clazz) {
        try {
            Logger.debug(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + clazz + StringDecoder2.decode("", ""));
            runTask();
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }

    }


    public final void attach(@NonNull Context context) {
        // ctx is assigned before the job is queued, so runTask on the pool thread can read it.
        ctx = context;
        String clazz = getClass().getCanonicalName();
        ThreadUtils.executeInPool(() -> execute(clazz));

    }

    protected abstract boolean runTask() throws Exception;
}
