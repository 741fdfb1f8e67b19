/*
 * Inflates layout_setting_dialog without a parent and keeps its LinearLayout root together with
 * the close icon and the hardness and opacity sliders, so callers read the views as fields. The
 * constructor is private, so inflate is the only way in from outside to get an instance.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.mirator.galnorio.R;

/**
 * Binding of layout layout_setting_dialog, the clone brush settings sheet. It has no variables.
 */
public final class LayoutSettingDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivCross;
    public final Slider pbHardness;
    public final Slider pbOpacity;

    private LayoutSettingDialogBinding(LinearLayout rootView, ImageView ivCross, Slider pbHardness, Slider pbOpacity) {
        this.rootView = rootView;
        this.ivCross = ivCross;
        this.pbHardness = pbHardness;
        this.pbOpacity = pbOpacity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSettingDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached; the
        // root's layout_* attributes are not applied without a parent.
        View root = inflater.inflate(R.layout.layout_setting_dialog, null, false);
        // The root is cast to LinearLayout as the layout declares it; each findViewById result
        // goes straight into its field.
        return new LayoutSettingDialogBinding((LinearLayout) root, root.findViewById(R.id.ivCross), root.findViewById(R.id.pbHardness), root.findViewById(R.id.pbOpacity));
    }
}
