package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the single guide page image. Zero local fields are observed.
 */
public abstract class ItemGuidePageBinding extends ViewDataBinding {

    public ItemGuidePageBinding(Object _bindingComponent, View _root, AppCompatImageView ivGuidePage) {
        super(_bindingComponent, _root, 0);
        this.ivGuidePage = ivGuidePage;
    }

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGuidePage

  ;
}
