// Stand-in for WorkManager's foreground internals, called by these names (not served as written).
package workmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The work items by id. */
public class WorkItemDao {
    public final Map<String, WorkItem> items = new ConcurrentHashMap<>();

    public WorkItem getWorkItem(String id) {
        return items.get(id);
    }
}
