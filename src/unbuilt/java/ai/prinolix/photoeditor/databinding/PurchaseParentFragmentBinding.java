/*
 * Declares the binding type for the purchase_parent_fragment layout, exposing its
 * FragmentContainerView as purchaseNavHost. The static inflate and bind overloads all end in
 * ViewDataBinding helpers with that layout id. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package ai.prinolix.photoeditor.databinding;

import ai.prinolix.photoeditor.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class PurchaseParentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView purchaseNavHost;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks; the
   * implementation passes 0.
   */
  protected PurchaseParentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView purchaseNavHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseNavHost = purchaseNavHost;
  }

  @NonNull
  public static PurchaseParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so callers of this overload need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<PurchaseParentFragmentBinding>inflateInternal(inflater, R.layout.purchase_parent_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PurchaseParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<PurchaseParentFragmentBinding>inflateInternal(inflater, R.layout.purchase_parent_fragment, null, false, component);
  }

  public static PurchaseParentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseParentFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets bind check that the view was inflated from purchase_parent_fragment
    // before the result is cast.
    return (PurchaseParentFragmentBinding)bind(component, view, R.layout.purchase_parent_fragment);
  }
}
