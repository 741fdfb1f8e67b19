/*
 * Builds bindings for the ten layouts of the home screen and gallery. getDataBinder turns an
 * R.layout id into a local key from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP and reads the root
 * view's tag. It constructs the binding class for that key only when the tag equals
 * "layout/<name>_0". getLayoutId runs the reverse path from tag to layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns BR ids into variable names through
 * InnerBrLookup. Both nested holders are filled in static initializers, so each one loads on first
 * use of the method that reads it.
 */
package ai.prinolix.editor.home;

import android.util.SparseIntArray;
import android.view.View;

import app.databinding.AlbumItemBinding;
import app.databinding.HeaderNavigationDrawerBindingImpl;
import app.databinding.HomeBindingImpl;
import homebinding.ItemGalleryDemoMediaBindingImpl;
import homebinding.ItemGalleryHeaderBindingImpl;
import ai.prinolix.editor.home.databinding.ItemGalleryMediaBindingImpl;
import app.databinding.MediaItemBinding;
import app.databinding.NavigationDrawerBindingImpl;
import app.databinding.PermissionLayoutBindingImpl;
import app.databinding.PremiumBannerBinding;

import com.mirator.galnorio.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Capacity 10 equals the entries put below. Keys are R.layout ids and values are the case
     * numbers of the switch in getDataBinder, so a new layout needs an entry here, a case there
     * and a tag in InnerLayoutIdLookup.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.extended_gallery_fragment, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_home, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_container, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_settings, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_navigation_drawer, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_album, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_demo_media, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_extended_media, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_header, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_media, 10);
    }

    @Override
    public final List collectDependencies() {
        // Five mappers are added: four from other modules, then the androidx base-adapters mapper.
        ArrayList localDataBinderMappers = new ArrayList(6);
        localDataBinderMappers.add(new ai.prinolix.analytics.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.editor.feature.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.DataBinderMapperImpl());
        localDataBinderMappers.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
        localDataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return localDataBinderMappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for ids not in the table, so case numbers start at 1 and 0
        // means not a layout of this module.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read before the switch, so a view without one fails with RuntimeException
            // whichever layout it is.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.item_gallery_header maps to 9, so the tag must be
            // "layout/item_gallery_header_0" and the result is a new
            // ItemGalleryHeaderBindingImpl(view). Each case returns or throws, so a known layout
            // with a wrong tag never yields null.
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/extended_gallery_fragment_0".equals(tag)) {
                        return new PermissionLayoutBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for extended_gallery_fragment is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/fragment_editor_home_0".equals(tag)) {
                        return new PremiumBannerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_editor_home is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_home_container_0".equals(tag)) {
                        return new HomeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/general_settings_0".equals(tag)) {
                        return new NavigationDrawerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for general_settings is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/header_navigation_drawer_0".equals(tag)) {
                        return new HeaderNavigationDrawerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for header_navigation_drawer is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/item_gallery_album_0".equals(tag)) {
                        return new AlbumItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_album is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/item_gallery_demo_media_0".equals(tag)) {
                        return new ItemGalleryDemoMediaBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_demo_media is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/item_gallery_extended_media_0".equals(tag)) {
                        return new MediaItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_extended_media is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/item_gallery_header_0".equals(tag)) {
                        return new ItemGalleryHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_header is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/item_gallery_media_0".equals(tag)) {
                        // Only this case passes the DataBindingComponent to the constructor; the
                        // other nine cases pass the view alone.
                        return new ItemGalleryMediaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery_media is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the table, since cases 1 to 10 cover every value
        // the table holds.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is indexed.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Even for a registered layout, this overload only checks the first view's tag and
            // then returns null; it never constructs a binding.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0" of one of this module's layouts, else 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 at once, without loading InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // The ternary avoids unboxing a null Integer, which would throw NullPointerException for
        // unknown tags; for example, "layout/unknown_0" returns 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside the nine registered in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds the reverse of the getDataBinder check: keys are the exact tag strings tested in the
     * switch, and values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/extended_gallery_fragment_0", R.layout.extended_gallery_fragment);
            sKeys.put("layout/fragment_editor_home_0", R.layout.fragment_editor_home);
            sKeys.put("layout/fragment_home_container_0", R.layout.fragment_home_container);
            sKeys.put("layout/general_settings_0", R.layout.general_settings);
            sKeys.put("layout/header_navigation_drawer_0", R.layout.header_navigation_drawer);
            sKeys.put("layout/item_gallery_album_0", R.layout.item_gallery_album);
            sKeys.put("layout/item_gallery_demo_media_0", R.layout.item_gallery_demo_media);
            sKeys.put("layout/item_gallery_extended_media_0", R.layout.item_gallery_extended_media);
            sKeys.put("layout/item_gallery_header_0", R.layout.item_gallery_header);
            sKeys.put("layout/item_gallery_media_0", R.layout.item_gallery_media);
        }
    }

    private static class InnerBrLookup {
        /**
         * Capacity 9 matches the nine BR ids below, each mapped to the name written the same way.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.albumUI, "albumUI");
            sKeys.put(BR.cameraSelected, "cameraSelected");
            sKeys.put(BR.clickListener, "clickListener");
            sKeys.put(BR.inflationCompleteListener, "inflationCompleteListener");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.packageModel, "packageModel");
            sKeys.put(BR.selectedAlbum, "selectedAlbum");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
