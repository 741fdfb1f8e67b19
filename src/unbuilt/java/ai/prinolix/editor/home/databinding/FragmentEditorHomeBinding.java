/*
 * Declares the view handles and the single bindable view model for the editor home fragment
 * layout, on top of the AndroidX data-binding base class. Instances come from the inflate
 * overloads, all of which reach inflateInternal with the fragment_editor_home layout, or from bind
 * on a view already inflated from it. The concrete subclass implements setViewModel.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.R;
import ai.prinolix.editor.home.ui.editor.EditorHomeViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("deprecation")
public abstract class FragmentEditorHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEditor;

  @NonNull
  public final AppCompatButton btnPremium;

  @NonNull
  public final CardView editorCardView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final MaterialTextView tvEditPhoto;

  /**
   * Holds the last value passed to setViewModel. The subclass stores it and schedules a rebind,
   * while getViewModel only returns it.
   */
  @Bindable
  protected EditorHomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the order of the fields they fill.
   */
  protected FragmentEditorHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnEditor, AppCompatButton btnPremium, CardView editorCardView,
      ImageView ivBanner, MaterialTextView tvEditPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditor = btnEditor;
    this.btnPremium = btnPremium;
    this.editorCardView = editorCardView;
    this.ivBanner = ivBanner;
    this.tvEditPhoto = tvEditPhoto;
  }

  public abstract void setViewModel(@Nullable EditorHomeViewModel viewModel);

  @Nullable
  public EditorHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true the inflated layout is added to
    // root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorHomeBinding>inflateInternal(inflater, R.layout.fragment_editor_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEditorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<FragmentEditorHomeBinding>inflateInternal(inflater, R.layout.fragment_editor_home, null, false, component);
  }

  public static FragmentEditorHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_editor_home.
    return (FragmentEditorHomeBinding)bind(component, view, R.layout.fragment_editor_home);
  }
}
