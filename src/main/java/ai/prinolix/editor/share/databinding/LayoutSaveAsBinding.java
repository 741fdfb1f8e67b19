/*
 * Holds the six views of a save-as card (the card itself, its image, a premium badge, name text, a
 * spinner and save text) plus three bindable values: an icon drawable, a nullable premium flag and
 * an int label. A subclass implements the three setters that push these values into the views. The
 * inflate and bind helpers all target layout_save_as and use the default binding component unless
 * one is passed.
 */
package ai.prinolix.editor.share.databinding;

import ai.prinolix.editor.share.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSaveAsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ConstraintLayout saveCard;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView tvName;

  @Bindable
  protected Drawable mIconResource;

  /**
   * A boxed Boolean, so null is a valid value alongside true and false.
   */
  @Bindable
  protected Boolean mIsPremium;

  /**
   * A primitive int, so it reads 0 before any setLabel call and can never be null.
   */
  @Bindable
  protected int mLabel;

  /**
   * Each view is stored once in a final field in parameter order. The two image views share a
   * type, as do the two text views, so swapped arguments would still compile and bind the wrong
   * views.
   */
  protected LayoutSaveAsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImage, AppCompatImageView ivPremium, ProgressBar loadingSpinner,
      ConstraintLayout saveCard, AppCompatTextView saveText, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.loadingSpinner = loadingSpinner;
    this.saveCard = saveCard;
    this.saveText = saveText;
    this.tvName = tvName;
  }

  public abstract void setIconResource(@Nullable Drawable iconResource);

  @Nullable
  public Drawable getIconResource() {
    return mIconResource;
  }

  public abstract void setIsPremium(@Nullable Boolean isPremium);

  @Nullable
  public Boolean getIsPremium() {
    return mIsPremium;
  }

  /**
   * Takes a primitive int, so unlike the other two setters it cannot receive null.
   */
  public abstract void setLabel(int label);

  public int getLabel() {
    return mLabel;
  }

  @NonNull
  public static LayoutSaveAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSaveAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSaveAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to layout_save_as; attachToRoot and component are passed through
    // unchanged.
    return ViewDataBinding.<LayoutSaveAsBinding>inflateInternal(inflater, R.layout.layout_save_as, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSaveAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSaveAsBinding>inflateInternal(inflater, R.layout.layout_save_as, null, false, component);
  }

  /**
   * Binds an existing view against layout_save_as instead of inflating a new one.
   */
  public static LayoutSaveAsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSaveAsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSaveAsBinding)bind(component, view, R.layout.layout_save_as);
  }
}
