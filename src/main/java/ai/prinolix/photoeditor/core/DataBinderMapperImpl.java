/*
 * Resolves the seven data-bound layouts of this core module to their generated bindings for
 * androidx data binding. A SparseIntArray from resource id to local index drives getDataBinder. A
 * separate HashMap keyed by tag string serves getLayoutId, so both tables must list the same seven
 * layouts. Only the base adapters mapper is declared as a dependency, and convertBrIdToString
 * names only id 0.
 */
package ai.prinolix.photoeditor.core;

import android.util.SparseIntArray;
import android.view.View;

import com.mirator.galnorio.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActionDialogBinding;
import app.ui.binding.TitledDialogBinding;
import app.ui.binding.ProgressAdBinding;
import app.ui.binding.SaveAdBinding;
import app.ui.binding.AdTagBinding;
import app.ui.binding.EditDialogBinding;
import app.ui.binding.RatingBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGDISCARDEDIT = 1;

  private static final int LAYOUT_DIALOGERROR = 2;

  private static final int LAYOUT_DIALOGPROCESSING = 3;

  private static final int LAYOUT_DIALOGSAVEEDIT = 4;

  private static final int LAYOUT_LAYOUTDUMMYAD = 5;

  private static final int LAYOUT_LAYOUTERRORDIALOG = 6;

  private static final int LAYOUT_LAYOUTRATINGDIALOG = 7;

  // Maps layout resource ids to this module's local layout indices.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    // Local indices 1 to 7 go in here; each must equal the matching case label in getDataBinder.
    layoutIdMap.put(R.layout.dialog_discard_edit, LAYOUT_DIALOGDISCARDEDIT);
    layoutIdMap.put(R.layout.dialog_error, LAYOUT_DIALOGERROR);
    layoutIdMap.put(R.layout.dialog_processing, LAYOUT_DIALOGPROCESSING);
    layoutIdMap.put(R.layout.dialog_save_edit, LAYOUT_DIALOGSAVEEDIT);
    layoutIdMap.put(R.layout.layout_dummy_ad, LAYOUT_LAYOUTDUMMYAD);
    layoutIdMap.put(R.layout.layout_error_dialog, LAYOUT_LAYOUTERRORDIALOG);
    layoutIdMap.put(R.layout.layout_rating_dialog, LAYOUT_LAYOUTRATINGDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single base-adapters mapper added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads as 0 from the SparseIntArray and skips straight to the null
    // return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required before any case is tried; a view without one throws RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGDISCARDEDIT: {
          // For example, R.layout.dialog_error requires the tag "layout/dialog_error_0" and then
          // yields a TitledDialogBinding; any other tag for that id throws.
          if("layout/dialog_discard_edit_0".equals(tag)) {
            return new ActionDialogBinding(view);
          }
          // The message concatenates the received tag directly, so a tag that is not a String
          // appears through its toString.
          throw new IllegalArgumentException(("The tag for dialog_discard_edit is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGERROR: {
          if("layout/dialog_error_0".equals(tag)) {
            return new TitledDialogBinding(view);
          }
          throw new IllegalArgumentException(("The tag for dialog_error is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGPROCESSING: {
          if("layout/dialog_processing_0".equals(tag)) {
            return new ProgressAdBinding(view);
          }
          throw new IllegalArgumentException(("The tag for dialog_processing is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGSAVEEDIT: {
          if("layout/dialog_save_edit_0".equals(tag)) {
            return new SaveAdBinding(view);
          }
          throw new IllegalArgumentException(("The tag for dialog_save_edit is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTDUMMYAD: {
          if("layout/layout_dummy_ad_0".equals(tag)) {
            return new AdTagBinding(view);
          }
          throw new IllegalArgumentException(("The tag for layout_dummy_ad is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTERRORDIALOG: {
          if("layout/layout_error_dialog_0".equals(tag)) {
            return new EditDialogBinding(view);
          }
          throw new IllegalArgumentException(("The tag for layout_error_dialog is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTRATINGDIALOG: {
          if("layout/layout_rating_dialog_0".equals(tag)) {
            return new RatingBinding(view);
          }
          throw new IllegalArgumentException(("The tag for layout_rating_dialog is invalid. Received: " + tag));
        }
      }
    }
    // Null signals that the layout belongs to another mapper.
    return null;
  }

  // No layout of this module binds several root views; only the tag is checked.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null without touching the map or any view.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The method never builds a binding, whatever the
      // layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // Tag "layout/<name>_0" to the layout id, for binding a view inflated without data binding.
  private static final java.util.HashMap<String, Integer> layoutIdByTag = new java.util.HashMap<String, Integer>(7);

  static {
    // This table must hold the same seven layouts as layoutIdMap. A layout added to only one of
    // them can be bound by id but not found by tag, or the reverse.
    layoutIdByTag.put("layout/dialog_discard_edit_0", R.layout.dialog_discard_edit);
    layoutIdByTag.put("layout/dialog_error_0", R.layout.dialog_error);
    layoutIdByTag.put("layout/dialog_processing_0", R.layout.dialog_processing);
    layoutIdByTag.put("layout/dialog_save_edit_0", R.layout.dialog_save_edit);
    layoutIdByTag.put("layout/layout_dummy_ad_0", R.layout.layout_dummy_ad);
    layoutIdByTag.put("layout/layout_error_dialog_0", R.layout.layout_error_dialog);
    layoutIdByTag.put("layout/layout_rating_dialog_0", R.layout.layout_rating_dialog);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and that null is turned into 0 before unboxing,
    // which would otherwise throw NullPointerException.
    Integer layoutId = layoutIdByTag.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  // Only _all is defined in this module's BR.
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0, for example 3, gets null.
    return localId == 0 ? "_all" : null;
  }
}
