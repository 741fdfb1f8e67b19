/*
 * Defines the binding for layout_feature_task_bar. It exposes typed fields for compare, redo and
 * undo image buttons and a Material Slider, and holds two bindable variables: a
 * CompareEventListener and a TaskbarEvent. The setters are abstract and left to the concrete
 * binding, while the getters return the stored fields directly. The inflate and bind overloads
 * supply DataBindingUtil's default component when none is given and name the layout id.
 */
package ai.prinolix.editor.framework.databinding;

import ai.prinolix.editor.framework.R;
import ai.prinolix.editor.framework.ui.taskbar.CompareEventListener;
import ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class LayoutFeatureTaskBarBinding extends ViewDataBinding {

  public final AppCompatImageButton btnCompare;

  public final AppCompatImageButton btnRedo;

  public final AppCompatImageButton btnUndo;

  public final Slider pbIntensity;

  @Bindable
  protected CompareEventListener mCompareEventListener;

  @Bindable
  protected TaskbarEvent mEvent;

  /**
   * Views arrive already cast from the subclass's binding array, in the order compare, redo, undo,
   * slider.
   */
  protected LayoutFeatureTaskBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCompare, AppCompatImageButton btnRedo, AppCompatImageButton btnUndo,
      Slider pbIntensity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompare = btnCompare;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.pbIntensity = pbIntensity;
  }

  /**
   * Implementations must store into mCompareEventListener so that getCompareEventListener sees the
   * new value.
   */
  public abstract void setCompareEventListener(CompareEventListener compareEventListener);

  public CompareEventListener getCompareEventListener() {
    return mCompareEventListener;
  }

  /**
   * Implementations must store into mEvent, because getEvent reads that field.
   */
  public abstract void setEvent(TaskbarEvent event);

  public TaskbarEvent getEvent() {
    return mEvent;
  }

  public static LayoutFeatureTaskBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFeatureTaskBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeatureTaskBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing the layout id to inflateInternal ties this binding class to layout_feature_task_bar.
    return ViewDataBinding.<LayoutFeatureTaskBarBinding>inflateInternal(inflater, R.layout.layout_feature_task_bar, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutFeatureTaskBarBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root.
    return ViewDataBinding.<LayoutFeatureTaskBarBinding>inflateInternal(inflater, R.layout.layout_feature_task_bar, null, false, component);
  }

  public static LayoutFeatureTaskBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeatureTaskBarBinding bind(View view, Object component) {
    // Binds a view tree that already exists instead of inflating a new one, and casts the result
    // to this binding type.
    return (LayoutFeatureTaskBarBinding)bind(component, view, R.layout.layout_feature_task_bar);
  }
}
