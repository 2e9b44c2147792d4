// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package inappreview;

import android.content.Context;

import logging.AppLogger;

/** Talks to the Play Store's review service; serviceConnection is null with no Play Store. */
public class InAppReviewHelper {
    public static final AppLogger logger = new AppLogger("ReviewService");
    public final String packageName;
    public ServiceConnection serviceConnection;

    public InAppReviewHelper(Context context) {
        packageName = context.getPackageName();
    }

    /** The connection to the review service. */
    public interface ServiceConnection {
        void execute(InAppReviewCallback call, tasks.TaskCompletionHelper completion);
    }
}
