package cn.com.brivirio.rtclib.ext

import cn.com.brivirio.rtclib.data.MeetingParams

/**
 * @desc   网易云会议参数对象
 */
class NetEaseMeetingParam : MeetingParams()
