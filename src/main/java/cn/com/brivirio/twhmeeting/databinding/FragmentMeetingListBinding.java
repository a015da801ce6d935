/*
 * Holds final references to the meeting list screen's refresh layout, item RecyclerView and sticky
 * header wrapper, each set once by the constructor from views the subclass finds.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMeetingListBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvMeetingItem;

    @NonNull
    public final StickyHeaderLayout stickyHeaderLayout;

    public FragmentMeetingListBinding(Object _bindingComponent, View _root, SmartRefreshLayout refreshLayout, RecyclerView rvMeetingItem, StickyHeaderLayout stickyHeaderLayout) {
        // Passes 0 as the count of observed local fields, so nothing in this binding is watched
        // for changes.
        super(_bindingComponent, _root, 0);
        this.refreshLayout = refreshLayout;
        this.rvMeetingItem = rvMeetingItem;
        this.stickyHeaderLayout = stickyHeaderLayout;
    }
}
