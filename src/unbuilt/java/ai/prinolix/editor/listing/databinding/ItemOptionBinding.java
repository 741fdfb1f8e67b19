/*
 * Declares the abstract binding for the item_option layout. It holds the icon and title views and
 * the item and selection-listener variables, and leaves the setters to subclasses. The static
 * inflate methods create it through ViewDataBinding.inflateInternal, and the bind methods wrap a
 * view that is already inflated. Overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package ai.prinolix.editor.listing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOptionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Read by getItem and written by the subclass setter; null until an item is set.
     */
    @Bindable
    protected ai.prinolix.editor.listing.model.FeatureItem mItem;
    @Bindable
    protected ai.prinolix.editor.listing.Adapter.FeatureSelectionListener mSelectionListener;

    /**
     * The caller has already found the views; this constructor only keeps them.
     */
    protected ItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public ai.prinolix.editor.listing.model.FeatureItem getItem() {
        return mItem;
    }

    /**
     * In ItemOptionBindingImpl this also flags the item dirty and requests a rebind, so the views
     * refresh later rather than at once.
     */
    public abstract void setItem(@Nullable ai.prinolix.editor.listing.model.FeatureItem item);

    @Nullable
    public ai.prinolix.editor.listing.Adapter.FeatureSelectionListener getSelectionListener() {
        return mSelectionListener;
    }

    public abstract void setSelectionListener(@Nullable ai.prinolix.editor.listing.Adapter.FeatureSelectionListener selectionListener);

    @NonNull
    public static ItemOptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
    * @Deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} instead
    */
    @Deprecated
    @NonNull
    public static ItemOptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; root may be null when not
        // attaching.
        return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, ai.prinolix.editor.listing.R.layout.item_option, root, attachToRoot, component);
    }


    @NonNull
    public static ItemOptionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
    * @Deprecated use {@link #inflate(android.view.LayoutInflater)} instead
    */
    @Deprecated
    @NonNull
    public static ItemOptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied.
        return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, ai.prinolix.editor.listing.R.layout.item_option, null, false, component);
    }


    public static ItemOptionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
    * @Deprecated use {@link #bind(android.view.View)} instead
    */
    @Deprecated
    public static ItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from item_option, then
        // narrows it to this type.
        return (ItemOptionBinding)bind(component, view, ai.prinolix.editor.listing.R.layout.item_option);
    }

}
