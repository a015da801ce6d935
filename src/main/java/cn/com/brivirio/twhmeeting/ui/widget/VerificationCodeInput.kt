/*
 * All six boxes share one handler: each box's text watcher calls onBoxChanged with its index,
 * which moves focus forward and reports the joined code once every box is full. The delete key on
 * an empty box clears the box before it and focuses that box.
 */
package cn.com.brivirio.twhmeeting.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * A row of one-digit boxes for an SMS code. Typing moves on to the next box, deleting in an empty
 * box moves back, and once every box holds a digit the listener gets the whole code.
 */
class VerificationCodeInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onComplete(content: String?)
    }

    private var listener: Listener? = null
    private val boxes: List<AppCompatEditText> = List(BOX_COUNT) { index ->
        AppCompatEditText(context).apply {
            gravity = Gravity.CENTER
            inputType = InputType.TYPE_CLASS_NUMBER
            // LengthFilter(1) caps each box at one character, so six filled boxes always join into
            // a six-character code.
            filters = arrayOf(InputFilter.LengthFilter(1))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = onBoxChanged(index)
            })
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && text.isNullOrEmpty() && index > 0
                ) {
                    // Clearing the previous box fires its watcher, but onBoxChanged returns at
                    // once for an empty box, so focus is not pushed forward again.
                    boxes[index - 1].run { text?.clear(); requestFocus() }
                    true
                } else false
            }
        }
    }

    init {
        orientation = HORIZONTAL
        boxes.forEach { addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)) }
    }

    fun setOnCompleteListener(listener: Listener?) {
        this.listener = listener
    }

    private fun onBoxChanged(index: Int) {
        // Empty boxes neither move focus nor report, so deleting never triggers onComplete.
        if (boxes[index].text.isNullOrEmpty()) return
        if (index + 1 < BOX_COUNT) boxes[index + 1].requestFocus()
        val content = boxes.joinToString("") { it.text.toString() }
        // This runs after every non-empty change, so editing any digit while all six boxes are
        // full reports the code again.
        if (content.length == BOX_COUNT) listener?.onComplete(content)
    }

    private companion object {
        const val BOX_COUNT = 6
    }
}
