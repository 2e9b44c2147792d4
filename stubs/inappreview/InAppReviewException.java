// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package inappreview;

/** A failed review request and its error code. */
public class InAppReviewException extends Exception {
    public final int errorCode;

    public InAppReviewException(int errorCode) {
        super("Review Error Code: " + errorCode);
        this.errorCode = errorCode;
    }
}
