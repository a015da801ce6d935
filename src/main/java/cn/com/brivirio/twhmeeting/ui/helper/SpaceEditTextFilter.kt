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
        val destLength = dest?.length ?: 0
        val destAdd = end - start

        // Length after the edit is current + inserted − replaced. For example, 10 + 2 − 0 = 12 is
        // over 11 and is rejected. Spaces count toward the 11.
        val sourceLength = destLength + destAdd - (dend - dstart)
        if (sourceLength > 11) {
            return ""
        }
        // Null accepts the input unchanged.
        return null
    }
}
