package cn.com.brivirio.twhmeeting.meeting.view

/** 主持人同意开麦弹窗的确认回调：打开麦克风 */
typealias AgreeMicPopupCallback = BaseMeetingActivityShowAgreeMicPopup

/** 主持人同意开视频弹窗的确认回调：打开摄像头 */
typealias AgreeVideoPopupCallback = BaseMeetingActivityShowAgreeVideoPopup

/** 全员控制提示弹窗的“举手申请”：按控制类型举手 */
typealias InitObserverAcceptAction = InitObserverTripleAction

/** 全员控制提示弹窗的“知道了”：不做处理 */
val InitObserverDismissAction = InitObserverNoopAction
