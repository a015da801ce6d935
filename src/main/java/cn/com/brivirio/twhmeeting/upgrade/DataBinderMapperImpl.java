/*
 * Resolves data binding for the upgrade module's dialog_fragment_upgrade layout. getDataBinder
 * turns the layout id into a local number and checks the root view's tag before building
 * DialogFragmentUpgradeBindingImpl, and getLayoutId maps the tag back to the layout id. Other
 * layouts get null or 0 here and are left to the mappers from collectDependencies.
 */
package cn.com.brivirio.twhmeeting.upgrade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.upgrade.databinding.DialogFragmentUpgradeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the upgrade module's one binding layout, dialog_fragment_upgrade, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGFRAGMENTUPGRADE = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.upgrade.R.layout.dialog_fragment_upgrade, LAYOUT_DIALOGFRAGMENTUPGRADE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so the > 0 check sends every other layout to
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMENTUPGRADE: {
          // The tag must match exactly; any other tag throws rather than binding the wrong layout.
          if ("layout/dialog_fragment_upgrade_0".equals(tag)) {
            return new DialogFragmentUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_upgrade is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Roots made of several views are never resolved here.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list and new mappers are built on each call; the capacity of 3 fits them exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.toolkit.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.twhmeeting.base.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_fragment_upgrade_0", cn.com.brivirio.twhmeeting.upgrade.R.layout.dialog_fragment_upgrade);
    }
  }
}
