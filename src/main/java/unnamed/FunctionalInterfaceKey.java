/*
 * Kotlin function reference of arity 1 standing for a fun interface constructor and identified
 * only by its target class. Keys with equal classes are equal and hash alike, and reflection is
 * refused.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KFunction;
import kotlin.SinceKotlin;

import java.io.Serializable;

@SinceKotlin(version = "1.7")
public class FunctionalInterfaceKey extends FunctionReference implements Serializable {

  private final Class targetClass;

  public FunctionalInterfaceKey(Class targetClass) {
    // super(1) sets the reference's arity to one argument.
    super(1);
    this.targetClass = targetClass;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof FunctionalInterfaceKey)) {
      return false;
    } else {
      FunctionalInterfaceKey other = (FunctionalInterfaceKey) o;
      return targetClass.equals(other.targetClass);
    }
  }


  @Override
  protected KFunction getReflected() {
    // Always throws, so anything that reflects on this reference fails with
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("Functional interface constructor does not support reflection");
  }

  @Override
  public int hashCode() {
    return targetClass.hashCode();
  }

  @Override
  public String toString() {
    return "fun interface " + targetClass.getName();
  }
}
