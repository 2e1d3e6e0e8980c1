/*
 * Lets property references act as delegates. The getters read through the reference and the
 * setters write through it. Each helper first rejects a null reference or null property metadata
 * through Intrinsics checks.
 */
package unnamed;

import kotlin.reflect.KProperty0;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.KMutableProperty1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.SinceKotlin;
import kotlin.reflect.KProperty;
import kotlin.internal.InlineOnly;

public final class PropertyDelegatesKt {
   @InlineOnly
   @SinceKotlin(
      version = "1.4"
   )
   private static final <V> V getValue(KProperty0<? extends V> getter, Object thisRef, KProperty<?> property) {
      Intrinsics.checkNotNullParameter(getter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      return getter.get();
   }

   @InlineOnly
   @SinceKotlin(
      version = "1.4"
   )
   private static final <V> void setValue(KMutableProperty0<V> setter, Object thisRef, KProperty<?> property, V value) {
      Intrinsics.checkNotNullParameter(setter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      setter.set(value);
   }

   @InlineOnly
   @SinceKotlin(
      version = "1.4"
   )
   private static final <T, V> V getValue(KProperty1<T, ? extends V> getter, T thisRef, KProperty<?> property) {
      Intrinsics.checkNotNullParameter(getter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      return getter.get(thisRef);
   }

   @InlineOnly
   @SinceKotlin(
      version = "1.4"
   )
   private static final <T, V> void setValue(KMutableProperty1<T, V> setter, T thisRef, KProperty<?> property, V value) {
      Intrinsics.checkNotNullParameter(setter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      setter.set(thisRef, value);
   }
}
