/*
 * Holds four views, a MaterialButton, an ImageView, a VideoView and an AppCompatTextView, for a
 * data binding with no observable fields; a subclass maps the layout and passes them in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class ToastBaseBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant.
     */
    public static final int DEFAULT_VALUE;
    public final MaterialButton button;
    public final ImageView image;
    public final VideoView video;
    public final AppCompatTextView text;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToastBaseBinding(Object obj, View view, MaterialButton materialButton, ImageView imageView, VideoView videoView, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.button = materialButton;
        this.image = imageView;
        this.video = videoView;
        this.text = appCompatTextView;
    }
}
