// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package inappreview;

/** The review manager; helper does the work. */
public class InAppReviewManager {
    public final InAppReviewHelper helper;

    public InAppReviewManager(InAppReviewHelper helper) {
        this.helper = helper;
    }
}
