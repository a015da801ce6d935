/*
 * Holds typed references for the meeting chat screen: the message list and the binding of the
 * included bottom input bar, both set once by the constructor, with 0 observed fields passed to
 * the superclass.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMeetingChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMeetingChatMessage;

  @NonNull
  public final ViewMeetingChatBottomBinding viewMeetingChatBottom;

  public FragmentMeetingChatBinding(Object _bindingComponent, View _root,
      RecyclerView rvMeetingChatMessage, ViewMeetingChatBottomBinding viewMeetingChatBottom) {
    super(_bindingComponent, _root, 0);
    this.rvMeetingChatMessage = rvMeetingChatMessage;
    this.viewMeetingChatBottom = viewMeetingChatBottom;
  }
}
