/*
 * Declares the typed binding for the item_none layout: a title text view plus two bindable
 * variables, a FeatureItem and a selection listener, whose setters a concrete subclass implements.
 * Callers get an instance through the static inflate and bind overloads. All of these resolve to
 * the item_none layout id and use the default binding component when none is given.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.Adapter;
import ai.prinolix.editor.listing.R;
import ai.prinolix.editor.listing.model.FeatureItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNoneBinding extends ViewDataBinding {
  /**
   * Title view, located during binding and passed in through the constructor.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Item last set; it stays null until setItem is called.
   */
  @Bindable
  protected FeatureItem mItem;

  /**
   * Selection listener last set, or null.
   */
  @Bindable
  protected Adapter.FeatureSelectionListener mSelectionListener;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will track.
   */
  protected ItemNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and mark it dirty; the views change only when the bindings
   * execute.
   */
  public abstract void setItem(@Nullable FeatureItem item);

  @Nullable
  public FeatureItem getItem() {
    return mItem;
  }

  /**
   * Stores the listener in the same way; getSelectionListener returns it unchanged.
   */
  public abstract void setSelectionListener(
      @Nullable Adapter.FeatureSelectionListener selectionListener);

  @Nullable
  public Adapter.FeatureSelectionListener getSelectionListener() {
    return mSelectionListener;
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters, and attachToRoot decides whether the new view is added
   * to it.
   */
  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component load R.layout.item_none through inflateInternal.
    return ViewDataBinding.<ItemNoneBinding>inflateInternal(inflater, R.layout.item_none, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNoneBinding>inflateInternal(inflater, R.layout.item_none, null, false, component);
  }

  /**
   * Binds a view already inflated from item_none, using the default component.
   */
  public static ItemNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from item_none.
    return (ItemNoneBinding)bind(component, view, R.layout.item_none);
  }
}
