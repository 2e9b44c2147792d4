// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package h5;

/** Play services' version constant. */
public class c_2 {
    public static final int h = 12451000;
}
