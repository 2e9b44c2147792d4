// Stand-in for the image-decoding pool types the SDK piece calls by these names; it hands on to Glide's real pools.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** Glide's array pool: get takes an array of at least the size, or a new one. */
public class SharedArrayPool {
    public final LruArrayPool pool;

    public SharedArrayPool(int maxSize) {
        pool = new LruArrayPool(maxSize);
    }

    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    public <T> void put(T array) {
        pool.put(array);
    }
}
