/*
 * Data holder whose identifying fields are private; only rootConfig and publicConfig are readable
 * from outside.
 */
package cn.com.brivirio.twhmeeting.meeting.data.bean

data class RootConfig(
    private var meetingId: String,
    private var uid: String,
    private var configType: String,
    var rootConfig: String,
    var publicConfig: String
)
