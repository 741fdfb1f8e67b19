package ai.prinolix.tutorial;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the tutorial module: its item layout is bound directly by ItemTutorialBinding.inflate, so it maps no layout and hands lookups on to the base adapters'
 * mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> localDataBinderMappers = new ArrayList<DataBinderMapper>(1);
        localDataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return localDataBinderMappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
