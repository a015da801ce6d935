/*
 * Base binding for a bottom date-time picker popup that holds a month-day wheel, a time wheel and
 * three shaped text views for close, confirm and title, with no observed fields. Its bind methods
 * turn an inflated view into this type, using the default component when none is given.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import cn.com.brivirio.twhmeeting.R;
import cn.com.brivirio.twhmeeting.view.widget.MonthDayWheelLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class PopupBottomDateTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final MonthDayWheelLayout pickerDate;
    @NonNull
    public final TimeWheelLayout pickerTime;
    @NonNull
    public final ShapeTextView tvClose;
    @NonNull
    public final ShapeTextView tvConfirm;
    @NonNull
    public final ShapeTextView tvTitle;

    public PopupBottomDateTimePickerBinding(Object _bindingComponent, View _root,
                                            MonthDayWheelLayout pickerDate, TimeWheelLayout pickerTime, ShapeTextView tvClose, ShapeTextView tvConfirm,
                                            ShapeTextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.pickerDate = pickerDate;
        this.pickerTime = pickerTime;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PopupBottomDateTimePickerBinding bind(@NonNull View view) {
        // getDefaultComponent returns the component set globally through DataBindingUtil, which
        // may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupBottomDateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view through the popup_bottom_date_time_picker layout id,
        // then casts the result to this type.
        return (PopupBottomDateTimePickerBinding) bind(component, view, R.layout.popup_bottom_date_time_picker);
    }
}
