// Stand-in for the vendor IM SDK (NIM, not served by any registry): one passthrough notification.
package com.netease.nimlib.sdk.passthrough.model

class PassthroughNotifyData(val body: String?)
