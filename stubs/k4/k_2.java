// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

/** A load error; NO_FILL is what every load gets here. */
public class k_2 extends a_2 {
    public static final int NO_FILL = 3;

    public k_2(int code, String message) {
        super(code, message);
    }

    public static k_2 noFill() {
        return new k_2(NO_FILL, "No fill.");
    }
}
