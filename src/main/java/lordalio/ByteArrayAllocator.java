package lordalio;

import decode.Decoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Provides byte arrays from a shared array pool, or new ones when no array pool is set
 */
public final class ByteArrayAllocator
        implements Decoder.BufferProvider {
    public final BitmapPool pool;
    public final ArrayPool arrayPool;

    /**
     * @param pool      The pool to use
     * @param arrayPool The arrayPool to use, maybe null
     */
    public ByteArrayAllocator(final BitmapPool pool, final ArrayPool arrayPool) {
        this.pool = pool;
        this.arrayPool = arrayPool;
    }

    @Override
    public byte[] allocate(final int length) {
        if (arrayPool == null) return new byte[length];
         else return arrayPool.get(length, byte[].class);
    }

}
