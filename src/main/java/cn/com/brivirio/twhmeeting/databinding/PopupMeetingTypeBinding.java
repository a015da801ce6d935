/*
 * View binding for the meeting type popup, whose root view is itself the list. Both fields refer
 * to that one RecyclerView. Unlike the other bindings, bind does no child lookup and has no
 * missing-view exception.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PopupMeetingTypeBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMeetingType;

  public PopupMeetingTypeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMeetingType) {
    this.rootView = rootView;
    this.rvMeetingType = rvMeetingType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMeetingTypeBinding bind(@NonNull View rootView) {
    // No lookup happens, so the only check is the cast. A root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView rvMeetingType = (RecyclerView) rootView;
    return new PopupMeetingTypeBinding((RecyclerView) rootView, rvMeetingType);
  }
}
