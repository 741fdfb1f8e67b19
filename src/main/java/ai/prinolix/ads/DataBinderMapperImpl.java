/*
 * Turns this module's native ad layouts into data-binding objects and maps their root-view tags
 * back to layout ids. getDataBinder looks the layout id up in INTERNAL_LAYOUT_ID_LOOKUP and checks
 * the root view's tag against the expected "layout/<name>_0" string. It then either calls the
 * binding's one-argument constructor, or, for three layouts, collects the child views with
 * bindViews and wires the binding here. getLayoutId maps a tag back to its layout id, and
 * collectDependencies returns two more mappers to consult. The static block fills the lookup table
 * once, at class initialisation, before any method can read it.
 */
package ai.prinolix.ads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import b.AdmobNativeMaxBinding;
import b.DrawerLayoutAdBinding;
import b.LayoutNativeOnboardingBinding;
import b.LayoutSplashNativeBinding;
import b.MediumNativeAdLayoutBinding;
import b.NativeAdBannerForShareLayoutBinding;
import b.NativeAdBannerLayoutBinding;
import b.NativeAdBannerLayoutForEditorBinding;
import b.NativeAdDialogLayoutBinding;
import b.NativeAdLayoutBinding;
import b.NativeAdLayoutForProcessingDialogBinding;
import b.NativeAdLayoutForSaveDialogBinding;
import b.NativeAdSmallLayoutBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mirator.galnorio.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These local indexes run from 1 to 13 and must stay positive and distinct. SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder takes 0 to mean the layout is not one of this
     * module's.
     */
    private static final int LAYOUT_DRAWERLAYOUTAD = 1;
    private static final int LAYOUT_LAYOUTADMOBNATIVEMAX = 2;
    private static final int LAYOUT_LAYOUTNATIVEONBOARDING = 3;
    private static final int LAYOUT_LAYOUTSPLASHNATIVE = 4;
    private static final int LAYOUT_MEDIUMNATIVEADLAYOUT = 5;
    private static final int LAYOUT_NATIVEADBANNERFORSHARELAYOUT = 6;
    private static final int LAYOUT_NATIVEADBANNERLAYOUT = 7;
    private static final int LAYOUT_NATIVEADBANNERLAYOUTFOREDITOR = 8;
    private static final int LAYOUT_NATIVEADDIALOGLAYOUT = 9;
    private static final int LAYOUT_NATIVEADLAYOUT = 10;
    private static final int LAYOUT_NATIVEADLAYOUTFORPROCESSINGDIALOG = 11;
    private static final int LAYOUT_NATIVEADLAYOUTFORSAVEDIALOG = 12;
    private static final int LAYOUT_NATIVEADSMALLLAYOUT = 13;

    // Maps layout resource ids to the local binding index used in the switches below.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // Each of the 13 layouts has one entry here. A new layout needs three things that agree:
        // an entry here, a case in getDataBinder, and a case in getLayoutId with the same tag
        // string.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_layout_ad, LAYOUT_DRAWERLAYOUTAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_admob_native_max, LAYOUT_LAYOUTADMOBNATIVEMAX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_onboarding, LAYOUT_LAYOUTNATIVEONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_splash_native, LAYOUT_LAYOUTSPLASHNATIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medium_native_ad_layout, LAYOUT_MEDIUMNATIVEADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_banner_for_share_layout, LAYOUT_NATIVEADBANNERFORSHARELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_banner_layout, LAYOUT_NATIVEADBANNERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_banner_layout_for_editor, LAYOUT_NATIVEADBANNERLAYOUTFOREDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_dialog_layout, LAYOUT_NATIVEADDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout, LAYOUT_NATIVEADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout_for_processing_dialog, LAYOUT_NATIVEADLAYOUTFORPROCESSINGDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout_for_save_dialog, LAYOUT_NATIVEADLAYOUTFORSAVEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_small_layout, LAYOUT_NATIVEADSMALLLAYOUT);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
      // The capacity of 2 matches the two mappers added: one from the analytics package and the
      // base adapters mapper. The data-binding framework can consult them for layout ids this
      // mapper does not know.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      result.add(new ai.prinolix.analytics.DataBinderMapperImpl());
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A miss yields 0. For example, a layout id from another module skips the whole block and
        // the method returns null, which leaves that layout to another mapper instead of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this is an
            // error rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DRAWERLAYOUTAD: {
                    // Each case does one exact string comparison against the tag. Any other tag
                    // value for a known layout falls through to an IllegalArgumentException that
                    // names the tag received.
                    if ("layout/drawer_layout_ad_0".equals(tag)) {
                        // In this case and the other plain cases, the binding gets only the root
                        // view from this method.
                        return new DrawerLayoutAdBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_layout_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTADMOBNATIVEMAX: {
                    if ("layout/layout_admob_native_max_0".equals(tag)) {
                        // bindViews fills an array of 12 slots. Each index below is cast to the
                        // type of the view at that slot, so if the layout's views are reordered,
                        // these indexes and casts must change with them or a ClassCastException
                        // follows.
                        Object[] bindings = AdmobNativeMaxBinding.bindViews(view, 12, AdmobNativeMaxBinding.sViewsWithIds);
                        MaterialButton button = (MaterialButton) bindings[10];
                        TextView textView9 = (TextView) bindings[9];
                        ImageView imageView8 = (ImageView) bindings[8];
                        FrameLayout frameLayout = (FrameLayout) bindings[5];
                        CardView cardView7 = (CardView) bindings[7];
                        CardView cardView6 = (CardView) bindings[6];
                        CardView cardView2 = (CardView) bindings[2];
                        ImageView imageView4 = (ImageView) bindings[4];
                        MediaView mediaView = (MediaView) bindings[1];
                        NativeAdView nativeAdView = (NativeAdView) bindings[0];
                        TextView textView11 = (TextView) bindings[11];
                        TextView textView3 = (TextView) bindings[3];
                        // The arguments follow the parameter order of the AdmobNativeMaxBinding
                        // constructor. Swapping two views of the same type, such as two TextViews,
                        // would compile but bind the wrong view.
                        AdmobNativeMaxBinding binding = new AdmobNativeMaxBinding(null, view, button, textView9, imageView8, frameLayout, cardView2, imageView4, mediaView, nativeAdView, textView3);
                        // All bits dirty so the first rebind applies every binding.
                        binding.mDirtyFlags = -1L;
                        // bindViews has already read the view tags before this point, so clearing
                        // the native ad view's tag here does not affect the lookup above.
                        binding.nativeAdView.setTag(null);
                        // Storing the binding under R.id.dataBinding on the root lets later
                        // lookups of the same view, such as DataBindingUtil.getBinding, return
                        // this instance instead of building a new one.
                        view.setTag(R.id.dataBinding, binding);
                        // Together with the all-dirty flags set above, this requests a full rebind
                        // of the fresh binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_admob_native_max is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNATIVEONBOARDING: {
                    if ("layout/layout_native_onboarding_0".equals(tag)) {
                        return new LayoutNativeOnboardingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_native_onboarding is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSPLASHNATIVE: {
                    if ("layout/layout_splash_native_0".equals(tag)) {
                        // Seven slots here. The root CardView is at index 0 and becomes
                        // binding.rootView, which is why the cast to CardView a few lines below
                        // holds.
                        Object[] bindings = LayoutSplashNativeBinding.bindViews(view, 7, LayoutSplashNativeBinding.sViewsWithIds);
                        CardView cardView = (CardView) bindings[0];
                        MaterialButton button = (MaterialButton) bindings[6];
                        LinearLayout linearLayout = (LinearLayout) bindings[3];
                        MediaView mediaView = (MediaView) bindings[4];
                        NativeAdView nativeAdView = (NativeAdView) bindings[1];
                        TextView textView = (TextView) bindings[2];
                        MaterialTextView materialTextView = (MaterialTextView) bindings[5];
                        // Of the views collected above, only the root card and the native ad view
                        // go to this constructor.
                        LayoutSplashNativeBinding binding = new LayoutSplashNativeBinding(null, view, cardView, nativeAdView);
                        // Setting every dirty bit makes the first rebind apply every binding, as
                        // in the max layout case.
                        binding.mDirtyFlags = -1L;
                        ((CardView) binding.rootView).setTag(null);
                        binding.nativeAdView.setTag(null);
                        // The binding is stored on the root view after both tags are cleared, so
                        // the view carries only the binding tag when the binding is returned.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for layout_splash_native is invalid. Received: " + tag);
                }
                case  LAYOUT_MEDIUMNATIVEADLAYOUT: {
                    if ("layout/medium_native_ad_layout_0".equals(tag)) {
                        return new MediumNativeAdLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for medium_native_ad_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADBANNERFORSHARELAYOUT: {
                    if ("layout/native_ad_banner_for_share_layout_0".equals(tag)) {
                        return new NativeAdBannerForShareLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_banner_for_share_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADBANNERLAYOUT: {
                    if ("layout/native_ad_banner_layout_0".equals(tag)) {
                        return new NativeAdBannerLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_banner_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADBANNERLAYOUTFOREDITOR: {
                    if ("layout/native_ad_banner_layout_for_editor_0".equals(tag)) {
                        return new NativeAdBannerLayoutForEditorBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_banner_layout_for_editor is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADDIALOGLAYOUT: {
                    if ("layout/native_ad_dialog_layout_0".equals(tag)) {
                        return new NativeAdDialogLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_dialog_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADLAYOUT: {
                    if ("layout/native_ad_layout_0".equals(tag)) {
                        return new NativeAdLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADLAYOUTFORPROCESSINGDIALOG: {
                    if ("layout/native_ad_layout_for_processing_dialog_0".equals(tag)) {
                        return new NativeAdLayoutForProcessingDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_layout_for_processing_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADLAYOUTFORSAVEDIALOG: {
                    if ("layout/native_ad_layout_for_save_dialog_0".equals(tag)) {
                        return new NativeAdLayoutForSaveDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_layout_for_save_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVEADSMALLLAYOUT: {
                    if ("layout/native_ad_small_layout_0".equals(tag)) {
                        // This layout also has seven slots but a different order: the text is at
                        // index 1 and the native ad view at index 2. Indexes therefore cannot be
                        // copied from the splash case.
                        Object[] bindings = NativeAdSmallLayoutBinding.bindViews(view, 7, NativeAdSmallLayoutBinding.sViewsWithIds);
                        CardView cardView = (CardView) bindings[0];
                        ShapeableImageView imageView = (ShapeableImageView) bindings[4];
                        MaterialButton button = (MaterialButton) bindings[6];
                        LinearLayout linearLayout = (LinearLayout) bindings[3];
                        NativeAdView nativeAdView = (NativeAdView) bindings[2];
                        TextView textView = (TextView) bindings[1];
                        MaterialTextView materialTextView = (MaterialTextView) bindings[5];
                        // The constructor takes the root card, the native ad view and the
                        // MaterialTextView from index 5, in that order.
                        NativeAdSmallLayoutBinding binding = new NativeAdSmallLayoutBinding(null, view, cardView, nativeAdView, materialTextView);
                        binding.mDirtyFlags = -1L;
                        ((CardView) binding.rootView).setTag(null);
                        // The binding is stored on the root view under R.id.dataBinding, as in the
                        // other two cases that wire their binding here.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for native_ad_small_layout is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only when the layout id is not in the lookup table, because every known
        // case either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which avoids an
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        // The same lookup as the single-view method applies, so an id from another module also
        // gives null here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a known layout, a missing tag throws,
            // while a present tag still leads to the null below.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** Layout tags ("layout/<name>_0") of this module's layouts map to their layout ids. */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a null tag is answered with 0
        // before the switch.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            // These strings must match the ones compared in getDataBinder. For example,
            // "layout/native_ad_layout_0" returns R.layout.native_ad_layout, which the lookup
            // table maps to local index 10.
            case "layout/drawer_layout_ad_0": return R.layout.drawer_layout_ad;
            case "layout/layout_admob_native_max_0": return R.layout.layout_admob_native_max;
            case "layout/layout_native_onboarding_0": return R.layout.layout_native_onboarding;
            case "layout/layout_splash_native_0": return R.layout.layout_splash_native;
            case "layout/medium_native_ad_layout_0": return R.layout.medium_native_ad_layout;
            case "layout/native_ad_banner_for_share_layout_0": return R.layout.native_ad_banner_for_share_layout;
            case "layout/native_ad_banner_layout_0": return R.layout.native_ad_banner_layout;
            case "layout/native_ad_banner_layout_for_editor_0": return R.layout.native_ad_banner_layout_for_editor;
            case "layout/native_ad_dialog_layout_0": return R.layout.native_ad_dialog_layout;
            case "layout/native_ad_layout_0": return R.layout.native_ad_layout;
            case "layout/native_ad_layout_for_processing_dialog_0": return R.layout.native_ad_layout_for_processing_dialog;
            case "layout/native_ad_layout_for_save_dialog_0": return R.layout.native_ad_layout_for_save_dialog;
            case "layout/native_ad_small_layout_0": return R.layout.native_ad_small_layout;
            // Unknown tags give 0, the same value SparseIntArray.get returns for an unknown layout
            // id.
            default: return 0;
        }
    }

    /** The ad layouts bind no variables, so there are no BR ids of this module. */
    @Override
    public String convertBrIdToString(int localId) {
        // Every id gives null, because no cases exist to convert.
        return null;
    }
}
