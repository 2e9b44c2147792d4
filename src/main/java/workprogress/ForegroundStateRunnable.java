/*
 * Looks up a work item by id from the database. When the item exists and needsTracking reports
 * true, it registers the item with the processor while holding the processor's lock.
 */
package workprogress;

import androidx.work.impl.WorkDatabase;

import workmodel.WorkItem;
import workmodel.WorkItemDao;

public class ForegroundStateRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundStateRunnable(final androidx.work.impl.foreground.a_2 processor, final WorkDatabase database,
                            final String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        final WorkItemDao dao = database.q();
        final WorkItem workSpec = dao.getWorkItem(workSpecId);
        if (workSpec != null && workSpec.needsTracking()) {
            // The put, the add and the call with y all run inside one lock on u. So z.b receives y
            // with this item already in it, and code synchronizing on the same object never sees x
            // and y out of step.
            synchronized (processor.u) {
                processor.x.put(workSpecId, workSpec);
                processor.y.add(workSpec);
                processor.z.b(processor.y);
            }
        }
    }
}
