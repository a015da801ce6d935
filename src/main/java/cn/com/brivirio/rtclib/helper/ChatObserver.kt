/*
 * Lazily creates one shared ChatObserver through double-checked locking and keeps
 * ChatAttachmentProgressObserver lists per string key, in a map typed Any that is cast back on
 * use. A null key is ignored, and the same observer added twice sits in its list twice.
 */
package cn.com.brivirio.rtclib.helper

class ChatObserver {
    companion object {
        @Volatile
        private var instance: ChatObserver? = null

        fun getInstance(): ChatObserver {
            return instance ?: synchronized(this) {
                instance ?: ChatObserver().also { instance = it }
            }
        }
    }

    val observers = mutableMapOf<String, Any>()

    fun addObserver(key: String?, observer: ChatAttachmentProgressObserver) {
        if (key == null) {
            return
        }

        val observerList = observers.getOrPut(key) { mutableListOf<Any>() } as MutableList<ChatAttachmentProgressObserver>
        observerList.add(observer)
    }

    interface ChatAttachmentProgressObserver {
        fun onProgress(path: String?, progress: Double)
    }
}
