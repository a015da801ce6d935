/*
 * Holds the chat bar's constraint-layout root together with its input field, two image views and
 * two text views, so callers reach the children without repeated lookups. The constructor stores
 * each view as given, and getRoot hands back the root to attach or show.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;

public final class ViewMeetingChatBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etMeetingChatInput;

  @NonNull
  public final AppCompatImageView ivChatFile;

  @NonNull
  public final AppCompatImageView ivChatPicture;

  @NonNull
  public final TextView tvChatDisable;

  @NonNull
  public final AppCompatTextView tvSend;

  public ViewMeetingChatBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etMeetingChatInput, @NonNull AppCompatImageView ivChatFile,
      @NonNull AppCompatImageView ivChatPicture, @NonNull TextView tvChatDisable,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.etMeetingChatInput = etMeetingChatInput;
    this.ivChatFile = ivChatFile;
    this.ivChatPicture = ivChatPicture;
    this.tvChatDisable = tvChatDisable;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root that was stored at construction.
    return rootView;
  }

}
