package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import listener.ClickListener;
import toolbar.ToolbarActionListener;

/**
 * Base binding of the task bar layout (layout_remover_task_bar): compare on the left, undo in the
 * centre, redo on the right, and the intensity slider. Variables: the compare listener and the
 * toolbar listener (undo/redo clicks and state).
 */
public abstract class TaskBarBinding2 extends ViewDataBinding {
    public final AppCompatImageButton buttonCenter;
    public final AppCompatImageButton buttonLeft;
    public final AppCompatImageButton buttonRight;
    public final Slider pbIntensity;
    protected ClickListener clickListener;
    protected ToolbarActionListener toolbarListener;

    protected TaskBarBinding2(Object bindingComponent, View root, AppCompatImageButton buttonCenter,
            AppCompatImageButton buttonLeft, AppCompatImageButton buttonRight, Slider pbIntensity) {
        super(bindingComponent, root, 1);
        this.buttonCenter = buttonCenter;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.pbIntensity = pbIntensity;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public ToolbarActionListener getToolbarListener() {
        return toolbarListener;
    }

    public abstract void setClickListener(ClickListener clickListener);

    public abstract void setToolbarListener(ToolbarActionListener toolbarListener);
}
