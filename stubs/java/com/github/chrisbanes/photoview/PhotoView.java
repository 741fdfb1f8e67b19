// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, published on JitPack only, not on Maven
// Central): an image view whose content is zoomed between a minimum and a maximum scale. Only the
// members the app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MINIMUM_SCALE = 1.0f;
    private static final float MAXIMUM_SCALE = 3.0f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMaximumScale() {
        return MAXIMUM_SCALE;
    }

    public float getScale() {
        return getScaleX();
    }

    /**
     * Zooms the image around the view's centre, kept between the minimum and maximum scale.
     */
    public void setScale(float scale) {
        float clamped = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
        setScaleX(clamped);
        setScaleY(clamped);
    }
}
