/*
 * View binding for the meeting action bar popup, rooted at a ShapeConstraintLayout and holding one
 * RecyclerView. The bind method finds rv_action_bar under the root. If it is absent, bind throws
 * with that view's resource name; otherwise it wraps the list with the root.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.brivirio.twhmeeting.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PopupMeetingActionBarBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvActionBar;

  public PopupMeetingActionBarBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RecyclerView rvActionBar) {
    this.rootView = rootView;
    this.rvActionBar = rvActionBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMeetingActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_action_bar;
      RecyclerView rvActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rvActionBar == null) {
        break missingId;
      }
      // The cast fails with ClassCastException unless the root is a ShapeConstraintLayout.
      return new PopupMeetingActionBarBinding((ShapeConstraintLayout) rootView, rvActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
