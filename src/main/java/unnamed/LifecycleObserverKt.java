/*
 * Provides static, empty implementations for the six DefaultLifecycleObserver callbacks from
 * onCreate to onDestroy; each one only checks that owner is non-null and ignores the $this
 * observer it is given.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverKt {
   public static void onCreate(final DefaultLifecycleObserver $this, @NotNull final LifecycleOwner owner) {
      // The null check throws when owner is null, reporting "owner" as the parameter name; no
      // lifecycle state is read or changed.
      Intrinsics.checkNotNullParameter(owner, "owner");
   }

   public static void onStart(final DefaultLifecycleObserver $this, @NotNull final LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
   }

   public static void onResume(final DefaultLifecycleObserver $this, @NotNull final LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
   }

   public static void onPause(final DefaultLifecycleObserver $this, @NotNull final LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
   }

   public static void onStop(final DefaultLifecycleObserver $this, @NotNull final LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
   }

   public static void onDestroy(final DefaultLifecycleObserver $this, @NotNull final LifecycleOwner owner) {
      Intrinsics.checkNotNullParameter(owner, "owner");
   }
}
