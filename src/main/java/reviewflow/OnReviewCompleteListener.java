/*
 * Completion callback for the review request task. It only logs: success at info level, or the
 * task's exception at warning level, both under the InAppReview tag.
 */
package reviewflow;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import tasks.ReviewTask;

/**
 * Ends MainActivity's in-app review request: logs whether the review flow can be shown.
 */
public class OnReviewCompleteListener implements ReviewTask.OnCompleteListener<Object> {

    public final MainActivity activity;

    public OnReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ReviewTask<Object> task) {
        if (task.isSuccessful()) Log.i("InAppReview", "Review flow ready");
        else Log.w("InAppReview", "Review request failed: " + task.exception);
    }
}
