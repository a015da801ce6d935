/*
 * Holds direct references to the views of a member layout: an avatar ImageView, two LinearLayouts,
 * three AppCompatTextViews and one TextView for host-role and nickname labels, with getRoot
 * returning the ConstraintLayout. It has no bind method of its own, so callers build it through
 * the constructor with views they have already located.
 */
package cn.com.brivirio.twhmeeting.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMemberViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final LinearLayout llBottomAudio;

  @NonNull
  public final LinearLayout llCenterAudio;

  @NonNull
  public final AppCompatTextView tvBigRoleHost;

  @NonNull
  public final AppCompatTextView tvBottomSmallNickName;

  @NonNull
  public final TextView tvRoleHost;

  @NonNull
  public final AppCompatTextView tvSmallNickName;

  public LayoutMemberViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ic2, @NonNull ImageView ivMemberAvatar,
      @NonNull LinearLayout llBottomAudio, @NonNull LinearLayout llCenterAudio,
      @NonNull AppCompatTextView tvBigRoleHost, @NonNull AppCompatTextView tvBottomSmallNickName,
      @NonNull TextView tvRoleHost, @NonNull AppCompatTextView tvSmallNickName) {
    // Each field is assigned directly from the parameter of the same name, with no null checks
    // beyond the annotations.
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
    this.llBottomAudio = llBottomAudio;
    this.llCenterAudio = llCenterAudio;
    this.tvBigRoleHost = tvBigRoleHost;
    this.tvBottomSmallNickName = tvBottomSmallNickName;
    this.tvRoleHost = tvRoleHost;
    this.tvSmallNickName = tvSmallNickName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
