// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package i6;

/** A flag's supplier. */
public class h2_2 {
}
