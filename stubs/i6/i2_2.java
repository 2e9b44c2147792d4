// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package i6;

/** Holds the flag's supplier b. */
public class i2_2 {
    public static final h2_2 b = new h2_2();
}
