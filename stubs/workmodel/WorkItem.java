// Stand-in for WorkManager's foreground internals, called by these names (not served as written).
package workmodel;

/** A unit of work; it needs tracking when it has constraints. */
public class WorkItem {
    public final String id;
    public final boolean hasConstraints;

    public WorkItem(String id, boolean hasConstraints) {
        this.id = id;
        this.hasConstraints = hasConstraints;
    }

    public boolean needsTracking() {
        return hasConstraints;
    }
}
