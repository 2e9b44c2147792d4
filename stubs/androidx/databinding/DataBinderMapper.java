// Stand-in for the data binding runtime (not served): the mapper base types.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Maps layouts to their generated bindings; collectDependencies lists the mappers it defers to. */
public abstract class DataBinderMapper {
    /**
     * Only this empty default is imitated here; the real androidx mapper also declares the
     * abstract getDataBinder, getLayoutId and convertBrIdToString lookups.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
