package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentProcessor {

  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {
      String name = component.getName();
      if (name != null) {
        final Component<?> tcomp = component;

        component = component.withFactory(container -> instantiateComponentTraced(name, tcomp, container));
      }
      components.add(component);
    }
    return components;
  }

  private static Object instantiateComponentTraced(String name,
                                                   Component<?> component,
                                                   ComponentContainer componentContainer) {
    try {
      TraceSection.beginSection(name);
      return component.getFactory().create(componentContainer);
    } finally {
      TraceSection.endSection();
    }
  }
}
