// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package tasks;

/** Completes its task from the service's answer. */
public class TaskCompletionHelper {
    public final ReviewTask<Object> task = new ReviewTask<>();
}
