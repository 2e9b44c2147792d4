// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package n6;

/** Told when a task completes. */
public interface d_2<T> {
    void b(i_2<T> task);
}
