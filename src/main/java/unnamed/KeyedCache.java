package unnamed;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

/**
 * Caches values of type {@link B} by a model together with a width and a height.
 */
public class KeyedCache<A, B> {
    private static final int DEFAULT_SIZE = 250;

    private final LruCache<CacheKey<A>, B> cache;

    /**
     * A pooled key made of a model, a width and a height.
     */
    @VisibleForTesting
    static final class CacheKey<A> {
        private static final Queue<CacheKey<?>> KEY_POOL = Util.createQueue(0);
        private int width;
        private int height;
        private A model;

        static <A> CacheKey<A> create(A model, int width, int height) {
            CacheKey<A> cacheKey;
            Queue<CacheKey<?>> pool = KEY_POOL;
            synchronized (pool) {
                cacheKey = (CacheKey<A>) KEY_POOL.poll();
            }
            if (cacheKey == null) {
                cacheKey = new CacheKey<>();
            }
            cacheKey.init(model, width, height);
            return cacheKey;
        }

        private CacheKey() {
        }

        private void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            Queue<CacheKey<?>> pool = KEY_POOL;
            synchronized (pool) {
                pool.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                return width == other.width && height == other.height && model.equals(other.model);
            }

            return false;
        }

        @Override
        public int hashCode() {
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }

    public KeyedCache() {
        this(DEFAULT_SIZE);
    }

    public KeyedCache(long size) {
        cache = new LruCache<CacheKey<A>, B>(size) {
            @Override
            protected void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B value) {
                key.recycle();
            }
        };
    }

    public void clear() {
        cache.clearMemory();
    }

    /**
     * Returns the value cached for the model and the given dimensions, or null if there is none.
     *
     * @param model The model the value was cached for.
     * @param width The width the value was cached for.
     * @param height The height the value was cached for.
     */
    @Nullable
    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.create(model, width, height);
        B result = cache.get(key);
        key.recycle();
        return result;
    }

    /**
     * Caches a value for the model and the given dimensions.
     *
     * @param model The model to cache the value for.
     * @param width The width to cache the value for.
     * @param height The height to cache the value for.
     * @param result The object to be cached.
     */
    public void put(A model, int width, int height, B result) {
        CacheKey<A> key = CacheKey.create(model, width, height);
        cache.put(key, result);
    }
}
