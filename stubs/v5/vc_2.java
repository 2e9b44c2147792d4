// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

/** A media extractor with its flags. */
public class vc_2 extends kc_2 {
    public final int flags;

    public vc_2(int flags) {
        this.flags = flags;
    }
}
