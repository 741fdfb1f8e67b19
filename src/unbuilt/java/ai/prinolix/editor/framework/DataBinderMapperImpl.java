/*
 * Builds CacheKey binding objects for three layouts in a subclass of Callback. getDataBinder maps
 * the R.layout id to a local key from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP, requires a tag on
 * the root view, and constructs the binding class whose "layout/<name>_0" tag matches.
 * getDataBinderForViews checks the same table and tag but returns null. collectMappers returns
 * four module mappers and the androidx base-adapters mapper.
 */
package ai.prinolix.editor.framework;

import android.util.SparseIntArray;
import android.view.View;

import com.mirator.galnorio.R;

import frameworkbinding.LayoutCardProgressBinding;
import frameworkbinding.LayoutCustomToastBinding;
import app.binding.PhotoEditBinding;
import databinding.CacheKey;
import databinding.Callback;
import app.dispatch.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends Callback {

    /**
     * The values 1 to 3 are the case labels in getDataBinder; a layout id not put here reads back
     * as 0 and gets null.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_progress, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_toast, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_task_bar, 3);
    }

    @Override
    public final List collectMappers() {
        // Capacity 5 matches the five mappers added below.
        ArrayList localDataBinderMappers = new ArrayList(5);
        localDataBinderMappers.add(new ai.prinolix.analytics.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.tutorial.DataBinderMapperImpl());
        localDataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return localDataBinderMappers;
    }

    @Override
    public final CacheKey getDataBinder(View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag fails here, before any case is tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.layout_feature_task_bar gives 3, and the tag
            // "layout/layout_feature_task_bar_0" yields new PhotoEditBinding(view); any other tag
            // throws IllegalArgumentException built from the received tag.
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/layout_card_progress_0".equals(tag)) {
                        return new LayoutCardProgressBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for layout_card_progress is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/layout_custom_toast_0".equals(tag)) {
                        return new LayoutCustomToastBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for layout_custom_toast is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/layout_feature_task_bar_0".equals(tag)) {
                        return new PhotoEditBinding(view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for layout_feature_task_bar is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for ids absent from the table, because each of the three cases returns or
        // throws.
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
            // Only the first view's tag is checked, and the method then returns null even for a
            // registered layout.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
