package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three thumbnail images and the frame around them.
 */
public abstract class ThumbnailBinding extends ViewDataBinding {

    public final android.widget.FrameLayout thumbnailFrame;
    public final android.widget.ImageView thumbnailOne;
    public final android.widget.ImageView thumbnailThree;
    public final android.widget.ImageView thumbnailTwo;

    /**
     * Taken in the order one, two, three, then the frame. Callers pass views by position, so
     * swapping two of them swaps the thumbnails.
     */
    public ThumbnailBinding(
            Object ck, View view, android.widget.ImageView imageViewThumbnailOne,
            android.widget.ImageView imageViewThumbnailTwo,
            android.widget.ImageView imageViewThumbnailThree, android.widget.FrameLayout thumbnailFrame
    ) {
        super(ck, view, 0);
        this.thumbnailOne = imageViewThumbnailOne;
        this.thumbnailTwo = imageViewThumbnailTwo;
        this.thumbnailThree = imageViewThumbnailThree;
        this.thumbnailFrame = thumbnailFrame;
    }


    public static final int DEFAULT_FLAGS = 0;

    /** The demo image itself (first slot). */
    public android.widget.ImageView getMediaImage() {
        return thumbnailOne;
    }

    /** The selection mark, shown on a downloaded demo image. */
    public android.widget.ImageView getMediaSelector() {
        return thumbnailTwo;
    }

    /** The download mark, shown while the demo image is still to fetch. */
    public android.widget.ImageView getMediaDownload() {
        return thumbnailThree;
    }

    /** The progress frame, shown while the demo image downloads. */
    public android.widget.FrameLayout getProgressBar() {
        return thumbnailFrame;
    }


}
