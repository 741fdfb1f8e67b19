/*
 * Declares the typed view handles and the bindable variables for the extended gallery fragment
 * layout, on top of the AndroidX data-binding base class. Callers get an instance from one of the
 * inflate overloads, all of which end in inflateInternal with the extended_gallery_fragment
 * layout, or from bind on a view that already exists. The concrete subclass that comes back
 * implements the abstract setters. The views are fixed at construction, while the camera Runnable,
 * the inflation listener and the view model are set afterwards and read back through the getters.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.R;
import ai.prinolix.editor.home.ui.gallery.GalleryViewModel;
import ai.prinolix.editor.home.ui.gallery.listeners.DataInflationListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("deprecation")
public abstract class ExtendedGalleryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAlbum;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each m-prefixed field holds the last value passed to its setter. The subclass stores the value
   * and schedules a rebind, while the getter only returns it.
   */
  @Bindable
  protected Runnable mCameraSelected;

  @Bindable
  protected DataInflationListener mInflationCompleteListener;

  @Bindable
  protected GalleryViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, so it
   * can keep an observer slot for each. The views arrive in the order of the fields they fill.
   */
  protected ExtendedGalleryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAlbum, AppCompatImageView ivCamera, ConstraintLayout parentContainer,
      RecyclerView rvImages, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.ivCamera = ivCamera;
    this.parentContainer = parentContainer;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
  }

  public abstract void setCameraSelected(@Nullable Runnable cameraSelected);

  @Nullable
  public Runnable getCameraSelected() {
    return mCameraSelected;
  }

  public abstract void setInflationCompleteListener(
      @Nullable DataInflationListener inflationCompleteListener);

  @Nullable
  public DataInflationListener getInflationCompleteListener() {
    return mInflationCompleteListener;
  }

  public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

  @Nullable
  public GalleryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExtendedGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExtendedGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only forwards with the default component. With attachToRoot true the inflated
    // layout is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExtendedGalleryFragmentBinding>inflateInternal(inflater, R.layout.extended_gallery_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExtendedGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the binding's root
    // view to a hierarchy.
    return ViewDataBinding.<ExtendedGalleryFragmentBinding>inflateInternal(inflater, R.layout.extended_gallery_fragment, null, false, component);
  }

  public static ExtendedGalleryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExtendedGalleryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates this layout's binding for a view that was already inflated.
    // The cast assumes the view came from extended_gallery_fragment.
    return (ExtendedGalleryFragmentBinding)bind(component, view, R.layout.extended_gallery_fragment);
  }
}
