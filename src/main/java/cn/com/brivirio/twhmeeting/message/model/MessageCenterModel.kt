/*
 * Forwards message list, count and status requests to MeetingDataRepository and writes each result
 * to its own SingleLiveData field for observers. The methods share no state besides these fields,
 * so they can be called in any order. On failure no error is passed on: the list becomes null, the
 * count zero and the update flag false.
 */
package cn.com.brivirio.twhmeeting.message.model

import cn.com.brivirio.twhmeeting.base.data.livedata.SingleLiveData
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import cn.com.brivirio.twhmeeting.meeting.repository.MeetingDataRepository
import cn.com.brivirio.twhmeeting.message.data.bean.MessageListWrapper
import cn.com.brivirio.twhmeeting.message.data.enums.MessageActionType
import cn.com.brivirio.twhmeeting.message.data.enums.MessageQueryType

class MessageCenterModel : BaseViewModel() {
    val messageListLiveData = SingleLiveData<MessageListWrapper?>()
    /**
     * The count is paired with the query type it was requested for, because one field carries
     * results for every type.
     */
    val messageCountLiveData = SingleLiveData<Pair<MessageQueryType, Int?>>()
    /**
     * Holds whether the update succeeded, together with the query type it was issued for.
     */
    val messageUpdateLiveData = SingleLiveData<Pair<Boolean, MessageQueryType>>()

    /**
     * 获取消息列表
     */
    fun getMessageInfoList(messageQueryType: MessageQueryType, pageNum: Int) {
        MeetingDataRepository.getMessageInfoList(messageQueryType, pageNum) {
            ok = {
                messageListLiveData.value = it?.data
            }
            fail = {
                messageListLiveData.value = null
            }
        }
    }

    /**
     * 查询消息数量
     */
    fun queryMessageCount(messageQueryType: MessageQueryType) {
        MeetingDataRepository.queryMessageCount(messageQueryType) {
            ok = {
                messageCountLiveData.value = messageQueryType to it?.data
            }
            // A failure reports zero, while a successful reply without data still gives null.
            fail = {
                messageCountLiveData.value = messageQueryType to 0
            }
        }
    }

    /**
     * 操作消息
     */
    fun updateMessageStatus(
        messageQueryType: MessageQueryType,
        messageActionType: MessageActionType,
        messageId: String?
    ) {
        MeetingDataRepository.updateMessageStatus(messageQueryType, messageActionType, messageId) {
            ok = {
                messageUpdateLiveData.value = true to messageQueryType
            }
            fail = {
                messageUpdateLiveData.value = false to messageQueryType
            }
        }
    }
}
