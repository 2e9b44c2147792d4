// Stand-in for the data binding runtime (not served): the mapper base types.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The base adapters library's mapper; it has no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
