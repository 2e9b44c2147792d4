// Stand-in for WorkManager's foreground internals, called by these names (not served as written).
package androidx.work.impl.foreground;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import workmodel.WorkItem;

/** The foreground processor: x and y are its tracked work, z the constraint tracker, u the lock. */
public class a_2 {
    public final Object u = new Object();
    public final Map<String, WorkItem> x = new HashMap<>();
    public final Set<WorkItem> y = new LinkedHashSet<>();
    public final Tracker z = new Tracker();

    /** Watches the constraints of the work it is given. */
    public static class Tracker {
        public Iterable<WorkItem> tracked;

        public void b(Iterable<WorkItem> work) {
            tracked = work;
        }
    }
}
