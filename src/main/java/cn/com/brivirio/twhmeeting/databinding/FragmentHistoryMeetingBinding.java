/*
 * Abstract data-binding class that holds a typed reference to a SmartRefreshLayout; the generated
 * subclass supplies that view from the inflated hierarchy.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHistoryMeetingBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentHistoryMeetingBinding(View _root, SmartRefreshLayout refreshLayout,
      Object _bindingComponent) {
    // Zero observable fields are registered for change tracking.
    super(_bindingComponent, _root, 0);
    this.refreshLayout = refreshLayout;
  }
}
