/*
 * Maps layout ids to binding objects for a module that registers no bound layouts, so every lookup
 * here ends in null or 0. collectDependencies returns only the androidx base-adapters mapper,
 * which gives the binding framework another mapper to ask. Each of the five overrides answers with
 * null or 0 for any input. The only way to get an exception is a nonzero entry in
 * INTERNAL_LAYOUT_ID_LOOKUP paired with an untagged view.
 */
package ai.prinolix.analytics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Created with capacity 0 and filled nowhere in this class, so get() returns its default 0 for
     * every key.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> localDataBinderMappers = new ArrayList<DataBinderMapper>(1);
        localDataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return localDataBinderMappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // With the table as declared here this branch is skipped, and the method goes straight to
        // null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** No layout of this module: no tag maps to an id. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** No BR ids of its own. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
