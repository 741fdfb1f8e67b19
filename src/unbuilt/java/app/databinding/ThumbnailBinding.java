package app.databinding;

import android.view.View;

import app.binding.CacheKey;

/**
 * Holds three thumbnail images and the frame around them.
 */
public abstract class ThumbnailBinding extends CacheKey {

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
        super(view, 0, ck);
        this.thumbnailOne = imageViewThumbnailOne;
        this.thumbnailTwo = imageViewThumbnailTwo;
        this.thumbnailThree = imageViewThumbnailThree;
        this.thumbnailFrame = thumbnailFrame;
    }


    public static final int DEFAULT_FLAGS = 0;


}
