/*
 * Clears the app's cache while a cleaning animation plays, then hands the freed byte count to the
 * result screen. initView measures and deletes the internal cache, and also the external one when
 * storage is mounted, and keeps the total in freedSize. Tapping the start view plays the
 * animation, and its end callback swaps in CleanCacheResultFragment with that total as an
 * argument.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.animation.Animator
import android.os.Environment
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.manager.CacheDataManager
import cn.com.brivirio.twhmeeting.databinding.FragmentCleanCacheWorkingBinding
import kotlinx.coroutines.launch

class CleanCacheWorkingFragment : AppBaseFragment<FragmentCleanCacheWorkingBinding>() {

    // 清理掉的缓存大小（字节）
    private var freedSize = 0L

    override fun initViewModel() {

    }

    override fun getLayoutId(): Int
        = R.layout.fragment_clean_cache_working

    override fun initView() {
        //开始删除缓存
        lifecycleScope.launch {
            requireContext().run {
                // Each size is measured before its directory is deleted, so the sum is what was
                // there to remove.
                freedSize = CacheDataManager.getFolderSize(cacheDir)
                CacheDataManager.deleteDir(cacheDir)
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    // A null external cache directory adds 0.
                    freedSize += externalCacheDir?.let { CacheDataManager.getFolderSize(it) } ?: 0L
                    CacheDataManager.deleteDir(externalCacheDir)
                }
            }
        }
        // Playback starts at 15% of the animation instead of at its first frame.
        binding.cleanCacheAnimator.setMinProgress(0.15f)
        binding.cleanCacheAnimator.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    S.innerLog("dev-> onAnimationStart！")
                    binding.tvTitleName.text = "清理中..."
                    // Hiding the start view keeps it from being tapped again while the animation
                    // runs.
                    binding.tvStartClean.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animator) {
                    S.innerLog("dev-> onAnimationEnd！")
                    binding.tvTitleName.text = "清理完成"
                    // 清理结果页：显示释放的空间
                    if (!isAdded) return
                    // parentFragmentManager throws when the fragment is not attached, hence the
                    // isAdded check above; commitAllowingStateLoss lets the swap go through even
                    // after state has been saved.
                    parentFragmentManager.beginTransaction().replace(R.id.fragment_container_view,
                        CleanCacheResultFragment().apply { arguments = bundleOf("key_freed_size" to freedSize) }).commitAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    S.innerLog("dev-> onAnimationCancel！")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    S.innerLog("dev-> onAnimationRepeat！")
                }
            }
        )

        binding.tvStartClean click {
            binding.cleanCacheAnimator.playAnimation()
        }

    }
}
