// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package n6;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A finished task: o() is its success; listeners hear it on the main thread. */
public class i_2<T> {
    public final T result;
    public final Exception exception;

    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> i_2<T> succeeded(T result) {
        return new i_2<>(result, null);
    }

    public static <T> i_2<T> failed(Exception exception) {
        return new i_2<>(null, exception);
    }

    public T k() {
        return result;
    }

    public Exception j() {
        return exception;
    }

    public boolean o() {
        return exception == null;
    }

    public i_2<T> addListener(Activity activity, d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(this));
        return this;
    }
}
