/*
 * Connects the twelve data-bound layouts of this module to their generated bindings. getDataBinder
 * translates a layout resource id to a local index from 1 to 12 through layoutIdMap, checks the
 * root view's tag and builds the binding. getLayoutId maps a tag string back to a resource id with
 * a string switch, so both places must list the same layouts. collectDependencies names seven
 * mappers, including the share and photoeditor mappers, and the framework consults these along
 * with this one. Any id or tag not listed here gives null or 0 so another mapper can answer.
 */
package ai.prinolix.photoeditor.remove;

import android.util.SparseIntArray;
import android.view.View;

import com.mirator.galnorio.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.FragmentCloneBinding;
import app.databinding2.RemoverContentBindingImpl;
import app.databinding2.TaskBarBindingImpl;
import app.databinding2.PanelBindingImpl;
import app.databinding2.RemoverDrawBinding;
import app.databinding2.RemoverTitledBinding;
import app.databinding2.InstanceItemBinding;
import app.databinding2.RemoverToolbarBinding;
import app.databinding2.AdButtonsBinding;
import app.databinding2.TutorialBinding;
import app.databinding2.FeatureHomeBoardingBinding;
import app.databinding2.EditControlsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCLONE = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTLINES = 3;

  private static final int LAYOUT_FRAGMENTOBJECTREMOVER = 4;

  private static final int LAYOUT_FRAGMENTREMOVE = 5;

  private static final int LAYOUT_FRAGMENTWATEAMARKREMOVER = 6;

  private static final int LAYOUT_ITEMINSTANCEIMAGE = 7;

  private static final int LAYOUT_LAYOUTBOTTOMBAR = 8;

  private static final int LAYOUT_LAYOUTDISCLAIMERREWARDEDSAVEDIALOG = 9;

  private static final int LAYOUT_LAYOUTEDITORSCREENONBOARDING = 10;

  private static final int LAYOUT_LAYOUTFEATUREHOMEBOARDING = 11;

  private static final int LAYOUT_LAYOUTREMOVERTASKBAR = 12;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(12);

  static {
    // Twelve entries match the initial capacity and the local indices 1 to 12 used as case labels
    // below.
    layoutIdMap.put(R.layout.fragment_clone, LAYOUT_FRAGMENTCLONE);
    layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdMap.put(R.layout.fragment_lines, LAYOUT_FRAGMENTLINES);
    layoutIdMap.put(R.layout.fragment_object_remover, LAYOUT_FRAGMENTOBJECTREMOVER);
    layoutIdMap.put(R.layout.fragment_remove, LAYOUT_FRAGMENTREMOVE);
    layoutIdMap.put(R.layout.fragment_wateramark_remover, LAYOUT_FRAGMENTWATEAMARKREMOVER);
    layoutIdMap.put(R.layout.item_instance_image, LAYOUT_ITEMINSTANCEIMAGE);
    layoutIdMap.put(R.layout.layout_bottombar, LAYOUT_LAYOUTBOTTOMBAR);
    layoutIdMap.put(R.layout.layout_disclaimer_rewarded_save_dialog, LAYOUT_LAYOUTDISCLAIMERREWARDEDSAVEDIALOG);
    layoutIdMap.put(R.layout.layout_editor_screen_onboarding, LAYOUT_LAYOUTEDITORSCREENONBOARDING);
    layoutIdMap.put(R.layout.layout_feature_home_boarding, LAYOUT_LAYOUTFEATUREHOMEBOARDING);
    layoutIdMap.put(R.layout.layout_remover_task_bar, LAYOUT_LAYOUTREMOVERTASKBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The share mapper listed here also names the photoeditor and core mappers among its own
    // dependencies, so the same mapper classes are reached along more than one path.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new ai.prinolix.analytics.DataBinderMapperImpl());
    result.add(new ai.prinolix.editor.download.DataBinderMapperImpl());
    result.add(new ai.prinolix.editor.share.DataBinderMapperImpl());
    result.add(new ai.prinolix.photoeditor.DataBinderMapperImpl());
    result.add(new ai.prinolix.photoeditor.core.DataBinderMapperImpl());
    result.add(new ai.prinolix.tutorial.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a layout id that is not registered, and 0 fails the positive
    // test, so such ids fall through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag was not inflated from a data-bound layout, and that is treated as an
      // error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCLONE: {
          // For example, R.layout.fragment_clone with tag "layout/fragment_clone_0" returns a
          // FragmentCloneBinding, and the same id with any other tag throws
          // IllegalArgumentException.
          if("layout/fragment_clone_0".equals(tag)) {
            return new FragmentCloneBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_clone is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            // Every binding in this switch, the Impl classes included, is built from the view
            // alone; the component argument is passed to none of them.
            return new RemoverContentBindingImpl(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_home is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLINES: {
          if("layout/fragment_lines_0".equals(tag)) {
            return new TaskBarBindingImpl(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_lines is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTOBJECTREMOVER: {
          if("layout/fragment_object_remover_0".equals(tag)) {
            return new PanelBindingImpl(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_object_remover is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREMOVE: {
          if("layout/fragment_remove_0".equals(tag)) {
            return new RemoverDrawBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_remove is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWATEAMARKREMOVER: {
          // The tag string, the R.layout name and the matching case in getLayoutId all spell
          // fragment_wateramark_remover. They must agree character for character or the lookups
          // miss.
          if("layout/fragment_wateramark_remover_0".equals(tag)) {
            return new RemoverTitledBinding(view);
          }
          // The exception text comes from AnalyticsEvents.i, given the fixed prefix and the
          // received tag.
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for fragment_wateramark_remover is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMINSTANCEIMAGE: {
          if("layout/item_instance_image_0".equals(tag)) {
            return new InstanceItemBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for item_instance_image is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBOTTOMBAR: {
          if("layout/layout_bottombar_0".equals(tag)) {
            return new RemoverToolbarBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_bottombar is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDISCLAIMERREWARDEDSAVEDIALOG: {
          if("layout/layout_disclaimer_rewarded_save_dialog_0".equals(tag)) {
            return new AdButtonsBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_disclaimer_rewarded_save_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTEDITORSCREENONBOARDING: {
          if("layout/layout_editor_screen_onboarding_0".equals(tag)) {
            return new TutorialBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_editor_screen_onboarding is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTFEATUREHOMEBOARDING: {
          if("layout/layout_feature_home_boarding_0".equals(tag)) {
            return new FeatureHomeBoardingBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_feature_home_boarding is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTREMOVERTASKBAR: {
          if("layout/layout_remover_task_bar_0".equals(tag)) {
            return new EditControlsBinding(view);
          }
          throw new IllegalArgumentException(AnalyticsEvents.i("The tag for layout_remover_task_bar is invalid. Received: ", tag));
        }
      }
    }
    // Null tells the framework to try the other registered mappers for this layout id.
    return null;
  }

  // No layout of this module binds several root views; only the tag is checked.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] could be read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. With a tag present the result is still null, even
      // for a layout in layoutIdMap.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** Layout tags are "layout/<name>_0"; unknown tags give 0. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here, because switching on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    // The switch compares string contents, so any string equal to a listed tag matches. For
    // example, "layout/layout_bottombar_0" returns R.layout.layout_bottombar, the same value
    // registered in layoutIdMap.
    switch (tag) {
      case "layout/fragment_clone_0": return R.layout.fragment_clone;
      case "layout/fragment_home_0": return R.layout.fragment_home;
      case "layout/fragment_lines_0": return R.layout.fragment_lines;
      case "layout/fragment_object_remover_0": return R.layout.fragment_object_remover;
      case "layout/fragment_remove_0": return R.layout.fragment_remove;
      case "layout/fragment_wateramark_remover_0": return R.layout.fragment_wateramark_remover;
      case "layout/item_instance_image_0": return R.layout.item_instance_image;
      case "layout/layout_bottombar_0": return R.layout.layout_bottombar;
      case "layout/layout_disclaimer_rewarded_save_dialog_0": return R.layout.layout_disclaimer_rewarded_save_dialog;
      case "layout/layout_editor_screen_onboarding_0": return R.layout.layout_editor_screen_onboarding;
      case "layout/layout_feature_home_boarding_0": return R.layout.layout_feature_home_boarding;
      case "layout/layout_remover_task_bar_0": return R.layout.layout_remover_task_bar;
      // Tags of other modules, or any suffix other than _0, fall through to 0.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Every binding variable id gives null; this mapper supplies no names for them.
    return null;
  }
}
