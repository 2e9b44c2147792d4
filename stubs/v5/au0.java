// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

/** Takes a value. */
public interface au0 {
    void h(Object value);
}
