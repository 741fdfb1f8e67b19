/*
 * Holds the tutorial layout's close button, scroll view and four video views for a data binding
 * with no observable fields; the subclass decides which mapped views fill video1 to video4.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class TutorialBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageButton closeButton;
    public final VideoView video1;
    public final VideoView video2;
    public final VideoView video3;
    public final VideoView video4;
    public final ScrollView scrollView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TutorialBaseBinding(Object obj, View view, ImageButton imageButton, VideoView videoView, VideoView videoView2, VideoView videoView3, VideoView videoView4, ScrollView scrollView) {
        // 0 observable local fields, so nothing here is watched for changes.
        super(obj, view, 0);
        this.closeButton = imageButton;
        this.video1 = videoView;
        this.video2 = videoView2;
        this.video3 = videoView3;
        this.video4 = videoView4;
        this.scrollView = scrollView;
    }
}
