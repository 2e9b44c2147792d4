package lordalio;

import decode.Decoder;

import pool.ObjectPool;
import pool.SharedArrayPool;

/**
 * Provides byte arrays from a shared array pool, or new ones when no array pool is set
 */
public final class ByteArrayAllocator
        implements Decoder.BufferProvider {
    public final ObjectPool pool;
    public final SharedArrayPool arrayPool;

    /**
     * @param pool      The pool to use
     * @param arrayPool The arrayPool to use, maybe null
     */
    public ByteArrayAllocator(final ObjectPool pool, final SharedArrayPool arrayPool) {
        this.pool = pool;
        this.arrayPool = arrayPool;
    }

    @Override
    public byte[] allocate(final int length) {
        if (arrayPool == null) return new byte[length];
         else return arrayPool.get(length, byte[].class);
    }

}
