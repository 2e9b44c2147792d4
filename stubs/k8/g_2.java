// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package k8;

/** Crash reporting: keeps what it is told in memory. */
public class g_2 {
    public final java.util.List<Throwable> recorded = new java.util.ArrayList<>();
}
