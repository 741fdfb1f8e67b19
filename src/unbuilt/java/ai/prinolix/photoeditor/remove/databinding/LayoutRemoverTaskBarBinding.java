/*
 * Gives typed access to the compare, redo and undo buttons and the intensity slider of
 * layout_remover_task_bar. It also holds two bindable slots, a TaskbarEvent and a
 * CompareEventListener. A concrete subclass implements the setters. The static inflate and bind
 * overloads create or wrap the view tree through ViewDataBinding, and those without a component
 * pass DataBindingUtil's default one.
 */
package ai.prinolix.photoeditor.remove.databinding;

import ai.prinolix.editor.framework.ui.taskbar.CompareEventListener;
import ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent;
import ai.prinolix.photoeditor.remove.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class LayoutRemoverTaskBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCompare;

  @NonNull
  public final AppCompatImageButton btnRedo;

  @NonNull
  public final AppCompatImageButton btnUndo;

  @NonNull
  public final Slider pbIntensity;

  /**
   * Holds the last value from setEvent and may be null. FragmentRemoverBindingImpl sets it to its
   * RemoverViewModel.
   */
  @Bindable
  protected TaskbarEvent mEvent;

  /**
   * Holds the last value from setCompareEventListener. FragmentRemoverBindingImpl fills it with
   * the same view model object as mEvent.
   */
  @Bindable
  protected CompareEventListener mCompareEventListener;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and the remaining views are stored
   * in the public fields.
   */
  protected LayoutRemoverTaskBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCompare, AppCompatImageButton btnRedo, AppCompatImageButton btnUndo,
      Slider pbIntensity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompare = btnCompare;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.pbIntensity = pbIntensity;
  }

  /**
   * This is abstract so the concrete binding can record the value and request a rebind.
   */
  public abstract void setEvent(@Nullable TaskbarEvent event);

  @Nullable
  public TaskbarEvent getEvent() {
    return mEvent;
  }

  public abstract void setCompareEventListener(@Nullable CompareEventListener compareEventListener);

  @Nullable
  public CompareEventListener getCompareEventListener() {
    return mCompareEventListener;
  }

  @NonNull
  public static LayoutRemoverTaskBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRemoverTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRemoverTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_remover_task_bar and returns its binding. root and attachToRoot act as in
    // LayoutInflater.
    return ViewDataBinding.<LayoutRemoverTaskBarBinding>inflateInternal(inflater, R.layout.layout_remover_task_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRemoverTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoverTaskBarBinding>inflateInternal(inflater, R.layout.layout_remover_task_bar, null, false, component);
  }

  public static LayoutRemoverTaskBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRemoverTaskBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_remover_task_bar.
    return (LayoutRemoverTaskBarBinding)bind(component, view, R.layout.layout_remover_task_bar);
  }
}
