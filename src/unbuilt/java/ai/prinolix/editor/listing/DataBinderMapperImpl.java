/*
 * Builds CacheKey binding objects for four list-item layouts in a subclass of Callback.
 * getDataBinder maps an R.layout id to a local key from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP
 * and reads the root view's tag. It constructs the binding class for that key only when the tag
 * equals "layout/<name>_0", and otherwise throws. getDataBinderForViews validates the first view's
 * tag but returns null. collectMappers returns the download mapper, the photoeditor core mapper
 * and the androidx base-adapters mapper.
 */
package ai.prinolix.editor.listing;

import android.util.SparseIntArray;
import android.view.View;

import app.binding2.ConstraintItemBinding;
import app.binding2.FrameTextItemBinding;
import app.binding2.ImageProgressItemBinding;
import app.binding2.TextItemBinding;

import com.mirator.galnorio.R;

import databinding.CacheKey;
import databinding.Callback;
import app.dispatch.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends Callback {

    /**
     * Capacity 4 matches the four layouts below; their values 1 to 4 must match the case labels in
     * getDataBinder.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asset, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_none, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option, 4);
    }

    @Override
    public final List collectMappers() {
        ArrayList localDataBinderMappers = new ArrayList(3);
        // The download mapper's own collectDependencies also lists the core and base-adapters
        // mappers, so those two are reachable both directly and through it.
        localDataBinderMappers.add(new ai.prinolix.editor.download.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
        localDataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return localDataBinderMappers;
    }

    @Override
    public final CacheKey getDataBinder(View view, int layoutId) {
        // SparseIntArray.get gives 0 for unregistered ids, so those skip straight to the null
        // return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.item_none maps to 3, and a view tagged "layout/item_none_0" gets
            // new FrameTextItemBinding(view); a view tagged "layout/item_label_0" throws instead,
            // because only case 3's string is tested.
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/item_asset_0".equals(tag)) {
                        return new ImageProgressItemBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for item_asset is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/item_label_0".equals(tag)) {
                        return new TextItemBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for item_label is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/item_none_0".equals(tag)) {
                        return new FrameTextItemBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for item_none is invalid. Received: ", tag));
                }
                case  4: {
                    if ("layout/item_option_0".equals(tag)) {
                        return new ConstraintItemBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for item_option is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for ids not in the table, since each of the four cases returns or throws.
        return null;
    }

    @Override
    public final CacheKey getDataBinderForViews(View[] views, int layoutId) {
        // An empty array returns null before views[0] is indexed.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; no binding is built for multiple roots, so the
            // method returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
