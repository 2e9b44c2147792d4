// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package b8;

/** A finished task. */
public class o_2 {
}
