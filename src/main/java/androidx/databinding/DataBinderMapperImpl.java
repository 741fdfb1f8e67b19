package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates: the app's mapper (which brings its dependencies)
 * plus the module mappers, looked up by name the first time a layout is not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mirator.galnorio.DataBinderMapperImpl());
    addMapper(new ai.prinolix.ads.DataBinderMapperImpl());
    addMapper(new ai.prinolix.analytics.DataBinderMapperImpl());
    addMapper(new ai.prinolix.editor.download.DataBinderMapperImpl());
    addMapper(new ai.prinolix.editor.feature.DataBinderMapperImpl());
    addMapper(new ai.prinolix.editor.home.DataBinderMapperImpl());
    addMapper(new ai.prinolix.editor.share.DataBinderMapperImpl());
    addMapper(new ai.prinolix.photoeditor.DataBinderMapperImpl());
    addMapper(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
    addMapper(new ai.prinolix.photoeditor.remove.DataBinderMapperImpl());
    addMapper(new app.binding.ToastBinderMapper());
  }
}
