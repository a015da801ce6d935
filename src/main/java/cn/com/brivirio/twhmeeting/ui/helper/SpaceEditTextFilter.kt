package cn.com.brivirio.twhmeeting.ui.helper

import android.text.InputFilter
import android.text.Spanned

class SpaceEditTextFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        source?.let {
            // Any character other than a digit or a space drops the whole insertion.
            if (source.contains(Regex("[^\\d ]")))
                return ""
        }
        val destLength = dest?.count { it != ' ' } ?: 0
        val destAdd = source?.subSequence(start, end)?.count { it != ' ' } ?: 0

        // Digits after the edit are current + inserted − replaced. For example, 10 + 2 − 0 = 12 is
        // over 11 and is rejected. The spaces SpaceInputWatcher puts between groups don't count.
        val sourceLength = destLength + destAdd - (dest?.subSequence(dstart, dend)?.count { it != ' ' } ?: 0)
        if (sourceLength > 11) {
            return ""
        }
        // Null accepts the input unchanged.
        return null
    }
}
