/*
 * Wraps the factory of each named component so that creating it runs inside a platform trace
 * section named after the component. Components without a name pass through unchanged. The
 * returned list keeps the registrar's order.
 */
package unnamed;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentRegistrarProcessor {

  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {
      String name = component.getName();
      if (name != null) {
        // The loop variable is reassigned below, so the original component is captured here. The
        // wrapper then calls the original factory rather than itself.
        final Component<?> tcomp = component;

        component = ((Component<Object>) component).withFactory(container -> instantiateComponentTraced(name, tcomp, container));
      }
      components.add(component);
    }
    return components;
  }

  private static Object instantiateComponentTraced(String name,
                                                   Component<?> component,
                                                   ComponentContainer componentContainer) {
    try {
      Trace.beginSection(name);
      // The finally block ends the section even if the factory throws, which keeps begin and end
      // calls paired.
      return component.getFactory().create(componentContainer);
    } finally {
      Trace.endSection();
    }
  }
}
