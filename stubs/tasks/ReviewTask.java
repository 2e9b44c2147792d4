// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package tasks;

import java.util.ArrayList;
import java.util.List;

/** A review task: completes once, here only with an exception, and then tells its listeners. */
public class ReviewTask<T> {
    public final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    public boolean complete;
    public Exception exception;

    public interface OnCompleteListener<T> {
        void onComplete(ReviewTask<T> task);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public void setException(Exception e) {
        exception = e;
        finish();
    }

    public ReviewTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
        return this;
    }

    private void finish() {
        complete = true;
        for (OnCompleteListener<T> listener : listeners) listener.onComplete(this);
        listeners.clear();
    }
}
