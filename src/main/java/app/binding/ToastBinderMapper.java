package app.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirator.galnorio.R;

/**
 * The framework module's part of the data-binding lookup for the one layout of it the built screens
 * include: layout_custom_toast (the hint bar) binds as {@link BottomBarBinding}. The framework
 * module's own mapper (ai.prinolix.editor.framework.DataBinderMapperImpl) stays out of the build.
 */
public class ToastBinderMapper extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.layout_custom_toast) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/layout_custom_toast_0".equals(tag)) {
      return new BottomBarBinding(view);
    }
    throw new IllegalArgumentException("The tag for layout_custom_toast is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/layout_custom_toast_0".equals(tag) ? R.layout.layout_custom_toast : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
