package ads;

/**
 * An ad task with its retry count and a callback for success and failure.
 */
public abstract class AdTask {
    public final int id;

    /**
     * Starts at 0. The constructor does not set it.
     */
    public int retryCount;
    public Callback callback;

    public AdTask(int id, Callback callback) {
        this.id = id;

        this.callback = callback;
    }

    public abstract void load();

    public abstract void show();

    public abstract void dismiss();

    public abstract void release();


    /**
     * Retries default to a limit of 3.
     */
    public abstract static class RetryConfig<T, R> {
        public Callback callback;

        public int retryCount;

        public int maxRetries = 3;
    }


    /**
     * Notify of the status
     */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
