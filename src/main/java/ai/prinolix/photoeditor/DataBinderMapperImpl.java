/*
 * Maps the nine data-bound layouts of this module to their generated binding classes. layoutIdMap
 * converts a layout resource id into a local index from 1 to 9, and getDataBinder switches on that
 * index after checking the root view's tag. getLayoutId goes the other way, from tag string to
 * resource id, through a string switch that must list the same nine layouts. collectDependencies
 * names three further mappers so the framework consults them too. Ids and tags this module does
 * not own give null or 0, which leaves them to another mapper.
 */
package ai.prinolix.photoeditor;

import android.util.SparseIntArray;
import android.view.View;

import com.mirator.galnorio.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding2.OfferBinding;
import app.ui.binding2.ForecastBinding;
import app.ui.binding2.CompareItemBinding;
import app.ui.binding2.FiltersBinding;
import app.ui.binding2.PremiumRewardBinding;
import app.ui.binding2.PackageShortCardBinding;
import app.ui.binding2.PackageLongCardBinding;
import app.ui.binding2.PackagesFragmentBinding;
import app.ui.binding2.PurchaseNavBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DISCOUNTDIALOG = 1;

  private static final int LAYOUT_FRAGMENTTRIALINFO = 2;

  private static final int LAYOUT_ITEMIMAGECAROUSEL = 3;

  private static final int LAYOUT_ITEMSTRIPSAMPLES = 4;

  private static final int LAYOUT_LAYOUTLUCKYDIALOG = 5;

  private static final int LAYOUT_LAYOUTPACKAGELONGCARD = 6;

  private static final int LAYOUT_LAYOUTPACKAGESHORTCARD = 7;

  private static final int LAYOUT_PURCHASEFRAGMENT = 8;

  private static final int LAYOUT_PURCHASEPARENTFRAGMENT = 9;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(9);

  static {
    // The nine entries fill the initial capacity exactly. Their indices run from 1 to 9, one for
    // each case label in getDataBinder.
    layoutIdMap.put(R.layout.discount_dialog, LAYOUT_DISCOUNTDIALOG);
    layoutIdMap.put(R.layout.fragment_trial_info, LAYOUT_FRAGMENTTRIALINFO);
    layoutIdMap.put(R.layout.item_image_carousel, LAYOUT_ITEMIMAGECAROUSEL);
    layoutIdMap.put(R.layout.item_strip_samples, LAYOUT_ITEMSTRIPSAMPLES);
    layoutIdMap.put(R.layout.layout_lucky_dialog, LAYOUT_LAYOUTLUCKYDIALOG);
    layoutIdMap.put(R.layout.layout_package_long_card, LAYOUT_LAYOUTPACKAGELONGCARD);
    layoutIdMap.put(R.layout.layout_package_short_card, LAYOUT_LAYOUTPACKAGESHORTCARD);
    layoutIdMap.put(R.layout.purchase_fragment, LAYOUT_PURCHASEFRAGMENT);
    layoutIdMap.put(R.layout.purchase_parent_fragment, LAYOUT_PURCHASEPARENTFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Three mappers are added: analytics, core and the base adapters, which matches the capacity
    // of 3.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new ai.prinolix.analytics.DataBinderMapperImpl());
    result.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 from SparseIntArray.get, so the test against zero separates this
    // module's layouts from every other without a separate contains check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view with no tag did not come from a data-bound layout, so an exception is thrown
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DISCOUNTDIALOG: {
          // Each case accepts exactly one tag string. For example, R.layout.discount_dialog with
          // tag "layout/discount_dialog_0" returns an OfferBinding, and any other tag throws
          // IllegalArgumentException.
          if("layout/discount_dialog_0".equals(tag)) {
            // All nine bindings in this switch are built from the view alone; the component
            // argument is not passed to any of them.
            return new OfferBinding(view);
          }
          // The exception text comes from AnalyticsEvents.i, given the fixed prefix and the tag
          // that was received.
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for discount_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTRIALINFO: {
          if("layout/fragment_trial_info_0".equals(tag)) {
            return new ForecastBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_trial_info is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMIMAGECAROUSEL: {
          if("layout/item_image_carousel_0".equals(tag)) {
            return new CompareItemBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for item_image_carousel is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSTRIPSAMPLES: {
          if("layout/item_strip_samples_0".equals(tag)) {
            return new FiltersBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for item_strip_samples is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTLUCKYDIALOG: {
          if("layout/layout_lucky_dialog_0".equals(tag)) {
            return new PremiumRewardBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_lucky_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTPACKAGELONGCARD: {
          if("layout/layout_package_long_card_0".equals(tag)) {
            return new PackageShortCardBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_package_long_card is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTPACKAGESHORTCARD: {
          if("layout/layout_package_short_card_0".equals(tag)) {
            return new PackageLongCardBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_package_short_card is invalid. Received: ", tag));
        }
        case  LAYOUT_PURCHASEFRAGMENT: {
          if("layout/purchase_fragment_0".equals(tag)) {
            return new PackagesFragmentBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for purchase_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_PURCHASEPARENTFRAGMENT: {
          if("layout/purchase_parent_fragment_0".equals(tag)) {
            return new PurchaseNavBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for purchase_parent_fragment is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in layoutIdMap; null lets another mapper handle it.
    return null;
  }

  // No layout of this module binds several root views; only the tag is checked.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any element is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Once it is present the result is null, even for a
      // layout this module owns.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** Layout id for a root view's tag, e.g. "layout/purchase_fragment_0"; 0 when unknown. */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag would make the string switch throw NullPointerException, so it returns 0 first.
    if (tag == null) {
      return 0;
    }
    // A switch on a String compares contents with equals, so any string equal to a listed tag
    // matches. Each case returns the same R.layout value that layoutIdMap registers.
    switch (tag) {
      case "layout/discount_dialog_0": return R.layout.discount_dialog;
      case "layout/fragment_trial_info_0": return R.layout.fragment_trial_info;
      case "layout/item_image_carousel_0": return R.layout.item_image_carousel;
      case "layout/item_strip_samples_0": return R.layout.item_strip_samples;
      case "layout/layout_lucky_dialog_0": return R.layout.layout_lucky_dialog;
      case "layout/layout_package_long_card_0": return R.layout.layout_package_long_card;
      case "layout/layout_package_short_card_0": return R.layout.layout_package_short_card;
      case "layout/purchase_fragment_0": return R.layout.purchase_fragment;
      case "layout/purchase_parent_fragment_0": return R.layout.purchase_parent_fragment;
      // Tags of other modules, or any suffix other than _0, end here. For example,
      // "layout/share_fragment_0" returns 0 from this mapper.
      default: return 0;
    }
  }

  /** This module declares no binding variables of its own. */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
