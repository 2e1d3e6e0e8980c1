package unnamed;

public final class PropertyDelegatesKt {
   @InlineMarker
   @SinceKotlin(
      version = "1.4"
   )
   private static final <V> V getValue(Getter<? extends V> getter, Object thisRef, KProperty<?> property) {
      Intrinsics.checkNotNullParameter(getter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      return getter.get();
   }

   @InlineMarker
   @SinceKotlin(
      version = "1.4"
   )
   private static final <V> void setValue(Setter<V> setter, Object thisRef, KProperty<?> property, V value) {
      Intrinsics.checkNotNullParameter(setter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      setter.set(value);
   }

   @InlineMarker
   @SinceKotlin(
      version = "1.4"
   )
   private static final <T, V> V getValue(IndexedGetter<T, ? extends V> getter, T thisRef, KProperty<?> property) {
      Intrinsics.checkNotNullParameter(getter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      return getter.get(thisRef);
   }

   @InlineMarker
   @SinceKotlin(
      version = "1.4"
   )
   private static final <T, V> void setValue(IndexedSetter<T, V> setter, T thisRef, KProperty<?> property, V value) {
      Intrinsics.checkNotNullParameter(setter, "<this>");
      Intrinsics.checkNotNullParameter(property, "property");
      setter.set(thisRef, value);
   }
}
