/*
 * Provides a bottom popup shell for meeting screens. A shared layout holds a content container and
 * a cancel button, and each subclass supplies only the layout that goes inside the container. In
 * onCreate the subclass layout is inflated into the container and exposed through
 * containerContentView. The container and the cancel button are then tinted for a dark or a light
 * scheme. isBlackTheme is read only in onCreate, so it must be set before the popup is created.
 */
package cn.com.brivirio.twhmeeting.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.ui.R
import cn.com.brivirio.twhmeeting.ui.databinding.PopupBaseMeetingBottomViewBinding

import com.lxj.xpopup.core.BottomPopupView

abstract class BaseMeetingBottomPopupView(context: Context) : BottomPopupView(context) {

    /**
     * 使用黑色主题样式
     */
    var isBlackTheme = false

    private lateinit var binding: PopupBaseMeetingBottomViewBinding

    @LayoutRes
    abstract fun getContentLayoutId(): Int

    /**
     * Overrides must call super, because onCreate binds popupImplView with
     * PopupBaseMeetingBottomViewBinding and needs this shared layout.
     */
    @CallSuper
    override fun getImplLayoutId(): Int {
        return R.layout.popup_base_meeting_bottom_view
    }

    @SuppressLint("SetTextI18n")
    @CallSuper
    override fun onCreate() {
        binding = PopupBaseMeetingBottomViewBinding.bind(popupImplView)

        val container = binding.contentView
        // Clears the container first, so the subclass view is its only child.
        container.removeAllViews()
        // Inflating with a null parent leaves the view unattached, so the addView below attaches
        // it exactly once.
        val view = LayoutInflater.from(container.context).inflate(getContentLayoutId(), null)
        containerContentView = view
        container.addView(view)

        if (isBlackTheme) {
            binding.contentView.shapeDrawableBuilder
                .setSolidColor(ResourcesCompat.getColor(resources, R.color.color_333333, null))
                .intoBackground()
        } else {
            binding.contentView.shapeDrawableBuilder
                .setSolidColor(ResourcesCompat.getColor(resources, R.color.common_window_background_color, null))
                .intoBackground()
        }
        binding.tvCancel.shapeDrawableBuilder
            .setSolidColor(
                ResourcesCompat.getColor(
                    resources,
                    if (isBlackTheme) R.color.color_333333
                    else R.color.common_window_background_color,
                    null
                )
            )
            .intoBackground()
        binding.tvCancel.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isBlackTheme) R.color.white else R.color.common_theme_color,
                null
            )
        )

        // Cancel only dismisses with an empty callback, so this shell offers no cancel hook to
        // subclasses.
        binding.tvCancel.click(750, block = {
            dismissWith {
            }
        })
    }

    /**
     * Assigned in onCreate, so reading it before the popup is created throws.
     */
    lateinit var containerContentView: View

}
