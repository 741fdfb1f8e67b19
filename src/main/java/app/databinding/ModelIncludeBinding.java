package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.selection.SelectionCallback;
import model.MediaItem;

/**
 * Binding base of a gallery image cell (item_gallery_extended_media): the image and its selection
 * mark, bound to a MediaItem and the listener that receives the cell's clicks.
 */
public abstract class ModelIncludeBinding extends ViewDataBinding {

    // views
    public final ImageView mediaImage;
    public final ImageView selectionIcon;
    // variables
    protected MediaItem mMediaItem;
    protected SelectionCallback mSelectionListener;

    public ModelIncludeBinding(Object ck, View view, ImageView mediaImage, ImageView selectionIcon) {
        super(ck, view, 0);
        this.mediaImage = mediaImage;
        this.selectionIcon = selectionIcon;
    }

    public MediaItem getMediaItem() {
        return mMediaItem;
    }

    public SelectionCallback getSelectionListener() {
        return mSelectionListener;
    }

    public abstract void setMediaItem(MediaItem mediaItem);

    public abstract void setSelectionListener(SelectionCallback selectionListener);
}
