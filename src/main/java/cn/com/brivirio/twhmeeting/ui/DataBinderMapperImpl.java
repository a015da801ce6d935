/*
 * Maps this module's two data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local index through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then
 * match the expected layout string before the matching Impl is built. getLayoutId does the reverse
 * lookup from tag string to resource id, and convertBrIdToString resolves variable ids through
 * InnerBrLookup. collectDependencies returns two further mappers from other packages.
 */
package cn.com.brivirio.twhmeeting.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.ui.databinding.CommonDialogFragmentLoadingBindingImpl;
import cn.com.brivirio.twhmeeting.ui.databinding.PopupBaseMeetingBottomViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_COMMONDIALOGFRAGMENTLOADING = 1;

  private static final int LAYOUT_POPUPBASEMEETINGBOTTOMVIEW = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.ui.R.layout.common_dialog_fragment_loading, LAYOUT_COMMONDIALOGFRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.ui.R.layout.popup_base_meeting_bottom_view, LAYOUT_POPUPBASEMEETINGBOTTOMVIEW);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.popup_base_meeting_bottom_view maps to 2, so the tag must equal
    // "layout/popup_base_meeting_bottom_view_0"; an unknown layout id gives 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGFRAGMENTLOADING: {
          if ("layout/common_dialog_fragment_loading_0".equals(tag)) {
            return new CommonDialogFragmentLoadingBindingImpl(view, component);
          }
          // A known layout with a mismatched tag throws instead of returning null, so a view and
          // layout that disagree are reported at once.
          throw new IllegalArgumentException("The tag for common_dialog_fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBASEMEETINGBOTTOMVIEW: {
          if ("layout/popup_base_meeting_bottom_view_0".equals(tag)) {
            return new PopupBaseMeetingBottomViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for popup_base_meeting_bottom_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form returns null for every input; for a known layout it still throws first when
    // the first view has no tag.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.toolkit.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/common_dialog_fragment_loading_0", cn.com.brivirio.twhmeeting.ui.R.layout.common_dialog_fragment_loading);
      sKeys.put("layout/popup_base_meeting_bottom_view_0", cn.com.brivirio.twhmeeting.ui.R.layout.popup_base_meeting_bottom_view);
    }
  }
}
