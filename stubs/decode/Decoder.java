// Stand-in for the image decoder's buffer source the SDK piece implements by this name.
package decode;

/** A decoder's source of byte buffers. */
public interface Decoder {
    interface BufferProvider {
        byte[] allocate(int length);
    }
}
