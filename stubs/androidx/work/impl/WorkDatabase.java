// Stand-in for WorkManager's foreground internals, called by these names (not served as written).
package androidx.work.impl;

import workmodel.WorkItemDao;

/** WorkManager's database: q() is its work items. */
public class WorkDatabase {
    public final WorkItemDao items = new WorkItemDao();

    public WorkItemDao q() {
        return items;
    }
}
