// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package m5;

/** Argument checks. */
public class m_2 {
    public static void j(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
