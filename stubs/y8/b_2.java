// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package y8;

/** Trims a stack trace. */
public interface b_2 {
    StackTraceElement[] c(StackTraceElement[] trace);
}
