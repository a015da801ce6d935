/*
 * Gives Gson a reified type token for reading an ArrayList of MemberApply entries.
 */
package cn.com.brivirio.twhmeeting.meeting.control

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class GetMemberApplyListMemberListType:TypeToken<ArrayList<MemberApply>>()
