/*
 * Holds the image view of one share-option row together with its two bindable values, the option
 * item and the selection listener. A subclass implements the two setters, so values flow from a
 * setter into the bound view. Every inflate and bind helper resolves to the item_share_option
 * layout, using the default binding component unless the caller supplies one.
 */
package ai.prinolix.editor.share.databinding;

import ai.prinolix.editor.share.R;
import ai.prinolix.editor.share.listing.ShareOptionItem;
import ai.prinolix.editor.share.listing.ShareOptionSelectionListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShareOptionBinding extends ViewDataBinding {
  /**
   * Final and marked non-null; the constructor assigns it once, so a binding keeps the same view
   * for its whole life.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @Bindable
  protected ShareOptionItem mItem;

  @Bindable
  protected ShareOptionSelectionListener mListener;

  /**
   * _localFieldCount goes to the superclass unchanged, and the image view is stored exactly as
   * passed in.
   */
  protected ItemShareOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable ShareOptionItem item);

  @Nullable
  public ShareOptionItem getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable ShareOptionSelectionListener listener);

  @Nullable
  public ShareOptionSelectionListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemShareOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the overload that passes the default component,
    // which in turn passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so with false the root is only used for layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareOptionBinding>inflateInternal(inflater, R.layout.item_share_option, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareOptionBinding>inflateInternal(inflater, R.layout.item_share_option, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating a new one, matching it against the
   * item_share_option layout id.
   */
  public static ItemShareOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShareOptionBinding)bind(component, view, R.layout.item_share_option);
  }
}
