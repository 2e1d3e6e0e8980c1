/*
 * A plugin has an optional name and an integer order, and builds a PluginInstance from a plugin
 * list, which may throw reflection exceptions. Helpers.getKey returns null for every plugin.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

@RegistrableMark
public interface Plugin {

    @Nullable
    String name();

    @NotNull
    PluginInstance instantiate(@NotNull List<? extends Plugin> plugins) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException;

    int order();


    final class Helpers {
        @Nullable
        public static String getKey(@NotNull Plugin plugin) {
            return null;
        }
    }
}
