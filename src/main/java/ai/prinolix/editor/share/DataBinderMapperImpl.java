/*
 * Resolves this module's seven data-bound layouts to their generated binding classes for the
 * androidx data binding framework. The static layoutIdMap turns a layout resource id into a small
 * local index. getDataBinder switches on that index and checks the root view's tag before it
 * builds the binding. getLayoutId goes the other way: it walks the same map and rebuilds each
 * expected tag from getLayoutName. collectDependencies names the other mappers the framework
 * should also consult, and a layout id this module does not own gives null or 0 so another mapper
 * can answer.
 */
package ai.prinolix.editor.share;

import android.util.SparseIntArray;
import android.view.View;

import com.mirator.galnorio.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import ai.prinolix.editor.share.databinding.ItemShareOptionBindingImpl;
import ui.binding.RemoveWatermarkOptionsBinding;
import ui.binding.SaveAnimationBinding;
import ai.prinolix.editor.share.databinding.LayoutSaveAsBindingImpl;
import ui.binding.WatchAdPremiumBinding;
import ui.binding.ShareFragmentBinding;
import ui.binding.ShareImagePreviewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMSHAREOPTION = 1;

  private static final int LAYOUT_LAYOUTREMOVEWATERMARKOPTIONS = 2;

  private static final int LAYOUT_LAYOUTSAVEANIMATION = 3;

  private static final int LAYOUT_LAYOUTSAVEAS = 4;

  private static final int LAYOUT_LAYOUTWATCHADPREMIUM = 5;

  private static final int LAYOUT_SHAREFRAGMENT = 6;

  /**
   * Local indices only have to be positive and equal to their case label in getDataBinder. Zero is
   * excluded because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_SHAREIMAGEPREVIEWFRAGMENT = 8;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    // The keys are R.layout values read when the class initializes. The seven entries fit within
    // the initial capacity of eight.
    layoutIdMap.put(R.layout.item_share_option, LAYOUT_ITEMSHAREOPTION);
    layoutIdMap.put(R.layout.layout_remove_watermark_options, LAYOUT_LAYOUTREMOVEWATERMARKOPTIONS);
    layoutIdMap.put(R.layout.layout_save_animation, LAYOUT_LAYOUTSAVEANIMATION);
    layoutIdMap.put(R.layout.layout_save_as, LAYOUT_LAYOUTSAVEAS);
    layoutIdMap.put(R.layout.layout_watch_ad_premium, LAYOUT_LAYOUTWATCHADPREMIUM);
    layoutIdMap.put(R.layout.share_fragment, LAYOUT_SHAREFRAGMENT);
    layoutIdMap.put(R.layout.share_image_preview_fragment, LAYOUT_SHAREIMAGEPREVIEWFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below. The framework also asks each of
    // these mappers, so a layout owned by one of them is resolved there once this mapper returns
    // null for it.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new ai.prinolix.analytics.DataBinderMapperImpl());
    result.add(new app.binding.ToastBinderMapper());
    result.add(new ai.prinolix.photoeditor.DataBinderMapperImpl());
    result.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is missing from the map, so get returns 0 and the method
    // falls through to null. Every local index here is at least 1.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag means the view was not inflated from a data-bound layout. That case is
      // reported as an error rather than answered with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSHAREOPTION: {
          // The tag must match the layout id exactly. For example, R.layout.layout_save_as with
          // tag "layout/layout_save_as_0" builds LayoutSaveAsBindingImpl, while the same id with
          // any other tag throws.
          if("layout/item_share_option_0".equals(tag)) {
            // Only the two Impl classes here take the DataBindingComponent; the other bindings are
            // built from the view alone.
            return new ItemShareOptionBindingImpl(component, view);
          }
          // AnalyticsEvents.i receives the message prefix and the received tag to form the
          // exception text.
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for item_share_option is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTREMOVEWATERMARKOPTIONS: {
          if("layout/layout_remove_watermark_options_0".equals(tag)) {
            return new RemoveWatermarkOptionsBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_remove_watermark_options is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSAVEANIMATION: {
          if("layout/layout_save_animation_0".equals(tag)) {
            return new SaveAnimationBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_save_animation is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSAVEAS: {
          if("layout/layout_save_as_0".equals(tag)) {
            return new LayoutSaveAsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_save_as is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTWATCHADPREMIUM: {
          if("layout/layout_watch_ad_premium_0".equals(tag)) {
            return new WatchAdPremiumBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_watch_ad_premium is invalid. Received: ", tag));
        }
        case  LAYOUT_SHAREFRAGMENT: {
          if("layout/share_fragment_0".equals(tag)) {
            return new ShareFragmentBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for share_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_SHAREIMAGEPREVIEWFRAGMENT: {
          if("layout/share_image_preview_fragment_0".equals(tag)) {
            return new ShareImagePreviewBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for share_image_preview_fragment is invalid. Received: ", tag));
        }
      }
    }
    // Null tells the framework that this module does not own the layout.
    return null;
  }

  // No layout of this module binds several root views; only the tag is checked.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns before views[0] is read, so indexing never goes out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for a known layout the result is null once a tag is present. Only a missing tag on
      // the first view throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Layout tags of this module ("layout/<name>_0") to their layout resource ids; 0 for others.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here instead of failing in tag.equals below.
    if (tag == null) {
      return 0;
    }
    // This is a linear scan over the map keys, building each candidate tag. For example, the key
    // R.layout.share_fragment gives "layout/share_fragment_0".
    for (int i = 0; i < layoutIdMap.size(); i++) {
      int layoutId = layoutIdMap.keyAt(i);
      if (tag.equals("layout/" + getLayoutName(layoutId) + "_0")) {
        return layoutId;
      }
    }
    return 0;
  }

  /**
   * Only getLayoutId calls this, and only with keys of layoutIdMap, so the final return covers the
   * one key left, share_image_preview_fragment. A layout added to the map needs its own line here,
   * or it gets that name.
   */
  private static String getLayoutName(int layoutId) {
    if (layoutId == R.layout.item_share_option) return "item_share_option";
    if (layoutId == R.layout.layout_remove_watermark_options) return "layout_remove_watermark_options";
    if (layoutId == R.layout.layout_save_animation) return "layout_save_animation";
    if (layoutId == R.layout.layout_save_as) return "layout_save_as";
    if (layoutId == R.layout.layout_watch_ad_premium) return "layout_watch_ad_premium";
    if (layoutId == R.layout.share_fragment) return "share_fragment";
    return "share_image_preview_fragment";
  }

  @Override
  public String convertBrIdToString(int id) {
    // Null comes back for every binding variable id; this mapper names none of them.
    return null;
  }
}
