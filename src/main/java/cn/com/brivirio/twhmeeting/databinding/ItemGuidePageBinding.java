/*
 * Holds the single image of a guide page. The static bind methods attach a binding to an already
 * inflated item_guide_page view, resolving the component from the default when none is given.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import cn.com.brivirio.twhmeeting.R;

public abstract class ItemGuidePageBinding extends ViewDataBinding {

    public ItemGuidePageBinding(Object _bindingComponent, View _root, AppCompatImageView ivGuidePage) {
        super(_bindingComponent, _root, 0);
        this.ivGuidePage = ivGuidePage;
    }

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGuidePage

  ;

    /**
     * Uses the process-wide default component set on DataBindingUtil, which may be null.
     */
    @NonNull
    public static ItemGuidePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to the base class lookup by layout id and casts the result, so the view must come
     * from item_guide_page.
     */
    @NonNull
    public static ItemGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGuidePageBinding) bind(component, view, R.layout.item_guide_page);
    }
}
