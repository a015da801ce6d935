/*
 * A nickname-editing dialog with a fixed width and content height. It fills the text field from
 * the activity-scoped UserViewModel and checks the entry when the user confirms. If the entry
 * changed, it sends the name through modifyUserName and closes the dialog. Later userLiveData
 * emissions also rewrite the field.
 */
package cn.com.brivirio.twhmeeting.view.fragment.dialog

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.ViewUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.twhmeeting.databinding.DialogFragmentModifyNameBinding
import cn.com.brivirio.twhmeeting.model.UserViewModel

class ModifyNameDialogFragment : BaseDialogFragment<DialogFragmentModifyNameBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_fragment_modify_name

    override fun getDialogFragmentWidth(): Int =
        resources.getDimension(R.dimen.dp_320).toInt()

    override fun getDialogFragmentHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    override fun dismissTouchOutside(): Boolean = false

    override fun initView() {
        val nickName  = userViewModel.profile?.nickname
        binding.etUserName.setText(nickName)
        binding.btnCancelDialog.click {
            dismissInternal(false, false)
        }
        binding.btnConfirmDialog.click {
            // The blank check trims the text, but the comparison and the saved value below use the
            // untrimmed text, so leading or trailing spaces count as a change.
            if(binding.etUserName.text.toString().trim().isEmpty()){
                S.toastError(requireContext(), getString(R.string.user_nick_name_hint_text))
                binding.etUserName.requestFocus()
                ViewUtil.shake(binding.etUserName)
                return@click
            }
            // When the stored nickname is null, any non-empty name counts as a change and is saved.
            userViewModel.userLiveData.value?.profile?.nickname.let {
                if (it != binding.etUserName.text.toString()) {
                    userViewModel.modifyUserName(requireContext(), binding.etUserName.text.toString())
                    dismissInternal(false, false)
                } else {
                    ViewUtil.shake(binding.etUserName)
                    S.toastWarning(requireContext(), "您没有做出修改")
                }
            }
        }
    }

    override fun initViewModel() {
        // Each emission replaces whatever the user has typed, so a profile update while the dialog
        // is open discards the unsaved edit.
        userViewModel.userLiveData.observe(this) {
            binding.etUserName.setText(it?.profile?.nickname)
        }
    }

    /**
     * This is the host activity's instance, resolved lazily, so it is usable only once the
     * fragment is attached.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    companion object
}
