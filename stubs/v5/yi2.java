// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

/** A configuration target. */
public class yi2 {
}
