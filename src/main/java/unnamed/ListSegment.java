/*
 * Concurrent linked-list segment that packs two counters into one volatile int, changed only
 * through a static field updater. The low 16 bits count cleaned slots, and the high 16 bits count
 * pointers, each adding 65536. The segment reads as removed when the int equals getMaxSize (no
 * pointers, every slot cleaned) and it is not the tail.
 */
package unnamed;

import kotlinx.coroutines.internal.ConcurrentLinkedListNode;
import kotlinx.coroutines.NotCompleted;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * @see kotlinx.coroutines.internal.Segment
 */
@SourceDebugExtension("SMAP\nConcurrentLinkedList.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/Segment\n+ 2 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n*L\n1#1,269:1\n252#2,4:270\n*S KotlinDebug\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/Segment\n*L\n225#1:270,4\n*E\n")
public abstract class ListSegment<S extends ListSegment<S>> extends ConcurrentLinkedListNode<S> implements NotCompleted {
	@NotNull
	private static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater;
	@JvmField
	public final long index;
	private volatile int cleanedAndPointers;

	public ListSegment(long index, @Nullable S prev, int pointers) {
		super(prev);
		this.index = index;
		this.cleanedAndPointers = pointers << 16;
	}

	public abstract int getMaxSize();

	public abstract void onCancellation(int index, @Nullable Throwable cause, @NotNull CoroutineContext context);

	/**
	 * Returns false when the segment reads as removed, so no pointer is added to it; otherwise
	 * retries the compare-and-set until it wins.
	 */
	public final boolean tryIncPointers() {
		while (true) {
			AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = cleanedAndPointersUpdater;
			int cur = atomicIntegerFieldUpdater.get(this);
			if (cur == this.getMaxSize() && !this.isTail()) {
				return false;
			}

			// Pointers are counted in the upper 16 bits
			if (atomicIntegerFieldUpdater.compareAndSet(this, cur, cur + 65536)) {
				return true;
			}
		}
	}

	/**
	 * Adds 1 to the low half; with maxSize 16 and no pointers, the sixteenth call makes the int 16
	 * and unlinks the segment.
	 */
	public final void incPointers() {
		int cleaned = cleanedAndPointersUpdater.incrementAndGet(this);
		if (cleaned == this.getMaxSize()) {
			this.remove();
		}

	}

	@Override
	public boolean isRemoved() {
		return cleanedAndPointersUpdater.get(this) == this.getMaxSize() && !this.isTail();
	}

	/**
	 * With maxSize 16, all slots cleaned and one pointer, 65552 falls to 16 and the result is true
	 * unless this is the tail.
	 */
	public final boolean decPointers() {
		int value = cleanedAndPointersUpdater.addAndGet(this, -65536);
		return value == this.getMaxSize() && !this.isTail();
	}

	static {
		// The updater finds the field by name, so renaming cleanedAndPointers or making it
		// non-volatile fails at class initialization.
		Object updater = AtomicIntegerFieldUpdater.newUpdater(ListSegment.class, "cleanedAndPointers");
		cleanedAndPointersUpdater = (AtomicIntegerFieldUpdater) updater;
	}
}
