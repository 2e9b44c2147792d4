// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package k8;

/** Crash reporting; nothing is reported here. */
public class g_2 {
}
