/*
 * Checks each edit against inputRegex by building the text the edit would produce; the filter
 * returns null to keep the edit or an empty string to drop the inserted characters.
 */
package cn.com.brivirio.twhmeeting.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An input that takes only text matching [inputRegex]: an edit whose result doesn't match is
 * refused. With no regex set it takes any text.
 */
class RegexEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var inputRegex: Regex? = null

    init {
        // += appends, so filters from the layout, such as a max length, stay in place.
        filters += InputFilter { source, start, end, dest, dstart, dend ->
            val regex = inputRegex ?: return@InputFilter null
            val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
            if (regex.matches(result)) null else ""
        }
    }
}
