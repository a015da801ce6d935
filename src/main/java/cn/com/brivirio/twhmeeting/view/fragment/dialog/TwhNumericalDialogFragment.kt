/*
 * Shows a numeric keypad dialog in which the digit buttons append their label to etNumber, the
 * delete button removes the last character, and a long press on delete clears the field. After
 * every edit, a TextWatcher on etNumber calls changeTextViewSize, which shrinks the text while the
 * field is empty and restores the size otherwise. initView reads textDefaultSize from etNumber
 * before any resizing, so that every later size is taken from that base.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.toolkit.enums.NumberType
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentNumericalBinding

class TwhNumericalDialogFragment : BaseDialogFragment<DialogFragmentNumericalBinding>() {

    /**
     * 输入为空时缩小字体，有内容时恢复默认字体大小
     *
     * @param view AppCompatTextView
     * @param s String
     */
    private fun changeTextViewSize(view: AppCompatTextView, s: String?) {
        if (s.isNullOrBlank() || s.isNullOrEmpty()) {
            // Always divides the stored base size, never the current one, so a 30px default gives
            // 20px when empty however many empty edits occur.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDefaultSize / 1.5f)
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDefaultSize)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_numerical
    }

    override fun initView() {
        setNumberClick(binding.btnNum0)
        setNumberClick(binding.btnNum1)
        setNumberClick(binding.btnNum2)
        setNumberClick(binding.btnNum3)
        setNumberClick(binding.btnNum4)
        setNumberClick(binding.btnNum5)
        setNumberClick(binding.btnNum6)
        setNumberClick(binding.btnNum7)
        setNumberClick(binding.btnNum8)
        setNumberClick(binding.btnNum9)

        binding.btnNumDel.apply {
            // Scales the label to its current pixel size divided by 1.1, e.g. 22px becomes 20px.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 1.1f)
        }.apply {
            click(0L) {
                binding.etNumber.apply {
                    // Trailing spaces are trimmed first, so "12 " becomes "12" and then "1".
                    val editStr = text.toString().trimEnd()
                    val delIndex = editStr.length - 1
                    // On an empty field delIndex is -1, and take(0) leaves the text empty.
                    setText(editStr.take(if (delIndex < 0) 0 else delIndex))
                }
            }
        }.setOnLongClickListener {
            binding.etNumber.setText("")
            // Returning true consumes the long press, so the normal click handler does not also
            // run.
            true
        }


        binding.etNumber.apply {
            // Captured from the layout's size before any resize, so it serves as the base that
            // changeTextViewSize scales from.
            textDefaultSize = textSize
            setText(null)
        }.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val contentStr = text.toString()
                    changeTextViewSize(this@apply, contentStr)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        }


        // The watcher is added after setText(null) and so never saw that edit; this call applies
        // the empty-field size once at start.
        changeTextViewSize(
                view = binding.etNumber,
                s = binding.etNumber.text.toString()
        )

        binding.apply {
            btnNumSubmit.apply {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 1.1f)
            }.click(750L) {
                // Spaces are stripped so the logged value is the bare digit string.
                S.log("et_number = ${binding.etNumber.text.toString().replace(" ", "")}")
                when (numberType!!) {
                    NumberType.PHONE -> Unit
                    NumberType.CODE -> Unit
                    NumberType.MEETING -> Unit
                    NumberType.MEETING_PASSWORD -> Unit
                }
            }
        }


    }

    override fun initViewModel() {

    }


    @SuppressLint("SetTextI18n")
    private fun setNumberClick(tv: AppCompatTextView?) {
        tv?.apply {
            click(0L) {
                binding.etNumber.apply {
                    // Spaces are removed from the current text before the button label is
                    // appended, so " 1 2" plus "3" gives "123"; each setText also fires the size
                    // watcher.
                    setText("${text.toString().replace(" ", "")}${tv.text}")
                    val number = StringBuilder(text.toString())
                    numberType ?: return@apply
                }
            }
        }
    }

    /**
     * Zero until initView copies etNumber's pixel size into it.
     */
    private var textDefaultSize = 0f

    // 输入号码的类型，此处未赋值
    private var numberType: NumberType? = null


}
