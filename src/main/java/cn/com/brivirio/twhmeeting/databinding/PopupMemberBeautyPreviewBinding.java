/*
 * Holds typed references to the back button, the RecyclerView and the room video view of the
 * member beauty preview popup, and turns an inflated view of that layout into a binding. Both bind
 * overloads reach the same lookup, and the one-argument form only supplies the default component.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.R;

import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView;

public abstract class PopupMemberBeautyPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvVirtual;

  @NonNull
  public final NERoomVideoView videoView;

  public PopupMemberBeautyPreviewBinding(Object _bindingComponent, View _root,
      ImageView back, RecyclerView rvVirtual, NERoomVideoView videoView) {
    // The zero means no local fields are observed, so nothing in this layout is watched for
    // changes.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.rvVirtual = rvVirtual;
    this.videoView = videoView;
  }

  @NonNull
  public static PopupMemberBeautyPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMemberBeautyPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be inflated from popup_member_beauty_preview.
    return (PopupMemberBeautyPreviewBinding) bind(component, view, R.layout.popup_member_beauty_preview);
  }
}
