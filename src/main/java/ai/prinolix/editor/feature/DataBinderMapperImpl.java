/*
 * Builds the binding for the single layout activity_feature. getDataBinder turns the R.layout id
 * into the local key 1 through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view to carry the
 * exact tag, and constructs ActivityFeatureBindingImpl with the component and view. getLayoutId
 * performs the reverse step from tag string to layout id. collectDependencies returns five module
 * mappers followed by the androidx base-adapters mapper.
 */
package ai.prinolix.editor.feature;

import android.util.SparseIntArray;
import android.view.View;

import com.mirator.galnorio.R;

import ai.prinolix.editor.feature.databinding.ActivityFeatureBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.dispatch.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // The value 1 must match the case label in getDataBinder; unlisted ids read back as 0,
        // which the > 0 test treats as not this module's.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list holds six mappers, within its initial capacity of 8.
        ArrayList<DataBinderMapper> localDataBinderMappers = new ArrayList<DataBinderMapper>(8);
        localDataBinderMappers.add(new ai.prinolix.analytics.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.editor.share.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.remove.DataBinderMapperImpl());
        localDataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return localDataBinderMappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.activity_feature gives 1, and a view tagged
            // "layout/activity_feature_0" gets a new binding; any other tag throws
            // IllegalArgumentException carrying the received tag.
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/activity_feature_0".equals(tag)) {
                        return new ActivityFeatureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(AnalyticsEvents.concat("The tag for activity_feature is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for ids missing from the table, because case 1 either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The multi-view form builds no binding even for activity_feature: it checks the first
        // view's tag and then returns null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only the exact string maps back to R.layout.activity_feature; a null tag returns 0
        // without an exception, because equals is invoked on the literal.
        return "layout/activity_feature_0".equals(tag) ? R.layout.activity_feature : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
