/*
 * Abstract binding for the member application list dialog, holding the list's RecyclerView and the
 * reject-all and agree-all buttons. The constructor sets each once and registers zero observed
 * local fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;

public abstract class DialogMemberApplyListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvMemberApplyList;

  @NonNull
  public final ShapeTextView tvAgreeAll;

  @NonNull
  public final ShapeTextView tvRejectAll;

  public DialogMemberApplyListBinding(Object _bindingComponent, View _root,
      RecyclerView rvMemberApplyList, ShapeTextView tvAgreeAll,
      ShapeTextView tvRejectAll) {
    super(_bindingComponent, _root, 0);
    this.rvMemberApplyList = rvMemberApplyList;
    this.tvAgreeAll = tvAgreeAll;
    this.tvRejectAll = tvRejectAll;
  }
}
