// Stand-in for the image-decoding pool types the SDK piece calls by these names; it hands on to Glide's real pools.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/** Glide's bitmap pool. */
public class ObjectPool extends LruBitmapPool {
    public ObjectPool(long maxSize) {
        super(maxSize);
    }
}
