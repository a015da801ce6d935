/*
 * Turns an inflated view from one of six layouts in this package into its binding object.
 * getDataBinder converts the platform layout id to a local id 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against that layout's expected
 * "layout/<name>_0" string and builds the matching binding class. getLayoutId goes the other way,
 * from tag to layout id, through InnerLayoutIdLookup. The two tables are filled in static blocks
 * and list the same six layouts, so a layout added to one must be added to the other and given a
 * case.
 */
package cn.com.brivirio.twhmeeting.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.business.databinding.DialogFragmentMeetingRoomBaseBindingImpl;
import cn.com.brivirio.twhmeeting.business.databinding.ItemMeetingMemberBindingImpl;
import cn.com.brivirio.twhmeeting.business.databinding.ItemMeetingMemberHdBindingImpl;
import cn.com.brivirio.twhmeeting.business.databinding.ItemMemberUnjoinBindingImpl;
import cn.com.brivirio.twhmeeting.business.databinding.ItemMemberUnjoinHdBindingImpl;
import cn.com.brivirio.twhmeeting.business.databinding.PopupBottomMeetingMemberActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Four mappers follow; the capacity matches them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.toolkit.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.twhmeeting.base.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.twhmeeting.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 from the lookup, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every case compares this tag to its layout's expected string, so a view without a tag is
      // rejected here before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMENTMEETINGROOMBASE: {
          if ("layout/dialog_fragment_meeting_room_base_0".equals(tag)) {
            // Only this layout's views are mapped by the mapper rather than in a constructor: 5
            // slots, slot 0 the root and slots 1 to 4 the ids in sViewsWithIds. The casts below
            // depend on that order: slot 4 is base_content_view, 3 group_tittle_layout, 2 the
            // close icon, 1 the title.
            final Object[] bindings = DialogFragmentMeetingRoomBaseBindingImpl.mapBindings(component, view, 5, null,
                DialogFragmentMeetingRoomBaseBindingImpl.sViewsWithIds);
            DialogFragmentMeetingRoomBaseBindingImpl binding = new DialogFragmentMeetingRoomBaseBindingImpl(component, view,
                (FrameLayout) bindings[4], (Group) bindings[3], (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
            // -1L sets every dirty bit; invalidateAll below then replaces it with 1L and requests
            // a rebind.
            binding.mDirtyFlags = -1L;
            // rootView came from slot 0, the layout's root, so the "layout/..." tag just checked
            // is cleared from it.
            binding.rootView.setTag(null);
            // The binding is stored under the dataBinding tag id, separately from the plain tag,
            // so it can be fetched from the view later.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // A known layout id with a wrong tag, such as another layout's string, throws rather
          // than returning null.
          throw new IllegalArgumentException("The tag for dialog_fragment_meeting_room_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEETINGMEMBER: {
          if ("layout/item_meeting_member_0".equals(tag)) {
            // Unlike the dialog case, this binding class maps its own views and tags the root
            // inside its constructor.
            return new ItemMeetingMemberBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_meeting_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEETINGMEMBERHD: {
          if ("layout/item_meeting_member_hd_0".equals(tag)) {
            return new ItemMeetingMemberHdBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_meeting_member_hd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERUNJOIN: {
          if ("layout/item_member_unjoin_0".equals(tag)) {
            return new ItemMemberUnjoinBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_member_unjoin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERUNJOINHD: {
          if ("layout/item_member_unjoin_hd_0".equals(tag)) {
            return new ItemMemberUnjoinHdBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_member_unjoin_hd is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBOTTOMMEETINGMEMBERACTION: {
          if ("layout/popup_bottom_meeting_member_action_0".equals(tag)) {
            return new PopupBottomMeetingMemberActionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for popup_bottom_meeting_member_action is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/item_member_unjoin_0" yields R.layout.item_member_unjoin, while the same
    // name without the _0 suffix is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for a known layout with a tag the multi-view overload still
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored in InnerBrLookup; other ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Local ids start at 1 because 0 is the lookup's "not found" value, which getDataBinder tests
   * with > 0.
   */
  private static final int LAYOUT_DIALOGFRAGMENTMEETINGROOMBASE = 1;

  private static final int LAYOUT_ITEMMEETINGMEMBER = 2;

  private static final int LAYOUT_ITEMMEETINGMEMBERHD = 3;

  private static final int LAYOUT_ITEMMEMBERUNJOIN = 4;

  private static final int LAYOUT_ITEMMEMBERUNJOINHD = 5;

  private static final int LAYOUT_POPUPBOTTOMMEETINGMEMBERACTION = 6;

  /**
   * Maps each R.layout id of this package to its local id; capacity 6 matches the six puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.business.R.layout.dialog_fragment_meeting_room_base, LAYOUT_DIALOGFRAGMENTMEETINGROOMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.business.R.layout.item_meeting_member, LAYOUT_ITEMMEETINGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.business.R.layout.item_meeting_member_hd, LAYOUT_ITEMMEETINGMEMBERHD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.business.R.layout.item_member_unjoin, LAYOUT_ITEMMEMBERUNJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.business.R.layout.item_member_unjoin_hd, LAYOUT_ITEMMEMBERUNJOINHD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.brivirio.twhmeeting.business.R.layout.popup_bottom_meeting_member_action, LAYOUT_POPUPBOTTOMMEETINGMEMBERACTION);
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the cases of getDataBinder compare against; each must match
     * exactly or the two methods disagree about a layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_fragment_meeting_room_base_0", cn.com.brivirio.twhmeeting.business.R.layout.dialog_fragment_meeting_room_base);
      sKeys.put("layout/item_meeting_member_0", cn.com.brivirio.twhmeeting.business.R.layout.item_meeting_member);
      sKeys.put("layout/item_meeting_member_hd_0", cn.com.brivirio.twhmeeting.business.R.layout.item_meeting_member_hd);
      sKeys.put("layout/item_member_unjoin_0", cn.com.brivirio.twhmeeting.business.R.layout.item_member_unjoin);
      sKeys.put("layout/item_member_unjoin_hd_0", cn.com.brivirio.twhmeeting.business.R.layout.item_member_unjoin_hd);
      sKeys.put("layout/popup_bottom_meeting_member_action_0", cn.com.brivirio.twhmeeting.business.R.layout.popup_bottom_meeting_member_action);
    }
  }
}
