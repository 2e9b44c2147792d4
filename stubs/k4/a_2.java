// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

/** An ad error: code and message. */
public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
