package androidx.databinding;

/**
 * The root mapper DataBindingUtil instantiates: the app's mapper (which brings its dependencies)
 * plus the module mappers, looked up by name the first time a layout is not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mirator.galnorio.DataBinderMapperImpl());
    addMapper("ai.prinolix.ads.DataBinderMapperImpl");
    addMapper("ai.prinolix.analytics.DataBinderMapperImpl");
    addMapper("ai.prinolix.editor.download.DataBinderMapperImpl");
    addMapper("ai.prinolix.editor.feature.DataBinderMapperImpl");
    addMapper("ai.prinolix.editor.home.DataBinderMapperImpl");
    addMapper("ai.prinolix.editor.share.DataBinderMapperImpl");
    addMapper("ai.prinolix.photoeditor.DataBinderMapperImpl");
    addMapper("ai.prinolix.photoeditor.core.DataBinderMapperImpl");
    addMapper("ai.prinolix.photoeditor.remove.DataBinderMapperImpl");
  }
}
