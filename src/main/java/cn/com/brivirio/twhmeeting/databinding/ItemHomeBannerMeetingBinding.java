/*
 * Declares the typed view references of the home banner meeting item: nine text, label, status and
 * timer views, handed in by a subclass constructor and kept in final fields. The static bind
 * methods turn an already inflated view into an instance. They delegate to ViewDataBinding's bind
 * with this layout's resource id and cast the result to this type.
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

import com.hjq.shape.view.ShapeTextView;

public abstract class ItemHomeBannerMeetingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvMeetingEndDate;

    @NonNull
    public final AppCompatTextView tvMeetingEndTime;

    @NonNull
    public final ShapeTextView tvMeetingLabel;

    @NonNull
    public final AppCompatTextView tvMeetingName;

    @NonNull
    public final AppCompatTextView tvMeetingNumber;

    @NonNull
    public final AppCompatTextView tvMeetingStartDate;

    @NonNull
    public final AppCompatTextView tvMeetingStartTime;

    @NonNull
    public final ShapeTextView tvMeetingStatus;

    /**
     * This is a Chronometer rather than a text view, so once started it can show running elapsed
     * time on its own.
     */
    @NonNull
    public final Chronometer tvMeetingTimer;

    public ItemHomeBannerMeetingBinding(Object _bindingComponent, View _root,
         AppCompatTextView tvMeetingEndDate,  AppCompatTextView tvMeetingEndTime,
         ShapeTextView tvMeetingLabel,  AppCompatTextView tvMeetingName,
         AppCompatTextView tvMeetingNumber,  AppCompatTextView tvMeetingStartDate,
         AppCompatTextView tvMeetingStartTime,  ShapeTextView tvMeetingStatus,
         Chronometer tvMeetingTimer) {
        // A local field count of zero means no observable objects are watched, so no field-change
        // callbacks are registered.
        super(_bindingComponent, _root, 0);
        this.tvMeetingEndDate = tvMeetingEndDate;
        this.tvMeetingEndTime = tvMeetingEndTime;
        this.tvMeetingLabel = tvMeetingLabel;
        this.tvMeetingName = tvMeetingName;
        this.tvMeetingNumber = tvMeetingNumber;
        this.tvMeetingStartDate = tvMeetingStartDate;
        this.tvMeetingStartTime = tvMeetingStartTime;
        this.tvMeetingStatus = tvMeetingStatus;
        this.tvMeetingTimer = tvMeetingTimer;
    }

    @NonNull
    public static ItemHomeBannerMeetingBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBannerMeetingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHomeBannerMeetingBinding) bind(component, view, R.layout.item_home_banner_meeting);
    }
}
