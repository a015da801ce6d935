/*
 * Holds the two views of the home banner time item, a date text view and a Chronometer for the
 * current time, both assigned once by the subclass constructor. The bind methods attach an
 * existing view through ViewDataBinding's bind, using this layout's id and the default component
 * when none is passed.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import cn.com.brivirio.twhmeeting.R;

public abstract class ItemHomeBannerTimeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvCurrentDate;

    @NonNull
    public final Chronometer tvCurrentTime;

    public ItemHomeBannerTimeBinding(Object _bindingComponent, View _root,
         AppCompatTextView tvCurrentDate,  Chronometer tvCurrentTime) {
        // No observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.tvCurrentDate = tvCurrentDate;
        this.tvCurrentTime = tvCurrentTime;
    }

    @NonNull
    public static ItemHomeBannerTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBannerTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHomeBannerTimeBinding) bind(component, view, R.layout.item_home_banner_time);
    }
}
