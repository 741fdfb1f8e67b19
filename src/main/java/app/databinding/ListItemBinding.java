/*
 * Base binding for a list row: it keeps an icon, image, title and subtitle view and two model
 * slots, a GalleryObserver and an ImageItemModel. The getters return the fields directly, while
 * setting either model is left abstract for the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.gallery.GalleryObserver;
import app.media.ImageItemModel;

public abstract class ListItemBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.imageview.ShapeableImageView itemImage;
    public final androidx.appcompat.widget.AppCompatImageView itemIcon;
    public final androidx.appcompat.widget.AppCompatTextView itemTitle;
    // variables
    public GalleryObserver mListItemModel;
    public ImageItemModel mImageModel;
    public final androidx.appcompat.widget.AppCompatTextView itemSubtitle;

    public static final int DEFAULT_FLAGS = 0;

    public GalleryObserver getListItemModel() {
        return mListItemModel;
    }

    public ImageItemModel getImageModel() {
        return mImageModel;
    }

    /**
     * Left abstract, so storing a model takes effect only through the concrete binding's
     * implementation.
     */
    public abstract void setListItemModel(GalleryObserver listItemModel);

    public abstract void setImageModel(ImageItemModel imageModel);

    public ListItemBinding(
            Object ck, View view, androidx.appcompat.widget.AppCompatImageView itemIcon,
            com.google.android.material.imageview.ShapeableImageView itemImage,
            androidx.appcompat.widget.AppCompatTextView itemTitle,
            androidx.appcompat.widget.AppCompatTextView itemSubtitle
    ) {
        super(ck, view, 0);
        this.itemIcon = itemIcon;
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
    }


} // end of class
