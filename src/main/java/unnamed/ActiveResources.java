/*
 * Tracks resources in use by key, holding each through a weak reference registered on one shared
 * reference queue. activate and deactivate add and drop entries under this object's lock. A loop
 * started on the monitor executor at construction blocks on the queue and passes each reference
 * the collector enqueues to cleanupActiveReference. That method drops the key and, when a strong
 * copy of the underlying resource was kept, wraps it again and reports it to the listener, so the
 * listener must be set first.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ActiveResources {
  @VisibleForTesting
  final Map<ResourceKey, ActiveResourceReference> activeEngineResources =
      new HashMap<>();
  private final ReferenceQueue<EngineResource<?>> resourceReferenceQueue =
      new ReferenceQueue<>();
  private final boolean activeResourceRetentionAllowed;

  private final Executor monitorExecutor;

  private volatile boolean isShutdown;
  /**
   * Optional hook called after each cleaned reference; volatile so the monitor thread sees a value
   * set from any thread.
   */
  @Nullable private volatile ResourceCleaner cleanupReference;
  private EngineResource.ResourceListener listener;

  ActiveResources(boolean activeResourceRetentionAllowed) {
    this(activeResourceRetentionAllowed, Executors.newSingleThreadExecutor(
        new NamedThreadFactory()));
  }

  @VisibleForTesting
  ActiveResources(
      boolean activeResourceRetentionAllowed, Executor monitorExecutor) {
    this.activeResourceRetentionAllowed = activeResourceRetentionAllowed;
    this.monitorExecutor = monitorExecutor;
    // The loop occupies the executor's thread until shutdown.
    monitorExecutor.execute(
        new Runnable() {
          @Override
          public void run() {
            cleanReferenceQueue();
          }
        });
  }

  @VisibleForTesting
  void setCleanupReference(ResourceCleaner cleanupReference) {
    this.cleanupReference = cleanupReference;
  }

  @VisibleForTesting
  void shutdown() {
    this.isShutdown = true;
    if (monitorExecutor instanceof ExecutorService) {
      ExecutorUtil.shutdown((ExecutorService) monitorExecutor);
    }
  }

  synchronized void activate(ResourceKey key, EngineResource<?> resource) {
    ActiveResourceReference toPut =
        new ActiveResourceReference(
            key,
            resource,
            resourceReferenceQueue,
            activeResourceRetentionAllowed);

    // Replacing a live entry resets the old reference. This drops its kept resource and clears it,
    // so the collector never enqueues it and the monitor never removes the new entry under the
    // same key.
    ActiveResourceReference removed = activeEngineResources.put(key, toPut);
    if (removed != null) {
      removed.reset();
    }
  }

  synchronized void deactivate(ResourceKey key) {
    ActiveResourceReference removed = activeEngineResources.remove(key);
    if (removed != null) {
      removed.reset();
    }
  }

  @Nullable
  synchronized EngineResource<?> getActiveResource(ResourceKey key) {
    ActiveResourceReference activeRef = activeEngineResources.get(key);
    if (activeRef == null) {
      return null;
    }

    EngineResource<?> active = activeRef.get();
    // The referent was collected but the queue loop has not reached it yet. Cleaning up here
    // removes the stale entry and may report the kept resource before null is returned.
    if (active == null) {
      cleanupActiveReference(activeRef);
    }
    return active;
  }

  void setListener(EngineResource.ResourceListener resourceListener) {
    synchronized (resourceListener) {
      synchronized (this) {
        this.listener = resourceListener;
      }
    }
  }

  void cleanupActiveReference(@NonNull ActiveResourceReference ref) {
    Resource<?> resource;
    synchronized (this) {
      activeEngineResources.remove(ref.key);

      resource = ref.resource;
      // Nothing to report when the resource was not memory cacheable, or when no strong copy was
      // kept because retention was off or reset() ran.
      if (!ref.isCacheable || resource == null) {
        return;
      }
    }

    // Wrapping and the callback happen outside the lock, so the listener runs without this
    // object's monitor held.
    EngineResource<?> newResource = new EngineResource<>(resource, true, false, ref.key,
        listener);
    listener.onResourceReleased(ref.key, newResource);
  }

  void cleanReferenceQueue() {
    while (!isShutdown) {
      try {
        // Only ActiveResourceReference instances are registered on this queue, so the cast holds.
        ActiveResourceReference ref = (ActiveResourceReference) resourceReferenceQueue.remove();
        cleanupActiveReference(ref);

        ResourceCleaner current = cleanupReference;
        if (current != null) {
          current.clean();
        }
      } catch (InterruptedException e) {
        // Restores the interrupt status and returns to the isShutdown check.
        Thread.currentThread().interrupt();
      }
    }
  }

  @VisibleForTesting
  interface ResourceCleaner {
    void clean();
  }

  @VisibleForTesting
  static final class ActiveResourceReference
      extends WeakReference<EngineResource<?>> {
    final ResourceKey key;
    final boolean isCacheable;
    @Nullable Resource<?> resource;

    ActiveResourceReference(
        @NonNull ResourceKey key,
        @NonNull EngineResource<?> engineResource,
        @NonNull ReferenceQueue<? super EngineResource<?>> queue,
        boolean isActiveResourceRetentionAllowed) {
      super(engineResource, queue);
      this.key = Preconditions4.checkNotNull(key);
      // A strong copy is kept only for memory-cacheable resources when retention is allowed, so it
      // outlives the collected wrapper and can be reported on cleanup.
      this.resource = engineResource.isMemoryCacheable() && isActiveResourceRetentionAllowed
          ? Preconditions4.checkNotNull(engineResource.getResource()) : null;
      isCacheable = engineResource.isMemoryCacheable();
    }

    void reset() {
      resource = null;
      clear();
    }
  }
}
