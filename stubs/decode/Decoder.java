// Stand-in for the image-decoding pool types the SDK piece calls by these names; it hands on to Glide's real pools.
package decode;

/** A decoder's source of byte buffers. */
public interface Decoder {
    interface BufferProvider {
        byte[] allocate(int length);
    }
}
