/*
 * Regroups a ClearEditText's digits into threes separated by single spaces as the user types.
 * onTextChanged works out the cursor target and stores it in selectPosition. afterTextChanged
 * rebuilds the grouped text, records it in lastString and writes it back, which re-enters this
 * watcher. Deleting a space deletes the digit before it instead.
 */
package cn.com.brivirio.twhmeeting.ui.helper

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher

import cn.com.brivirio.twhmeeting.ui.widget.ClearEditText

/**
 * 自定义输入框空格监听
 */
class SpaceInputWatcher(private val editText: ClearEditText) : TextWatcher {
    /**
     * Last formatted text, which the deletion branch compares against with its spaces removed.
     */
    private var lastString: String? = null
    private var selectPosition = 0

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val editText = this.editText
        if (i == 0 && i2 > 1 && editText.selectionStart == 0) {
            return
        }
        val str = editText.text.toString()
        var start = 0
        var end = str.length - 1
        var flag = false
        // Trims characters up to ' ' from both ends: the front is scanned until flag flips, then
        // the back, so " 12 " gives start 1 and end 2.
        while (start <= end) {
            val c = str[if (!flag) start else end]
            val temp = c <= ' '
            if (!flag) {
                if (temp)
                    start++
                else
                    flag = true
            } else {
                if (temp)
                    end--
                else break
            }
        }
        val text = str.subSequence(start, end + 1).toString()
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 判断是否是删除字符
        if (i1 > 0 && i2 == 0) {
            this.selectPosition = i
            if (TextUtils.isEmpty(lastString)) {
                return;
            }
            val lastString = Regex(" ").replace(this.lastString ?: "", "")
            // Equal only when a space was removed: from "123 45", deleting index 3 removes index 2
            // instead, giving "12 45", which is regrouped to "124 5".
            if (text == lastString) {
                val builder = StringBuilder(this.lastString!!)
                val index = selectPosition - 1
                builder.deleteCharAt(index)
                this.selectPosition = index
                editText.setText(builder.toString())
            }
        } else {
            val selectPosition = i + i2
            // Typing the fourth digit into "123" gives 4, which is moved past the coming space to
            // 5 in "123 4".
            this.selectPosition =
                if (selectPosition % 4 == 0) selectPosition + 1 else selectPosition
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val editText = this.editText

        val str = editText.text.toString()
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        if (TextUtils.isEmpty(str)) {
            return;
        }

        val digits = if (TextUtils.isEmpty(str)) {
            ""
        } else {
            str.replace(Regex(" "), "")
        }
        val res = if (TextUtils.isEmpty(digits)) {
            ""
        } else {
            val nowStr = StringBuilder()
            for (i in 1..digits.length) {
                // Adds a space after every third digit except the last, so "1234567" becomes "123
                // 456 7".
                if (i % 3 == 0 && i != digits.length) {
                    nowStr.append(digits[i - 1].toString() + " ")
                } else {
                    nowStr.append(digits[i - 1])
                }
            }
            nowStr.toString()
        }

        lastString = res
        if (res != str) {
            editText.setText(res)
            try {
                // The cursor is clamped to the new text's length.
                editText.setSelection(if (this.selectPosition > res.length) res.length else this.selectPosition)
            } catch (e: Exception) {
            }
        }
    }
}
