/*
 * Process-wide registry of MemberAudioObserver lists keyed by member key, created lazily with
 * double-checked locking so concurrent first calls share one instance. addObserver appends to a
 * key's list, removeObserver strips an observer from every list, and notifyVolumeChanged hands a
 * scaled volume to one key's observers. Lists live in a map typed Any and are cast back on each
 * use.
 */
package cn.com.brivirio.rtclib.helper

import cn.com.brivirio.rtclib.TwhMeeting

class MemberObserver {

    companion object {
        @Volatile
        private var current: MemberObserver? = null

        /** The same instance as [getInstance]. */
        @get:JvmName("instance")
        val instance: MemberObserver
            get() = getInstance()

        fun getInstance(): MemberObserver {
            return current ?: synchronized(this) {
                current ?: MemberObserver().also { current = it }
            }
        }
    }

    val observers = mutableMapOf<String?, Any>()

    fun addObserver(key: String?, observer: MemberAudioObserver) {
        if (key == null) {
            return
        }

        val observerList = observers.getOrPut(key) { mutableListOf<Any>() } as MutableList<MemberAudioObserver>
        // An observer already on this key is not added again, so it hears each change once.
        if (observer !in observerList) observerList.add(observer)
    }

    /** Takes [observer] off every key. */
    fun removeObserver(observer: MemberAudioObserver) {
        // Lists left empty stay in the map under their keys.
        observers.values.forEach { (it as MutableList<*>).remove(observer) }
    }

    /**
     * Volume is multiplied by 100 before delivery, e.g. 3 becomes 300, and the log line is written
     * once per observer. A null key reaches no one, since addObserver never stores one.
     */
    fun notifyVolumeChanged(volume: Int, key: String?) {
        if (observers.containsKey(key)) {
            (observers[key] as List<MemberAudioObserver>?)?.forEach {
                TwhMeeting.log("成员音量 音量改变")
                it.onVolumeChanged(volume * 100, key)
            }
        }
    }

    interface MemberAudioObserver {
        fun onActiveChanged(uuid: String?)

        fun onAudioChanged(uuid: String?)

        fun onVolumeChanged(volume: Int, uuid: String?)
    }

}
