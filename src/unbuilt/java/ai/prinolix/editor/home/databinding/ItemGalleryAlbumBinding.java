/*
 * Base binding for a gallery album row with a cover image, an album name and an album size. Its
 * two variables are an AlbumUIModel and a SelectedAlbumInterface. The concrete subclass implements
 * both setters and fills the three views. Callers create an instance with inflate or bind, set
 * both variables, and read them back through the getters.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.R;
import ai.prinolix.editor.home.ui.gallery.listeners.SelectedAlbumInterface;
import ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGalleryAlbumBinding extends ViewDataBinding {

    /**
     * Changed only through the subclass's setAlbumUI; getAlbumUI returns the last value stored,
     * which may be null.
     */
    @Bindable
    protected AlbumUIModel mAlbumUI;

    @Bindable
    protected SelectedAlbumInterface mSelectedAlbum;

    /**
     * This and the two text views are assigned once in the constructor from the inflated tree.
     */
    public final AppCompatImageView ivImage;

    public final AppCompatTextView tvAlbumName;

    public final AppCompatTextView tvAlbumSize;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected ItemGalleryAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView ivImage, AppCompatTextView tvAlbumName, AppCompatTextView tvAlbumSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvAlbumName = tvAlbumName;
        this.tvAlbumSize = tvAlbumSize;
    }

    public abstract void setAlbumUI(@Nullable AlbumUIModel albumUI);

    @Nullable
    public AlbumUIModel getAlbumUI() {
        return mAlbumUI;
    }

    public abstract void setSelectedAlbum(@Nullable SelectedAlbumInterface selectedAlbum);

    @Nullable
    public SelectedAlbumInterface getSelectedAlbum() {
        return mSelectedAlbum;
    }

    /**
     * Uses the default component; attachToRoot decides whether the row is added to root, or
     * whether root only provides layout parameters.
     */
    @NonNull
    public static ItemGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemGalleryAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery_album, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached and with no parent, leaving the caller to add the returned root view.
     */
    @NonNull
    public static ItemGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        return (ItemGalleryAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery_album, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from item_gallery_album; the binding found for that layout is
     * cast to this type.
     */
    public static ItemGalleryAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGalleryAlbumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGalleryAlbumBinding) bind(bindingComponent, view, R.layout.item_gallery_album);
    }
}
