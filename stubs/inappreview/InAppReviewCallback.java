// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package inappreview;

import tasks.TaskCompletionHelper;

/** A review request sent over the service connection; its answer completes the task. */
public class InAppReviewCallback {
    public final InAppReviewHelper helper;
    public final TaskCompletionHelper completion;

    public InAppReviewCallback(InAppReviewHelper helper, TaskCompletionHelper completion, TaskCompletionHelper result) {
        this.helper = helper;
        this.completion = completion;
    }
}
