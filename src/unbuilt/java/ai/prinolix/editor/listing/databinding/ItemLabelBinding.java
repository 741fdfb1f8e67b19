/*
 * Declares the typed binding for the item_label layout. The layout has one bindable variable, a
 * FeatureItem, and no views exposed as fields. A concrete subclass implements setItem to store the
 * item and schedule view updates. The static inflate and bind overloads all resolve to the
 * item_label layout id and use the default binding component when none is given.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.R;
import ai.prinolix.editor.listing.model.FeatureItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLabelBinding extends ViewDataBinding {
  /**
   * Item being shown; it may be null, and getItem returns whatever was last set.
   */
  @Bindable
  protected FeatureItem mItem;

  /**
   * There are no view fields: the layout's single view is held privately by the concrete binding.
   */
  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item and mark it dirty; the text changes only when the bindings
   * execute.
   */
  public abstract void setItem(@Nullable FeatureItem item);

  @Nullable
  public FeatureItem getItem() {
    return mItem;
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters, and attachToRoot decides whether the new view is added
   * to it.
   */
  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with R.layout.item_label.
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_label, using the default component.
   */
  public static ItemLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_label.
    return (ItemLabelBinding)bind(component, view, R.layout.item_label);
  }
}
