/*
 * Defines the binding for the activity_feature layout. It exposes no views or variables of its
 * own, only the root. The inflate overloads without a component argument fill in DataBindingUtil's
 * default component and funnel into inflateInternal with the activity_feature layout id. The bind
 * methods do the same for a view that already exists.
 */
package ai.prinolix.editor.feature.databinding;

import ai.prinolix.editor.feature.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeatureBinding extends ViewDataBinding {

  protected ActivityFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The activity's content view: the root of activity_feature, which holds the nav host.
   */
  public View getContentView() {
    return getRoot();
  }

  public static ActivityFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, following LayoutInflater's
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFeatureBinding>inflateInternal(inflater, R.layout.activity_feature, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityFeatureBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything, so
    // the caller must add it to the view hierarchy.
    return ViewDataBinding.<ActivityFeatureBinding>inflateInternal(inflater, R.layout.activity_feature, null, false, component);
  }

  public static ActivityFeatureBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeatureBinding bind(View view, Object component) {
    // The layout id tells the data binding library which binding class to create for the given
    // view tree.
    return (ActivityFeatureBinding)bind(component, view, R.layout.activity_feature);
  }
}
