/*
 * Maps this module's layout resource ids to their ViewDataBinding classes and answers the name
 * lookups that an androidx DataBinderMapper must provide. A tag string such as
 * "layout/activity_home_0" is turned into an R.layout id by getLayoutId. getDataBinder then turns
 * that R.layout id, through INTERNAL_LAYOUT_ID_LOOKUP, into a dense internal id from 1 to 98. It
 * checks the root view's tag against the same string and builds the matching BindingImpl. Ids 1 to
 * 50 are built by internalGetViewDataBinding0 and ids 51 to 98 by a switch written inline in
 * getDataBinder. The lookup tables are static, filled once by static initializers, and the methods
 * shown only read them. For a layout or id that is not listed here, the methods return 0 or null
 * instead of throwing.
 */
package cn.com.brivirio.twhmeeting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.brivirio.twhmeeting.databinding.ActivityAboutUsBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityAgreementPolicyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityBindWechatPhoneBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityBindWechatVerifyCodeBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityBrowserBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityCleanCacheBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityCrashBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityFeedbackBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityGeneralSettingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityGuideBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityHistoryMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityHomeBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityJoinMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityLogBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityLoginBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingInfoBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingModeBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingRoomBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingSearchListBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMessageCenterBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMineBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityMineCompanyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityNetworkTestBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityReserveMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivitySelectMemberBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivitySplashBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityStartMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityUserCenterBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ActivityWechatEntryBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentLoadingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingApplyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingLeaveRoomBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingLoginBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentMeetingMemberBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentModifyNameBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentNumericalBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentReloginBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentScreenShareControlBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentWechatLoginBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogMeetingMoreControlBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.DialogMemberApplyListBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentAboutUsBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheReadyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheResultBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheWorkingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentEditMeetingInfoBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentFeedbackBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentFeedbackSubmittedBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentGeneralSettingsBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingChatBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingInfoBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingInfoContentBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingListBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingNetworkMonitorBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingRoomMainBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMeetingRoomSubBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMessageCenterListBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentMineCompanyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentNetworkTestReadyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentNetworkTestResultBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentNetworkTestWorkingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.FragmentUserCenterBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemChildMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemChildMessageBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemCurrentCompanyInfoBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemGuidePageBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemHomeBannerMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemHomeBannerTimeBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemMeetingActionBarBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemMeetingGalleryMemberBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemMeetingGroupBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemMeetingMemberApplyBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemMeetingPopupActionBarBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemMeetingTypeBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemOtherCompanyInfoBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemUploadPictureAddBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemUploadPictureBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ItemVirtualBgBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.LayoutHeaderVirtualNoneBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupBottomDateTimePickerBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupBottomDurationsPickerBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupBottomMeetingInfoBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupCenterPrivacyStatementBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupMemberBeautyPreviewBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupMemberBeautySetterBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupMemberPreviewBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupMemberVertualSetterBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupNetworkTestDescBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.PopupWhiteBoardShareBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewAboutUsAgreementContentBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewAboutUsItemContentBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewBaseActivityLandBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewContentBindWechatPhoneBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewEmptyMeetingBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewGrayDividerBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewHomeActionBarBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewLoginContentBindingImpl;
import cn.com.brivirio.twhmeeting.databinding.ViewMeetingPreviewBarrageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance gives the same answers from the same static
 * tables. Among the overrides below, only convertBrIdToString is not declared final, so it is the
 * only one of them a subclass could replace.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because getDataBinder uses 0 to mean "not one of this class's
   * layouts": SparseIntArray.get returns 0 for an absent key, and the > 0 test then skips all
   * further work. The 98 constants run without gaps from 1 upward, in alphabetical order of layout
   * name. That lets getDataBinder place each id in a block of fifty with a single division.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENTPOLICY = 2;

  private static final int LAYOUT_ACTIVITYBINDWECHATPHONE = 3;

  private static final int LAYOUT_ACTIVITYBINDWECHATVERIFYCODE = 4;

  private static final int LAYOUT_ACTIVITYBROWSER = 5;

  private static final int LAYOUT_ACTIVITYCLEANCACHE = 6;

  private static final int LAYOUT_ACTIVITYCRASH = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYGENERALSETTING = 9;

  private static final int LAYOUT_ACTIVITYGUIDE = 10;

  private static final int LAYOUT_ACTIVITYHISTORYMEETING = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYJOINMEETING = 13;

  private static final int LAYOUT_ACTIVITYLOG = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYMEETINGINFO = 16;

  private static final int LAYOUT_ACTIVITYMEETINGMODE = 17;

  private static final int LAYOUT_ACTIVITYMEETINGROOM = 18;

  private static final int LAYOUT_ACTIVITYMEETINGSEARCHLIST = 19;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 20;

  private static final int LAYOUT_ACTIVITYMINE = 21;

  private static final int LAYOUT_ACTIVITYMINECOMPANY = 22;

  private static final int LAYOUT_ACTIVITYNETWORKTEST = 23;

  private static final int LAYOUT_ACTIVITYRESERVEMEETING = 24;

  private static final int LAYOUT_ACTIVITYSELECTMEMBER = 25;

  private static final int LAYOUT_ACTIVITYSPLASH = 26;

  private static final int LAYOUT_ACTIVITYSTARTMEETING = 27;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 28;

  private static final int LAYOUT_ACTIVITYWECHATENTRY = 29;

  /**
   * The dialog layouts take ids 30 to 41, directly after the 29 activity layouts, because in
   * alphabetical order every dialog_ name comes after every activity_ name. All twelve fall in the
   * first block, since (41 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DIALOGFRAGMENTLOADING = 30;

  private static final int LAYOUT_DIALOGFRAGMENTMEETINGAPPLY = 31;

  private static final int LAYOUT_DIALOGFRAGMENTMEETINGLEAVEROOM = 32;

  private static final int LAYOUT_DIALOGFRAGMENTMEETINGLOGIN = 33;

  private static final int LAYOUT_DIALOGFRAGMENTMEETINGMEMBER = 34;

  private static final int LAYOUT_DIALOGFRAGMENTMODIFYNAME = 35;

  private static final int LAYOUT_DIALOGFRAGMENTNUMERICAL = 36;

  private static final int LAYOUT_DIALOGFRAGMENTRELOGIN = 37;

  private static final int LAYOUT_DIALOGFRAGMENTSCREENSHARECONTROL = 38;

  private static final int LAYOUT_DIALOGFRAGMENTWECHATLOGIN = 39;

  private static final int LAYOUT_DIALOGMEETINGMORECONTROL = 40;

  private static final int LAYOUT_DIALOGMEMBERAPPLYLIST = 41;

  /**
   * The fragment layouts span ids 42 to 62 and so cross the block boundary. Ids 42 to 50 are built
   * in internalGetViewDataBinding0, and ids 51 to 62 in the inline switch of getDataBinder.
   * Renumbering any of them can move a case from one switch to the other.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 42;

  private static final int LAYOUT_FRAGMENTCLEANCACHEREADY = 43;

  private static final int LAYOUT_FRAGMENTCLEANCACHERESULT = 44;

  private static final int LAYOUT_FRAGMENTCLEANCACHEWORKING = 45;

  private static final int LAYOUT_FRAGMENTEDITMEETINGINFO = 46;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 47;

  private static final int LAYOUT_FRAGMENTFEEDBACKSUBMITTED = 48;

  private static final int LAYOUT_FRAGMENTGENERALSETTINGS = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 0, so fragment_meeting_chat is built
   * in internalGetViewDataBinding0. If a layout whose name sorts earlier is added, this id becomes
   * 51. Its case would then have to move into getDataBinder's inline switch, or the lookup would
   * fall through to null.
   */
  private static final int LAYOUT_FRAGMENTMEETINGCHAT = 50;

  /**
   * Id 51 is the first id of the second block: (51 - 1) / 50 = 1. Its binding is built only in
   * getDataBinder's inline switch; internalGetViewDataBinding0 has no case for 51 and would return
   * null.
   */
  private static final int LAYOUT_FRAGMENTMEETINGINFO = 51;

  private static final int LAYOUT_FRAGMENTMEETINGINFOCONTENT = 52;

  private static final int LAYOUT_FRAGMENTMEETINGLIST = 53;

  private static final int LAYOUT_FRAGMENTMEETINGNETWORKMONITOR = 54;

  private static final int LAYOUT_FRAGMENTMEETINGROOMMAIN = 55;

  private static final int LAYOUT_FRAGMENTMEETINGROOMSUB = 56;

  private static final int LAYOUT_FRAGMENTMESSAGECENTERLIST = 57;

  private static final int LAYOUT_FRAGMENTMINECOMPANY = 58;

  private static final int LAYOUT_FRAGMENTNETWORKTESTREADY = 59;

  private static final int LAYOUT_FRAGMENTNETWORKTESTRESULT = 60;

  private static final int LAYOUT_FRAGMENTNETWORKTESTWORKING = 61;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 62;

  /**
   * The item layouts take ids 63 to 78, all in the second block. Their bindings are built by the
   * inline switch.
   */
  private static final int LAYOUT_ITEMCHILDMEETING = 63;

  private static final int LAYOUT_ITEMCHILDMESSAGE = 64;

  private static final int LAYOUT_ITEMCURRENTCOMPANYINFO = 65;

  private static final int LAYOUT_ITEMGUIDEPAGE = 66;

  private static final int LAYOUT_ITEMHOMEBANNERMEETING = 67;

  private static final int LAYOUT_ITEMHOMEBANNERTIME = 68;

  private static final int LAYOUT_ITEMMEETINGACTIONBAR = 69;

  private static final int LAYOUT_ITEMMEETINGGALLERYMEMBER = 70;

  private static final int LAYOUT_ITEMMEETINGGROUP = 71;

  private static final int LAYOUT_ITEMMEETINGMEMBERAPPLY = 72;

  private static final int LAYOUT_ITEMMEETINGPOPUPACTIONBAR = 73;

  private static final int LAYOUT_ITEMMEETINGTYPE = 74;

  private static final int LAYOUT_ITEMOTHERCOMPANYINFO = 75;

  /**
   * This id is 76 and ITEMUPLOADPICTUREADD is 77, because the layout name item_upload_picture
   * sorts before item_upload_picture_add. The import list orders the two binding classes the other
   * way; the numbering follows the layout names, not the class names.
   */
  private static final int LAYOUT_ITEMUPLOADPICTURE = 76;

  private static final int LAYOUT_ITEMUPLOADPICTUREADD = 77;

  private static final int LAYOUT_ITEMVIRTUALBG = 78;

  /**
   * This constant is the only one in its group, at 79. Its layout name begins with layout_, which
   * sorts between the item_ and popup_ names.
   */
  private static final int LAYOUT_LAYOUTHEADERVIRTUALNONE = 79;

  /**
   * The popup layouts take ids 80 to 89, all handled by the inline switch in getDataBinder.
   */
  private static final int LAYOUT_POPUPBOTTOMDATETIMEPICKER = 80;

  private static final int LAYOUT_POPUPBOTTOMDURATIONSPICKER = 81;

  private static final int LAYOUT_POPUPBOTTOMMEETINGINFO = 82;

  private static final int LAYOUT_POPUPCENTERPRIVACYSTATEMENT = 83;

  private static final int LAYOUT_POPUPMEMBERBEAUTYPREVIEW = 84;

  private static final int LAYOUT_POPUPMEMBERBEAUTYSETTER = 85;

  private static final int LAYOUT_POPUPMEMBERPREVIEW = 86;

  /**
   * VERTUAL is spelled the same way in the R.layout name, in the tag string
   * "layout/popup_member_vertual_setter_0" and in the binding class name. The tag check compares
   * strings exactly, so all three must stay identical.
   */
  private static final int LAYOUT_POPUPMEMBERVERTUALSETTER = 87;

  private static final int LAYOUT_POPUPNETWORKTESTDESC = 88;

  private static final int LAYOUT_POPUPWHITEBOARDSHARE = 89;

  /**
   * The view_ layouts take the last nine ids, 90 to 98.
   */
  private static final int LAYOUT_VIEWABOUTUSAGREEMENTCONTENT = 90;

  private static final int LAYOUT_VIEWABOUTUSITEMCONTENT = 91;

  private static final int LAYOUT_VIEWBASEACTIVITYLAND = 92;

  private static final int LAYOUT_VIEWCONTENTBINDWECHATPHONE = 93;

  private static final int LAYOUT_VIEWEMPTYMEETING = 94;

  private static final int LAYOUT_VIEWGRAYDIVIDER = 95;

  private static final int LAYOUT_VIEWHOMEACTIONBAR = 96;

  private static final int LAYOUT_VIEWLOGINCONTENT = 97;

  /**
   * Id 98 is the highest, and it equals the number of layouts and the initial capacity of both
   * lookup tables. (98 - 1) / 50 = 1, so it is the last case of the inline switch. Ids 99 and 100
   * would still compute block 1. A 101st layout would compute (101 - 1) / 50 = 2, which the outer
   * switch in getDataBinder does not handle, so it would reach return null.
   */
  private static final int LAYOUT_VIEWMEETINGPREVIEWBARRAGE = 98;

  /**
   * This table maps each of this module's R.layout ids to its internal id. SparseIntArray keeps
   * its keys sorted and finds them by binary search, about 7 comparisons for 98 keys. It returns 0
   * for a key it does not hold, and getDataBinder relies on that as its "not found" signal. An
   * initial capacity of 98 holds every entry without growing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(98);

  static {
    // Each put must pair an R.layout constant with the internal id of the same layout name. If a
    // pair were crossed, a view would reach the wrong case, whose tag string would not match, so
    // it would throw IllegalArgumentException instead of building the wrong class. For example, a
    // view tagged "layout/activity_home_0" that reached the activity_log case would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    // The order of these puts has no effect on lookups, because SparseIntArray places each key in
    // sorted position as it is inserted; only the pairing matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_policy, LAYOUT_ACTIVITYAGREEMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_wechat_phone, LAYOUT_ACTIVITYBINDWECHATPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_wechat_verify_code, LAYOUT_ACTIVITYBINDWECHATVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_cache, LAYOUT_ACTIVITYCLEANCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crash, LAYOUT_ACTIVITYCRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_general_setting, LAYOUT_ACTIVITYGENERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_meeting, LAYOUT_ACTIVITYHISTORYMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_meeting, LAYOUT_ACTIVITYJOINMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_info, LAYOUT_ACTIVITYMEETINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_mode, LAYOUT_ACTIVITYMEETINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_room, LAYOUT_ACTIVITYMEETINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting_search_list, LAYOUT_ACTIVITYMEETINGSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_company, LAYOUT_ACTIVITYMINECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_test, LAYOUT_ACTIVITYNETWORKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_meeting, LAYOUT_ACTIVITYRESERVEMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_member, LAYOUT_ACTIVITYSELECTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_meeting, LAYOUT_ACTIVITYSTARTMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wechat_entry, LAYOUT_ACTIVITYWECHATENTRY);
    // The dialog layouts map to internal ids 30 to 41 from here on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_loading, LAYOUT_DIALOGFRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_meeting_apply, LAYOUT_DIALOGFRAGMENTMEETINGAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_meeting_leave_room, LAYOUT_DIALOGFRAGMENTMEETINGLEAVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_meeting_login, LAYOUT_DIALOGFRAGMENTMEETINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_meeting_member, LAYOUT_DIALOGFRAGMENTMEETINGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_modify_name, LAYOUT_DIALOGFRAGMENTMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_numerical, LAYOUT_DIALOGFRAGMENTNUMERICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_relogin, LAYOUT_DIALOGFRAGMENTRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_screen_share_control, LAYOUT_DIALOGFRAGMENTSCREENSHARECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_wechat_login, LAYOUT_DIALOGFRAGMENTWECHATLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_meeting_more_control, LAYOUT_DIALOGMEETINGMORECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_apply_list, LAYOUT_DIALOGMEMBERAPPLYLIST);
    // From fragment_about_us at 42 onward, entries 42 to 50 still resolve to the first block and
    // entries 51 to 62 to the second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_cache_ready, LAYOUT_FRAGMENTCLEANCACHEREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_cache_result, LAYOUT_FRAGMENTCLEANCACHERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_cache_working, LAYOUT_FRAGMENTCLEANCACHEWORKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_meeting_info, LAYOUT_FRAGMENTEDITMEETINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_submitted, LAYOUT_FRAGMENTFEEDBACKSUBMITTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_settings, LAYOUT_FRAGMENTGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_chat, LAYOUT_FRAGMENTMEETINGCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_info, LAYOUT_FRAGMENTMEETINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_info_content, LAYOUT_FRAGMENTMEETINGINFOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_list, LAYOUT_FRAGMENTMEETINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_network_monitor, LAYOUT_FRAGMENTMEETINGNETWORKMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_room_main, LAYOUT_FRAGMENTMEETINGROOMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_room_sub, LAYOUT_FRAGMENTMEETINGROOMSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_center_list, LAYOUT_FRAGMENTMESSAGECENTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_company, LAYOUT_FRAGMENTMINECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_test_ready, LAYOUT_FRAGMENTNETWORKTESTREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_test_result, LAYOUT_FRAGMENTNETWORKTESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_test_working, LAYOUT_FRAGMENTNETWORKTESTWORKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    // From here to the end of the table, every layout resolves to an internal id of 63 or more,
    // and so to the inline switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_meeting, LAYOUT_ITEMCHILDMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_message, LAYOUT_ITEMCHILDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_company_info, LAYOUT_ITEMCURRENTCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_page, LAYOUT_ITEMGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner_meeting, LAYOUT_ITEMHOMEBANNERMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner_time, LAYOUT_ITEMHOMEBANNERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_action_bar, LAYOUT_ITEMMEETINGACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_gallery_member, LAYOUT_ITEMMEETINGGALLERYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_group, LAYOUT_ITEMMEETINGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_member_apply, LAYOUT_ITEMMEETINGMEMBERAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_popup_action_bar, LAYOUT_ITEMMEETINGPOPUPACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_type, LAYOUT_ITEMMEETINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_company_info, LAYOUT_ITEMOTHERCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_picture, LAYOUT_ITEMUPLOADPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_picture_add, LAYOUT_ITEMUPLOADPICTUREADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_virtual_bg, LAYOUT_ITEMVIRTUALBG);
    // The R.layout constant is layout_header_virtual_none, and its internal id is 79.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_virtual_none, LAYOUT_LAYOUTHEADERVIRTUALNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_bottom_date_time_picker, LAYOUT_POPUPBOTTOMDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_bottom_durations_picker, LAYOUT_POPUPBOTTOMDURATIONSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_bottom_meeting_info, LAYOUT_POPUPBOTTOMMEETINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_center_privacy_statement, LAYOUT_POPUPCENTERPRIVACYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_member_beauty_preview, LAYOUT_POPUPMEMBERBEAUTYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_member_beauty_setter, LAYOUT_POPUPMEMBERBEAUTYSETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_member_preview, LAYOUT_POPUPMEMBERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_member_vertual_setter, LAYOUT_POPUPMEMBERVERTUALSETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_network_test_desc, LAYOUT_POPUPNETWORKTESTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_white_board_share, LAYOUT_POPUPWHITEBOARDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_us_agreement_content, LAYOUT_VIEWABOUTUSAGREEMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_us_item_content, LAYOUT_VIEWABOUTUSITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_activity_land, LAYOUT_VIEWBASEACTIVITYLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_bind_wechat_phone, LAYOUT_VIEWCONTENTBINDWECHATPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_meeting, LAYOUT_VIEWEMPTYMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gray_divider, LAYOUT_VIEWGRAYDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_action_bar, LAYOUT_VIEWHOMEACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_content, LAYOUT_VIEWLOGINCONTENT);
    // This is the last of the 98 puts. Every layout needs an entry here, a LAYOUT_ constant and a
    // key in InnerLayoutIdLookup. If a layout has a tag key but no entry here, getLayoutId returns
    // its id but getDataBinder still returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_meeting_preview_barrage, LAYOUT_VIEWMEETINGPREVIEWBARRAGE);
  }

  /**
   * This table maps local binding-variable ids back to their names, and only convertBrIdToString
   * reads it. There are nine entries, ids 0 to 8, in ASCII order of name: "_all" comes first
   * because '_' sorts before the lowercase letters.
   */
  public static class InnerBrLookup {
    /**
     * The field is package-private, and its capacity of 9 matches the nine puts exactly. The keys
     * are added in ascending order, so each put appends to SparseArray's sorted key array without
     * shifting earlier entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 maps to "_all", and convertBrIdToString(0) returns that string. An id below 0 or
      // above 8 finds no entry, and SparseArray.get then returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "agreeAudio");
      sKeys.put(3, "agreeVideo");
      // For example, convertBrIdToString(4) returns "isAudioOn", and convertBrIdToString(5)
      // returns "isFullScreen".
      sKeys.put(4, "isAudioOn");
      sKeys.put(5, "isFullScreen");
      sKeys.put(6, "meetingNum");
      sKeys.put(7, "shareMember");
      // The highest id is 8. A new entry needs an unused id such as 9, because SparseArray.put
      // with an existing key silently replaces that key's name.
      sKeys.put(8, "vm");
    }
  }

  /**
   * This table maps a layout tag string to its R.layout id, and only getLayoutId reads it. Each
   * key is "layout/" followed by the layout name and "_0". That is the same literal the matching
   * switch case compares with the view's tag, so a change to one must be made in both.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Lookup uses String hashing and equals, so a tag must match exactly, including case and the
     * "_0" suffix. For example, "layout/activity_home" without the suffix is not found, and
     * getLayoutId turns that into 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(98);

    static {
      // HashMap keeps no order, so the order of these puts has no effect on lookups. A repeated
      // key would silently replace the earlier R.layout id.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_agreement_policy_0", R.layout.activity_agreement_policy);
      sKeys.put("layout/activity_bind_wechat_phone_0", R.layout.activity_bind_wechat_phone);
      sKeys.put("layout/activity_bind_wechat_verify_code_0", R.layout.activity_bind_wechat_verify_code);
      sKeys.put("layout/activity_browser_0", R.layout.activity_browser);
      sKeys.put("layout/activity_clean_cache_0", R.layout.activity_clean_cache);
      sKeys.put("layout/activity_crash_0", R.layout.activity_crash);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_general_setting_0", R.layout.activity_general_setting);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_history_meeting_0", R.layout.activity_history_meeting);
      // Example trace: "layout/activity_home_0" maps to R.layout.activity_home, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 12. (12 - 1) / 50 = 0, so the binding is built in
      // internalGetViewDataBinding0.
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_join_meeting_0", R.layout.activity_join_meeting);
      sKeys.put("layout/activity_log_0", R.layout.activity_log);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_meeting_info_0", R.layout.activity_meeting_info);
      sKeys.put("layout/activity_meeting_mode_0", R.layout.activity_meeting_mode);
      sKeys.put("layout/activity_meeting_room_0", R.layout.activity_meeting_room);
      sKeys.put("layout/activity_meeting_search_list_0", R.layout.activity_meeting_search_list);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_mine_company_0", R.layout.activity_mine_company);
      sKeys.put("layout/activity_network_test_0", R.layout.activity_network_test);
      sKeys.put("layout/activity_reserve_meeting_0", R.layout.activity_reserve_meeting);
      sKeys.put("layout/activity_select_member_0", R.layout.activity_select_member);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_start_meeting_0", R.layout.activity_start_meeting);
      sKeys.put("layout/activity_user_center_0", R.layout.activity_user_center);
      sKeys.put("layout/activity_wechat_entry_0", R.layout.activity_wechat_entry);
      // The dialog keys follow the same pattern. "layout/dialog_fragment_loading_0" maps to
      // R.layout.dialog_fragment_loading, which getDataBinder resolves to internal id 30 in the
      // first block.
      sKeys.put("layout/dialog_fragment_loading_0", R.layout.dialog_fragment_loading);
      sKeys.put("layout/dialog_fragment_meeting_apply_0", R.layout.dialog_fragment_meeting_apply);
      sKeys.put("layout/dialog_fragment_meeting_leave_room_0", R.layout.dialog_fragment_meeting_leave_room);
      sKeys.put("layout/dialog_fragment_meeting_login_0", R.layout.dialog_fragment_meeting_login);
      sKeys.put("layout/dialog_fragment_meeting_member_0", R.layout.dialog_fragment_meeting_member);
      sKeys.put("layout/dialog_fragment_modify_name_0", R.layout.dialog_fragment_modify_name);
      sKeys.put("layout/dialog_fragment_numerical_0", R.layout.dialog_fragment_numerical);
      sKeys.put("layout/dialog_fragment_relogin_0", R.layout.dialog_fragment_relogin);
      sKeys.put("layout/dialog_fragment_screen_share_control_0", R.layout.dialog_fragment_screen_share_control);
      sKeys.put("layout/dialog_fragment_wechat_login_0", R.layout.dialog_fragment_wechat_login);
      sKeys.put("layout/dialog_meeting_more_control_0", R.layout.dialog_meeting_more_control);
      sKeys.put("layout/dialog_member_apply_list_0", R.layout.dialog_member_apply_list);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_clean_cache_ready_0", R.layout.fragment_clean_cache_ready);
      sKeys.put("layout/fragment_clean_cache_result_0", R.layout.fragment_clean_cache_result);
      sKeys.put("layout/fragment_clean_cache_working_0", R.layout.fragment_clean_cache_working);
      sKeys.put("layout/fragment_edit_meeting_info_0", R.layout.fragment_edit_meeting_info);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_submitted_0", R.layout.fragment_feedback_submitted);
      sKeys.put("layout/fragment_general_settings_0", R.layout.fragment_general_settings);
      sKeys.put("layout/fragment_meeting_chat_0", R.layout.fragment_meeting_chat);
      sKeys.put("layout/fragment_meeting_info_0", R.layout.fragment_meeting_info);
      sKeys.put("layout/fragment_meeting_info_content_0", R.layout.fragment_meeting_info_content);
      sKeys.put("layout/fragment_meeting_list_0", R.layout.fragment_meeting_list);
      sKeys.put("layout/fragment_meeting_network_monitor_0", R.layout.fragment_meeting_network_monitor);
      // Example trace: "layout/fragment_meeting_room_main_0" gives
      // R.layout.fragment_meeting_room_main, which maps to internal id 55. (55 - 1) / 50 = 1, so
      // the binding is built by the inline switch.
      sKeys.put("layout/fragment_meeting_room_main_0", R.layout.fragment_meeting_room_main);
      sKeys.put("layout/fragment_meeting_room_sub_0", R.layout.fragment_meeting_room_sub);
      sKeys.put("layout/fragment_message_center_list_0", R.layout.fragment_message_center_list);
      sKeys.put("layout/fragment_mine_company_0", R.layout.fragment_mine_company);
      sKeys.put("layout/fragment_network_test_ready_0", R.layout.fragment_network_test_ready);
      sKeys.put("layout/fragment_network_test_result_0", R.layout.fragment_network_test_result);
      sKeys.put("layout/fragment_network_test_working_0", R.layout.fragment_network_test_working);
      sKeys.put("layout/fragment_user_center_0", R.layout.fragment_user_center);
      sKeys.put("layout/item_child_meeting_0", R.layout.item_child_meeting);
      sKeys.put("layout/item_child_message_0", R.layout.item_child_message);
      sKeys.put("layout/item_current_company_info_0", R.layout.item_current_company_info);
      sKeys.put("layout/item_guide_page_0", R.layout.item_guide_page);
      sKeys.put("layout/item_home_banner_meeting_0", R.layout.item_home_banner_meeting);
      sKeys.put("layout/item_home_banner_time_0", R.layout.item_home_banner_time);
      sKeys.put("layout/item_meeting_action_bar_0", R.layout.item_meeting_action_bar);
      sKeys.put("layout/item_meeting_gallery_member_0", R.layout.item_meeting_gallery_member);
      sKeys.put("layout/item_meeting_group_0", R.layout.item_meeting_group);
      sKeys.put("layout/item_meeting_member_apply_0", R.layout.item_meeting_member_apply);
      sKeys.put("layout/item_meeting_popup_action_bar_0", R.layout.item_meeting_popup_action_bar);
      sKeys.put("layout/item_meeting_type_0", R.layout.item_meeting_type);
      sKeys.put("layout/item_other_company_info_0", R.layout.item_other_company_info);
      sKeys.put("layout/item_upload_picture_0", R.layout.item_upload_picture);
      sKeys.put("layout/item_upload_picture_add_0", R.layout.item_upload_picture_add);
      sKeys.put("layout/item_virtual_bg_0", R.layout.item_virtual_bg);
      // In this key, the first "layout/" is the fixed prefix that every key shares, and the second
      // "layout" is the start of the layout name layout_header_virtual_none.
      sKeys.put("layout/layout_header_virtual_none_0", R.layout.layout_header_virtual_none);
      sKeys.put("layout/popup_bottom_date_time_picker_0", R.layout.popup_bottom_date_time_picker);
      sKeys.put("layout/popup_bottom_durations_picker_0", R.layout.popup_bottom_durations_picker);
      sKeys.put("layout/popup_bottom_meeting_info_0", R.layout.popup_bottom_meeting_info);
      sKeys.put("layout/popup_center_privacy_statement_0", R.layout.popup_center_privacy_statement);
      sKeys.put("layout/popup_member_beauty_preview_0", R.layout.popup_member_beauty_preview);
      sKeys.put("layout/popup_member_beauty_setter_0", R.layout.popup_member_beauty_setter);
      sKeys.put("layout/popup_member_preview_0", R.layout.popup_member_preview);
      sKeys.put("layout/popup_member_vertual_setter_0", R.layout.popup_member_vertual_setter);
      sKeys.put("layout/popup_network_test_desc_0", R.layout.popup_network_test_desc);
      sKeys.put("layout/popup_white_board_share_0", R.layout.popup_white_board_share);
      sKeys.put("layout/view_about_us_agreement_content_0", R.layout.view_about_us_agreement_content);
      sKeys.put("layout/view_about_us_item_content_0", R.layout.view_about_us_item_content);
      sKeys.put("layout/view_base_activity_land_0", R.layout.view_base_activity_land);
      sKeys.put("layout/view_content_bind_wechat_phone_0", R.layout.view_content_bind_wechat_phone);
      sKeys.put("layout/view_empty_meeting_0", R.layout.view_empty_meeting);
      sKeys.put("layout/view_gray_divider_0", R.layout.view_gray_divider);
      sKeys.put("layout/view_home_action_bar_0", R.layout.view_home_action_bar);
      sKeys.put("layout/view_login_content_0", R.layout.view_login_content);
      // This is the last of the 98 keys; the table's capacity of 98 is the same figure as this
      // count.
      sKeys.put("layout/view_meeting_preview_barrage_0", R.layout.view_meeting_preview_barrage);
    }
  }

  /**
   * Builds bindings only for internal ids 1 through 50. Each case returns a new BindingImpl over
   * component and view when tag equals that layout's "layout/<name>_0" literal. Otherwise it
   * throws IllegalArgumentException naming the layout and the tag it received. The method is
   * public and static and has no null check of its own. A direct call with a null tag fails the
   * equals test and throws with "Received: null". An id outside 1 to 50 falls through to null.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId must be a value from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id. The case
    // labels are the LAYOUT_ constants, not resource ids.
    switch(internalId) {
      // (1 - 1) / 50 = 0, so getDataBinder sends activity_about_us, internal id 1, to this method.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The string literal is the receiver of equals. equals returns false for a null tag, or
        // for a tag that is not a String, rather than throwing NullPointerException or
        // ClassCastException.
        if ("layout/activity_about_us_0".equals(tag)) {
          // Each call constructs a new object; nothing is cached, so two calls for the same view
          // return two distinct binding instances.
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // This throw is reached when the tag names a different layout or a suffix other than _0.
        // For example, the tag "layout/activity_about_us_1" gives the message "The tag for
        // activity_about_us is invalid. Received: layout/activity_about_us_1".
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGREEMENTPOLICY: {
        if ("layout/activity_agreement_policy_0".equals(tag)) {
          return new ActivityAgreementPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDWECHATPHONE: {
        if ("layout/activity_bind_wechat_phone_0".equals(tag)) {
          return new ActivityBindWechatPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_wechat_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDWECHATVERIFYCODE: {
        if ("layout/activity_bind_wechat_verify_code_0".equals(tag)) {
          return new ActivityBindWechatVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_wechat_verify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBROWSER: {
        if ("layout/activity_browser_0".equals(tag)) {
          return new ActivityBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLEANCACHE: {
        if ("layout/activity_clean_cache_0".equals(tag)) {
          return new ActivityCleanCacheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clean_cache is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRASH: {
        if ("layout/activity_crash_0".equals(tag)) {
          return new ActivityCrashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERALSETTING: {
        if ("layout/activity_general_setting_0".equals(tag)) {
          return new ActivityGeneralSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_general_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYMEETING: {
        if ("layout/activity_history_meeting_0".equals(tag)) {
          return new ActivityHistoryMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_meeting is invalid. Received: " + tag);
      }
      // Internal id 12: (12 - 1) / 50 = 0, so this case handles every activity_home view.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOINMEETING: {
        if ("layout/activity_join_meeting_0".equals(tag)) {
          return new ActivityJoinMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOG: {
        if ("layout/activity_log_0".equals(tag)) {
          return new ActivityLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGINFO: {
        if ("layout/activity_meeting_info_0".equals(tag)) {
          return new ActivityMeetingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGMODE: {
        if ("layout/activity_meeting_mode_0".equals(tag)) {
          return new ActivityMeetingModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_mode is invalid. Received: " + tag);
      }
      // Internal id 18 for activity_meeting_room; it takes the same first-block path as ids 1 to
      // 50.
      case  LAYOUT_ACTIVITYMEETINGROOM: {
        if ("layout/activity_meeting_room_0".equals(tag)) {
          return new ActivityMeetingRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETINGSEARCHLIST: {
        if ("layout/activity_meeting_search_list_0".equals(tag)) {
          return new ActivityMeetingSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting_search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINE: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINECOMPANY: {
        if ("layout/activity_mine_company_0".equals(tag)) {
          return new ActivityMineCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_company is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKTEST: {
        if ("layout/activity_network_test_0".equals(tag)) {
          return new ActivityNetworkTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESERVEMEETING: {
        if ("layout/activity_reserve_meeting_0".equals(tag)) {
          return new ActivityReserveMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reserve_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTMEMBER: {
        if ("layout/activity_select_member_0".equals(tag)) {
          return new ActivitySelectMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTMEETING: {
        if ("layout/activity_start_meeting_0".equals(tag)) {
          return new ActivityStartMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCENTER: {
        if ("layout/activity_user_center_0".equals(tag)) {
          return new ActivityUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATENTRY: {
        if ("layout/activity_wechat_entry_0".equals(tag)) {
          return new ActivityWechatEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wechat_entry is invalid. Received: " + tag);
      }
      // First dialog case, id 30: (30 - 1) / 50 = 0. The dialog cases run from here through id 41
      // without a gap.
      case  LAYOUT_DIALOGFRAGMENTLOADING: {
        if ("layout/dialog_fragment_loading_0".equals(tag)) {
          return new DialogFragmentLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMEETINGAPPLY: {
        if ("layout/dialog_fragment_meeting_apply_0".equals(tag)) {
          return new DialogFragmentMeetingApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meeting_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMEETINGLEAVEROOM: {
        if ("layout/dialog_fragment_meeting_leave_room_0".equals(tag)) {
          return new DialogFragmentMeetingLeaveRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meeting_leave_room is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMEETINGLOGIN: {
        if ("layout/dialog_fragment_meeting_login_0".equals(tag)) {
          return new DialogFragmentMeetingLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meeting_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMEETINGMEMBER: {
        if ("layout/dialog_fragment_meeting_member_0".equals(tag)) {
          return new DialogFragmentMeetingMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_meeting_member is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTMODIFYNAME: {
        if ("layout/dialog_fragment_modify_name_0".equals(tag)) {
          return new DialogFragmentModifyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_modify_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTNUMERICAL: {
        if ("layout/dialog_fragment_numerical_0".equals(tag)) {
          return new DialogFragmentNumericalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_numerical is invalid. Received: " + tag);
      }
      // Internal id 37. The tag must be exactly "layout/dialog_fragment_relogin_0".
      case  LAYOUT_DIALOGFRAGMENTRELOGIN: {
        if ("layout/dialog_fragment_relogin_0".equals(tag)) {
          return new DialogFragmentReloginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_relogin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTSCREENSHARECONTROL: {
        if ("layout/dialog_fragment_screen_share_control_0".equals(tag)) {
          return new DialogFragmentScreenShareControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_screen_share_control is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTWECHATLOGIN: {
        if ("layout/dialog_fragment_wechat_login_0".equals(tag)) {
          return new DialogFragmentWechatLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_wechat_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMEETINGMORECONTROL: {
        if ("layout/dialog_meeting_more_control_0".equals(tag)) {
          return new DialogMeetingMoreControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_meeting_more_control is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMEMBERAPPLYLIST: {
        if ("layout/dialog_member_apply_list_0".equals(tag)) {
          return new DialogMemberApplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_member_apply_list is invalid. Received: " + tag);
      }
      // The fragment cases start here at id 42. Only 42 to 50 are built in this method; the
      // remaining fragments, 51 to 62, are built in getDataBinder.
      case  LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLEANCACHEREADY: {
        if ("layout/fragment_clean_cache_ready_0".equals(tag)) {
          return new FragmentCleanCacheReadyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clean_cache_ready is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLEANCACHERESULT: {
        if ("layout/fragment_clean_cache_result_0".equals(tag)) {
          return new FragmentCleanCacheResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clean_cache_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLEANCACHEWORKING: {
        if ("layout/fragment_clean_cache_working_0".equals(tag)) {
          return new FragmentCleanCacheWorkingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clean_cache_working is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITMEETINGINFO: {
        if ("layout/fragment_edit_meeting_info_0".equals(tag)) {
          return new FragmentEditMeetingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_meeting_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKSUBMITTED: {
        if ("layout/fragment_feedback_submitted_0".equals(tag)) {
          return new FragmentFeedbackSubmittedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_submitted is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENERALSETTINGS: {
        if ("layout/fragment_general_settings_0".equals(tag)) {
          return new FragmentGeneralSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general_settings is invalid. Received: " + tag);
      }
      // Id 50 is the last case in this method. Every id from 1 to 50 has a case here, so
      // getDataBinder never gets null back from this call.
      case  LAYOUT_FRAGMENTMEETINGCHAT: {
        if ("layout/fragment_meeting_chat_0".equals(tag)) {
          return new FragmentMeetingChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meeting_chat is invalid. Received: " + tag);
      }
    }
    // This line is reached only when internalId has no case here, that is, any id outside 1 to 50.
    // getDataBinder passes only ids 1 to 50, all of which return or throw above.
    return null;
  }

  /**
   * Builds the binding for a layout with a single root view, in three steps: R.layout id to
   * internal id, internal id to block, block to constructor. If the layoutId is not in this
   * class's table, the lookup gives 0 and the method returns null without reading the view's tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default argument returns 0 for an absent key. No LAYOUT_ constant
    // is 0, so 0 reliably means the layout is not one of this class's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Everything below runs only for a known layout. For any other layout the view is never
    // touched, so a view with no tag causes no error here.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to both the first block and the inline switch. Each case
      // then compares it with its own "layout/<name>_0" literal.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any case. This check stops
      // it early with a plain RuntimeException, separate from the IllegalArgumentException that
      // each case throws for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases: id 1 gives 0 / 50 = 0, and id 50 gives 49 / 50 = 0, so both go to
      // internalGetViewDataBinding0. Id 51 gives 50 / 50 = 1, and id 98 gives 97 / 50 = 1, so both
      // go to the inline switch. localizedLayoutId is at least 1 at this point, so the integer
      // division never yields a negative index.
      switch(methodIndex) {
        case 0: {
          // Every id from 1 to 50 has a case in the method called here, so each call either
          // returns a binding or throws.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 98 are handled in this block. Ids 99 and 100 would also compute block 1, but
        // would match no inner case and reach the final return null.
        case 1: {
          // The inner switch tests the full internal id again, not an offset within the block. Its
          // labels are the LAYOUT_ constants, so they stay correct after renumbering as long as
          // each id stays between 51 and 100.
          switch(localizedLayoutId) {
            // Internal id 51, the first case in this block. Its tag rule and exception are the
            // same as in the first block.
            case  LAYOUT_FRAGMENTMEETINGINFO: {
              if ("layout/fragment_meeting_info_0".equals(tag)) {
                return new FragmentMeetingInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_meeting_info is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMEETINGINFOCONTENT: {
              if ("layout/fragment_meeting_info_content_0".equals(tag)) {
                return new FragmentMeetingInfoContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_meeting_info_content is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMEETINGLIST: {
              if ("layout/fragment_meeting_list_0".equals(tag)) {
                return new FragmentMeetingListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_meeting_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMEETINGNETWORKMONITOR: {
              if ("layout/fragment_meeting_network_monitor_0".equals(tag)) {
                return new FragmentMeetingNetworkMonitorBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_meeting_network_monitor is invalid. Received: " + tag);
            }
            // Internal id 55. The example key "layout/fragment_meeting_room_main_0" in
            // InnerLayoutIdLookup leads to this case.
            case  LAYOUT_FRAGMENTMEETINGROOMMAIN: {
              if ("layout/fragment_meeting_room_main_0".equals(tag)) {
                return new FragmentMeetingRoomMainBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_meeting_room_main is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMEETINGROOMSUB: {
              if ("layout/fragment_meeting_room_sub_0".equals(tag)) {
                return new FragmentMeetingRoomSubBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_meeting_room_sub is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMESSAGECENTERLIST: {
              if ("layout/fragment_message_center_list_0".equals(tag)) {
                return new FragmentMessageCenterListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_message_center_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINECOMPANY: {
              if ("layout/fragment_mine_company_0".equals(tag)) {
                return new FragmentMineCompanyBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_mine_company is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNETWORKTESTREADY: {
              if ("layout/fragment_network_test_ready_0".equals(tag)) {
                return new FragmentNetworkTestReadyBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_network_test_ready is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNETWORKTESTRESULT: {
              if ("layout/fragment_network_test_result_0".equals(tag)) {
                return new FragmentNetworkTestResultBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_network_test_result is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNETWORKTESTWORKING: {
              if ("layout/fragment_network_test_working_0".equals(tag)) {
                return new FragmentNetworkTestWorkingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_network_test_working is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTUSERCENTER: {
              if ("layout/fragment_user_center_0".equals(tag)) {
                return new FragmentUserCenterBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
            }
            // The item layouts start here at internal id 63 and run to 78.
            case  LAYOUT_ITEMCHILDMEETING: {
              if ("layout/item_child_meeting_0".equals(tag)) {
                return new ItemChildMeetingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_child_meeting is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHILDMESSAGE: {
              if ("layout/item_child_message_0".equals(tag)) {
                return new ItemChildMessageBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_child_message is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCURRENTCOMPANYINFO: {
              if ("layout/item_current_company_info_0".equals(tag)) {
                return new ItemCurrentCompanyInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_current_company_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMGUIDEPAGE: {
              if ("layout/item_guide_page_0".equals(tag)) {
                return new ItemGuidePageBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_guide_page is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMHOMEBANNERMEETING: {
              if ("layout/item_home_banner_meeting_0".equals(tag)) {
                return new ItemHomeBannerMeetingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_home_banner_meeting is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMHOMEBANNERTIME: {
              if ("layout/item_home_banner_time_0".equals(tag)) {
                return new ItemHomeBannerTimeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_home_banner_time is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMEETINGACTIONBAR: {
              if ("layout/item_meeting_action_bar_0".equals(tag)) {
                return new ItemMeetingActionBarBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_meeting_action_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMEETINGGALLERYMEMBER: {
              if ("layout/item_meeting_gallery_member_0".equals(tag)) {
                return new ItemMeetingGalleryMemberBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_meeting_gallery_member is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMEETINGGROUP: {
              if ("layout/item_meeting_group_0".equals(tag)) {
                return new ItemMeetingGroupBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_meeting_group is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMEETINGMEMBERAPPLY: {
              if ("layout/item_meeting_member_apply_0".equals(tag)) {
                return new ItemMeetingMemberApplyBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_meeting_member_apply is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMEETINGPOPUPACTIONBAR: {
              if ("layout/item_meeting_popup_action_bar_0".equals(tag)) {
                return new ItemMeetingPopupActionBarBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_meeting_popup_action_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMEETINGTYPE: {
              if ("layout/item_meeting_type_0".equals(tag)) {
                return new ItemMeetingTypeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_meeting_type is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMOTHERCOMPANYINFO: {
              if ("layout/item_other_company_info_0".equals(tag)) {
                return new ItemOtherCompanyInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_other_company_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUPLOADPICTURE: {
              if ("layout/item_upload_picture_0".equals(tag)) {
                return new ItemUploadPictureBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_upload_picture is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUPLOADPICTUREADD: {
              if ("layout/item_upload_picture_add_0".equals(tag)) {
                return new ItemUploadPictureAddBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_upload_picture_add is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVIRTUALBG: {
              if ("layout/item_virtual_bg_0".equals(tag)) {
                return new ItemVirtualBgBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_virtual_bg is invalid. Received: " + tag);
            }
            // Internal id 79. Its tag literal repeats "layout" twice, because the layout's own
            // name begins with layout_.
            case  LAYOUT_LAYOUTHEADERVIRTUALNONE: {
              if ("layout/layout_header_virtual_none_0".equals(tag)) {
                return new LayoutHeaderVirtualNoneBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_header_virtual_none is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPBOTTOMDATETIMEPICKER: {
              if ("layout/popup_bottom_date_time_picker_0".equals(tag)) {
                return new PopupBottomDateTimePickerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_bottom_date_time_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPBOTTOMDURATIONSPICKER: {
              if ("layout/popup_bottom_durations_picker_0".equals(tag)) {
                return new PopupBottomDurationsPickerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_bottom_durations_picker is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPBOTTOMMEETINGINFO: {
              if ("layout/popup_bottom_meeting_info_0".equals(tag)) {
                return new PopupBottomMeetingInfoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_bottom_meeting_info is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPCENTERPRIVACYSTATEMENT: {
              if ("layout/popup_center_privacy_statement_0".equals(tag)) {
                return new PopupCenterPrivacyStatementBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_center_privacy_statement is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPMEMBERBEAUTYPREVIEW: {
              if ("layout/popup_member_beauty_preview_0".equals(tag)) {
                return new PopupMemberBeautyPreviewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_member_beauty_preview is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPMEMBERBEAUTYSETTER: {
              if ("layout/popup_member_beauty_setter_0".equals(tag)) {
                return new PopupMemberBeautySetterBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_member_beauty_setter is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPMEMBERPREVIEW: {
              if ("layout/popup_member_preview_0".equals(tag)) {
                return new PopupMemberPreviewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_member_preview is invalid. Received: " + tag);
            }
            // Internal id 87. The tag literal and the class name carry the same VERTUAL spelling
            // as the R.layout name.
            case  LAYOUT_POPUPMEMBERVERTUALSETTER: {
              if ("layout/popup_member_vertual_setter_0".equals(tag)) {
                return new PopupMemberVertualSetterBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_member_vertual_setter is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPNETWORKTESTDESC: {
              if ("layout/popup_network_test_desc_0".equals(tag)) {
                return new PopupNetworkTestDescBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_network_test_desc is invalid. Received: " + tag);
            }
            case  LAYOUT_POPUPWHITEBOARDSHARE: {
              if ("layout/popup_white_board_share_0".equals(tag)) {
                return new PopupWhiteBoardShareBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for popup_white_board_share is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWABOUTUSAGREEMENTCONTENT: {
              if ("layout/view_about_us_agreement_content_0".equals(tag)) {
                return new ViewAboutUsAgreementContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_about_us_agreement_content is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWABOUTUSITEMCONTENT: {
              if ("layout/view_about_us_item_content_0".equals(tag)) {
                return new ViewAboutUsItemContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_about_us_item_content is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWBASEACTIVITYLAND: {
              if ("layout/view_base_activity_land_0".equals(tag)) {
                return new ViewBaseActivityLandBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_base_activity_land is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWCONTENTBINDWECHATPHONE: {
              if ("layout/view_content_bind_wechat_phone_0".equals(tag)) {
                return new ViewContentBindWechatPhoneBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_content_bind_wechat_phone is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWEMPTYMEETING: {
              if ("layout/view_empty_meeting_0".equals(tag)) {
                return new ViewEmptyMeetingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_empty_meeting is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWGRAYDIVIDER: {
              if ("layout/view_gray_divider_0".equals(tag)) {
                return new ViewGrayDividerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_gray_divider is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWHOMEACTIONBAR: {
              if ("layout/view_home_action_bar_0".equals(tag)) {
                return new ViewHomeActionBarBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_home_action_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWLOGINCONTENT: {
              if ("layout/view_login_content_0".equals(tag)) {
                return new ViewLoginContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_login_content is invalid. Received: " + tag);
            }
            // Internal id 98, the last case. A new layout that sorts after this name would take id
            // 99 and would need its own case in this block.
            case  LAYOUT_VIEWMEETINGPREVIEWBARRAGE: {
              if ("layout/view_meeting_preview_barrage_0".equals(tag)) {
                return new ViewMeetingPreviewBarrageBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_meeting_preview_barrage is invalid. Received: " + tag);
            }
          }
        }
      }
    }
    // Reached when the layout id is not in this class's table, or when methodIndex is neither 0
    // nor 1. Every case matched above has already returned a binding or thrown.
    return null;
  }

  /**
   * Overload for a layout given as several root views. With the tables as they are, it never
   * returns a binding. An empty array returns null before any lookup. For a known layout, a null
   * tag on views[0] throws RuntimeException. Every other path returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below cannot throw ArrayIndexOutOfBoundsException. A
    // null array still throws NullPointerException at views.length.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: an unknown R.layout id gives 0, and the tag
    // check below is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for an empty array, for a layout id not in this class's table, and for a known
    // layout whose first view does have a tag.
    return null;
  }

  /**
   * Turns a tag string into the R.layout id that getDataBinder accepts. Null returns 0 before any
   * lookup, and an unknown string also returns 0. Example: "layout/view_gray_divider_0" returns
   * R.layout.view_gray_divider. INTERNAL_LAYOUT_ID_LOOKUP maps that id to 95, and (95 - 1) / 50 =
   * 1 then sends it to the inline switch.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap.get(null) would also find nothing here, since no null key is stored. The explicit
    // test returns 0 without a map lookup.
    if (tag == null) {
      return 0;
    }
    // tmpVal is null when the tag is not one of the 98 keys, for example a tag with a suffix other
    // than _0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes tmpVal only when it is non-null. Unboxing a null Integer would throw
    // NullPointerException, so a missing key returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a local id from 0 to 8 in InnerBrLookup; any other id returns
   * null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get finds the key by binary search over its nine sorted keys and returns null
    // when the id is absent.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding six new mapper instances: the androidx baseAdapters
   * mapper, then the mappers of the toolkit, base, business, ui and upgrade packages. This class
   * only lists these mappers; none of its own methods calls them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below. Adding a seventh still works, but the
    // list then grows once.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base-adapters mapper is added first; the list keeps the order in which the
    // entries are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.toolkit.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.twhmeeting.base.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.twhmeeting.business.DataBinderMapperImpl());
    result.add(new cn.com.brivirio.twhmeeting.ui.DataBinderMapperImpl());
    // The sixth and last entry, which fills the capacity set above exactly.
    result.add(new cn.com.brivirio.twhmeeting.upgrade.DataBinderMapperImpl());
    // The caller receives its own ArrayList. Because the list is built anew on each call, changing
    // it does not affect later calls.
    return result;
  }
}
