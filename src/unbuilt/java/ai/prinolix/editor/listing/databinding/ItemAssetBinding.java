/*
 * Declares the typed binding for the item_asset layout. It exposes the premium badge, thumbnail
 * and loading spinner views, plus two bindable variables, a FeatureItem and a selection listener,
 * whose setters a concrete subclass implements to schedule view updates. Callers obtain an
 * instance through the static inflate and bind methods. Every overload narrows to either
 * inflateInternal or bind with the item_asset layout id, and fills in the default binding
 * component when the caller gives none.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.Adapter;
import ai.prinolix.editor.listing.R;
import ai.prinolix.editor.listing.model.FeatureItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAssetBinding extends ViewDataBinding {
  /**
   * Badge that the concrete binding shows or hides according to the item's effect element.
   */
  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Thumbnail that receives both the item image and the selected-state overlay; clicks are handled
   * on the root instead.
   */
  @NonNull
  public final AppCompatImageView ivThumb;

  /**
   * Spinner that is visible while the bound item reports it is loading and GONE otherwise.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Current item, read back by getItem and by the click callback; it may be null.
   */
  @Bindable
  protected FeatureItem mItem;

  /**
   * Told about the current item when the root is tapped; when it is null, taps do nothing.
   */
  @Bindable
  protected Adapter.FeatureSelectionListener mSelectionListener;

  /**
   * Receives views that have already been located, so a subclass can cast them out of its binding
   * array before they are stored here.
   */
  protected ItemAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivPremium, AppCompatImageView ivThumb, ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPremium = ivPremium;
    this.ivThumb = ivThumb;
    this.pbLoading = pbLoading;
  }

  /**
   * Implementations store the item and flag a rebind; nothing changes on screen until the bindings
   * execute.
   */
  public abstract void setItem(@Nullable FeatureItem item);

  @Nullable
  public FeatureItem getItem() {
    return mItem;
  }

  public abstract void setSelectionListener(
      @Nullable Adapter.FeatureSelectionListener selectionListener);

  @Nullable
  public Adapter.FeatureSelectionListener getSelectionListener() {
    return mSelectionListener;
  }

  /**
   * Shortcut for standalone inflation with no parent, using the default component.
   */
  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters, and attachToRoot decides whether the inflated view is
   * added to it.
   */
  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next both load R.layout.item_asset through inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAssetBinding>inflateInternal(inflater, R.layout.item_asset, root, attachToRoot, component);
  }

  /**
   * Same as above, with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAssetBinding>inflateInternal(inflater, R.layout.item_asset, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_asset, using the default component.
   */
  public static ItemAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_asset.
   */
  @Deprecated
  public static ItemAssetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAssetBinding)bind(component, view, R.layout.item_asset);
  }
}
