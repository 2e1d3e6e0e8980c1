/*
 * Small helpers: turning on a ScheduledThreadPoolExecutor's remove-on-cancel policy through a
 * Method cached by reflection, building identity-based sets, and running a function while holding
 * a ReentrantLock.
 */
package unnamed;

import kotlin.jvm.internal.InlineMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;

public final class ConcurrencyUtils {
	@Nullable
	private static final Method setRemoveOnCancelPolicyMethod;

	/**
	 * Returns true only when the executor is a ScheduledThreadPoolExecutor, the method was found,
	 * and invoking it threw nothing; every other case returns false.
	 */
	public static final boolean applyRemoveOnCancel(@NotNull Executor executor) {
		boolean ok = true;

		try {
			ScheduledThreadPoolExecutor stpe = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor)executor : null;
			if (stpe == null) {
				ok = false;
			} else {
				Method m = setRemoveOnCancelPolicyMethod;
				if (m == null) {
					ok = false;
				} else {
					Object unused = m.invoke(stpe, true);
				}
			}
		} catch (Throwable e) {
			ok = false;
		}

		return ok;
	}

	public static void noOp() {
	}

	@NotNull
	public static final <E> Set<E> newIdentitySet(int size) {
		// Membership uses == rather than equals, so two equal but distinct objects are both kept.
		return Collections.newSetFromMap(new IdentityHashMap<>(size));
	}

	public static final <T> T runLocked(@NotNull ReentrantLock $this$runLocked, @NotNull NoArgFunction<? extends T> this_runLocked) {
		$this$runLocked.lock();

		Object result;
		try {
			result = this_runLocked.invoke();
		} finally {
			InlineMarker.finallyStart(1);
			$this$runLocked.unlock();
			InlineMarker.finallyEnd(1);
		}

		return (T) result;
	}

	static {
		Method m = null;

		// Looked up reflectively; stays null when the method is unavailable.
		try {
			m = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
		} catch (Throwable ignored) {
		}

		setRemoveOnCancelPolicyMethod = m;
	}
}
