// Stand-in for the Huawei Cloud IoT device SDK (not served): hands on to Eclipse Paho, against the broker the server gives.
package com.huaweicloud.sdk.iot.device.transport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A message received on a custom topic, as put in the broadcast extra "customized_topic_message".
 */
@Parcelize
class RawMessage(val payload: ByteArray) : Parcelable
