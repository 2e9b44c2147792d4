// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package b8;

/** Told of a finished task. */
public interface a_2 {
    void e(o_2 task);
}
