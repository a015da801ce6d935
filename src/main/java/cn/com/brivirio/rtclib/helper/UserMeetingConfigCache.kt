/*
 * Reads and writes per-user meeting data in the default MMKV store: meeting settings, virtual
 * background pictures kept as JSON, and the account, each under its own fixed key.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.data.Account
import cn.com.brivirio.rtclib.data.MeetingSetting
import cn.com.brivirio.rtclib.data.VirtualPicture
import cn.com.brivirio.toolkit.utils.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object UserMeetingConfigCache {

    /**
     * 用户会议设置项
     */
    fun getConfigCache(): MeetingSetting {
        // Falls back to a fresh MeetingSetting when nothing is stored under the key.
        return MMKV.defaultMMKV().decodeParcelable(
            MeetingSetting::class.java,
            "key_user_meeting_config"
        ) ?: MeetingSetting()
    }

    /**
     * 虚拟背景图片
     */
    fun getVirtualBackgroundPics(): ArrayList<VirtualPicture> {
        // When fromJson yields null, an empty list is returned, so callers never get null.
        return GsonUtils.fromJson(
            MMKV.defaultMMKV().decodeString("key_meeting_virtual_all_pic"),
            object : TypeToken<ArrayList<VirtualPicture>>() {}.type
        ) ?: arrayListOf()
    }

    /** The room-kit account the meeting layer logs in with when it is given none. */
    fun getAccount(): Account? = MMKV.defaultMMKV().decodeParcelable(Account::class.java, KEY_ACCOUNT)

    fun saveAccount(account: Account) {
        MMKV.defaultMMKV().encode(KEY_ACCOUNT, account)
    }

    fun removeAccount() {
        MMKV.defaultMMKV().removeValueForKey(KEY_ACCOUNT)
    }

    /**
     * Shared by getAccount, saveAccount and removeAccount; changing it orphans any account already
     * stored.
     */
    private const val KEY_ACCOUNT = "key_meeting_account"
}
