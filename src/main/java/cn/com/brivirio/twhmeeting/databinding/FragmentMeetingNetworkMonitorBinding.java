/*
 * Declares the network monitor binding as final text view fields set once in the constructor, with
 * no observed local fields. The constructor takes the ten views with every downward view ahead of
 * every upward one, each half sorted by name, and because all share one type a subclass that swaps
 * two arguments still compiles but fills the wrong field.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds ten readouts: upward and downward delay, audio loss rate, video loss rate, audio jitter
 * and video jitter.
 */
public abstract class FragmentMeetingNetworkMonitorBinding extends ViewDataBinding {

    /**
     * Like each field here, this readout is non-null and never reassigned after construction.
     */
    @NonNull
    public final AppCompatTextView tvMeetingDownwardAudioJitter;

    @NonNull
    public final AppCompatTextView tvMeetingDownwardAudioPackageLossRate;

    @NonNull
    public final AppCompatTextView tvMeetingDownwardNetworkDelay;

    @NonNull
    public final AppCompatTextView tvMeetingDownwardVideoJitter;

    @NonNull
    public final AppCompatTextView tvMeetingDownwardVideoPackageLossRate;

    @NonNull
    public final AppCompatTextView tvMeetingUpwardAudioJitter;

    @NonNull
    public final AppCompatTextView tvMeetingUpwardAudioPackageLossRate;

    @NonNull
    public final AppCompatTextView tvMeetingUpwardNetworkDelay;

    @NonNull
    public final AppCompatTextView tvMeetingUpwardVideoJitter;

    @NonNull
    public final AppCompatTextView tvMeetingUpwardVideoPackageLossRate;

    /**
     * A caller must match this order exactly: for example the third argument is the downward
     * network delay and the eighth the upward one.
     */
    public FragmentMeetingNetworkMonitorBinding(Object _bindingComponent, View _root, AppCompatTextView tvMeetingDownwardAudioJitter, AppCompatTextView tvMeetingDownwardAudioPackageLossRate, AppCompatTextView tvMeetingDownwardNetworkDelay, AppCompatTextView tvMeetingDownwardVideoJitter, AppCompatTextView tvMeetingDownwardVideoPackageLossRate, AppCompatTextView tvMeetingUpwardAudioJitter, AppCompatTextView tvMeetingUpwardAudioPackageLossRate, AppCompatTextView tvMeetingUpwardNetworkDelay, AppCompatTextView tvMeetingUpwardVideoJitter, AppCompatTextView tvMeetingUpwardVideoPackageLossRate) {
        // The 0 tells the parent there are no observed local fields to track.
        super(_bindingComponent, _root, 0);
        this.tvMeetingDownwardAudioJitter = tvMeetingDownwardAudioJitter;
        this.tvMeetingDownwardAudioPackageLossRate = tvMeetingDownwardAudioPackageLossRate;
        this.tvMeetingDownwardNetworkDelay = tvMeetingDownwardNetworkDelay;
        this.tvMeetingDownwardVideoJitter = tvMeetingDownwardVideoJitter;
        this.tvMeetingDownwardVideoPackageLossRate = tvMeetingDownwardVideoPackageLossRate;
        this.tvMeetingUpwardAudioJitter = tvMeetingUpwardAudioJitter;
        this.tvMeetingUpwardAudioPackageLossRate = tvMeetingUpwardAudioPackageLossRate;
        this.tvMeetingUpwardNetworkDelay = tvMeetingUpwardNetworkDelay;
        this.tvMeetingUpwardVideoJitter = tvMeetingUpwardVideoJitter;
        this.tvMeetingUpwardVideoPackageLossRate = tvMeetingUpwardVideoPackageLossRate;
    }
}
