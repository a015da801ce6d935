/*
 * Declares the view handles of the meeting member dialog: a ClearEditText search field, a
 * DslTabLayout with joined and unjoined texts, an apply-list area, two RecyclerViews for the full
 * list and the search results, and several ShapeTextView actions. The constructor only stores the
 * views that a concrete subclass has found. Unlike the other dialog bindings, it reserves one
 * observable local field, which the subclass uses for a view model.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public abstract class DialogFragmentMeetingMemberBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText etSearchMember;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group groupBottomAction;

    @NonNull
    public final ShapeConstraintLayout llApplyList;

    @NonNull
    public final RecyclerView rvMeetingMembers;

    /**
     * A separate RecyclerView from rvMeetingMembers, so the two lists can be shown, hidden and
     * filled on their own.
     */
    @NonNull
    public final RecyclerView rvMeetingMembersSearchResult;

    @NonNull
    public final DslTabLayout tabLayout;

    /**
     * Typed as plain TextView, unlike the AppCompatTextView tab texts, so the matching layout
     * views must be cast-compatible with TextView.
     */
    @NonNull
    public final TextView tvApplyMember;

    @NonNull
    public final TextView tvBrowser;

    @NonNull
    public final ShapeTextView tvCancel;

    @NonNull
    public final ShapeTextView tvCloseAllAudio;

    @NonNull
    public final AppCompatTextView tvJoined;

    @NonNull
    public final ShapeTextView tvMoreMeetingControl;

    @NonNull
    public final ShapeTextView tvOpenAllAudio;

    @NonNull
    public final AppCompatTextView tvUnJoin;

    public DialogFragmentMeetingMemberBinding(Object _bindingComponent, View _root,
            ClearEditText etSearchMember, Group groupBottomAction,
            ShapeConstraintLayout llApplyList, RecyclerView rvMeetingMembers,
            RecyclerView rvMeetingMembersSearchResult, DslTabLayout tabLayout,
            TextView tvApplyMember, TextView tvBrowser, ShapeTextView tvCancel,
            ShapeTextView tvCloseAllAudio, AppCompatTextView tvJoined,
            ShapeTextView tvMoreMeetingControl, ShapeTextView tvOpenAllAudio,
            AppCompatTextView tvUnJoin) {
        // Local field count 1 reserves slot 0, which the concrete binding uses for a
        // MeetingRoomViewModel whose changes reach onFieldChange.
        super(_bindingComponent, _root, 1);
        this.etSearchMember = etSearchMember;
        this.groupBottomAction = groupBottomAction;
        this.llApplyList = llApplyList;
        this.rvMeetingMembers = rvMeetingMembers;
        this.rvMeetingMembersSearchResult = rvMeetingMembersSearchResult;
        this.tabLayout = tabLayout;
        this.tvApplyMember = tvApplyMember;
        this.tvBrowser = tvBrowser;
        this.tvCancel = tvCancel;
        this.tvCloseAllAudio = tvCloseAllAudio;
        this.tvJoined = tvJoined;
        this.tvMoreMeetingControl = tvMoreMeetingControl;
        this.tvOpenAllAudio = tvOpenAllAudio;
        this.tvUnJoin = tvUnJoin;
    }
}
