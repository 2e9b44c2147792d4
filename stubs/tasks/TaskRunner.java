// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs a callable on an executor. */
public class TaskRunner {
    /**
     * Unlike Tasks.call, which returns a Task that fails with the callable's exception, this
     * returns nothing and rethrows the exception on the executor's thread.
     */
    public static <T> void call(Executor executor, Callable<T> callable) {
        executor.execute(() -> {
            try {
                callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
