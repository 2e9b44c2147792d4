// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

/** Takes a value. */
public interface bd1 extends au0 {
}
