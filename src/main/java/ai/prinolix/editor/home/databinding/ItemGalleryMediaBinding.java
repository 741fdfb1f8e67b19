/*
 * Base binding for one gallery media cell: a single ImageView, a Media item and a
 * MediaItemSelectedListener. The concrete subclass implements the two setters and decides when the
 * image and the click handling are refreshed. Callers get an instance through inflate or bind,
 * then set the item and the listener. The getters return whatever the setters last stored.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.R;
import ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener;
import ai.prinolix.editor.home.ui.gallery.model.Media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGalleryMediaBinding extends ViewDataBinding {

    /**
     * Written only through the subclass setters, and kept protected so the concrete binding can
     * read it while binding and when a tap arrives.
     */
    @Bindable
    protected MediaItemSelectedListener mClickListener;

    @Bindable
    protected Media mItem;

    /**
     * Taken from the inflated view tree in the constructor and never reassigned.
     */
    public final ImageView ivImage;

    protected ItemGalleryMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    public abstract void setClickListener(@Nullable MediaItemSelectedListener clickListener);

    @Nullable
    public MediaItemSelectedListener getClickListener() {
        return mClickListener;
    }

    public abstract void setItem(@Nullable Media item);

    @Nullable
    public Media getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters and the cell is not added to it.
     */
    @NonNull
    public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemGalleryMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery_media, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        return (ItemGalleryMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery_media, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_gallery_media; the binding found for that layout is
     * cast to this type.
     */
    public static ItemGalleryMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGalleryMediaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGalleryMediaBinding) bind(bindingComponent, view, R.layout.item_gallery_media);
    }
}
