// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

import android.content.Context;

/** A banner size: the adaptive size for a width in dp. */
public class f_2 {
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width, Math.max(50, width / 8));
    }
}
