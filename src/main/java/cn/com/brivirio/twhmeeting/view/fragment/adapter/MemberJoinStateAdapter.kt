/*
 * Binds a sectioned member list in which each row wraps a header string, a joined NERoomMember or
 * a not-yet-joined User, as sorted out by MemberSection.itemType. The init block maps each row
 * type to its layout. convert fills a row by checking the payload's runtime type, and
 * convertHeader writes the header text. In both member rows, every literal occurrence of searchKey
 * in the name is painted in the theme colour, so a new searchKey only shows on rows bound after it
 * changes.
 */
package cn.com.brivirio.twhmeeting.view.fragment.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.brivirio.rtclib.ext.getRoleText
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.bean.User

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.yunxin.kit.roomkit.api.NERoomMember

import java.util.regex.Pattern

class MemberJoinStateAdapter :
    BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(R.layout.layout_member_header) {

    /**
     * 搜索关键字
     */
    var searchKey: String = ""

    init {
        addItemType(MemberSection.MEMBER_STATE_UNJOIN, R.layout.item_member_unjoin)
        addItemType(MemberSection.MEMBER_STATE_JOINED, R.layout.item_meeting_member)
        // Registering tv_more lets the adapter pass its taps to the child click listener set by
        // the owner.
        addChildClickViewIds(R.id.tv_more)
    }

    fun colorizeText(text: String?, searchText: String?): SpannableString {
        return if (text == null) {
            SpannableString("")
        } else {
            if (searchText == null) {
                return SpannableString("")
            }
            val spannableString = SpannableString(text)
            // 按字面匹配搜索文本
            val pattern = Pattern.compile(Pattern.quote(searchText))
            val matcher = pattern.matcher(spannableString)
            // Every match gets its own span: for text 'Li Li' and key 'Li', the ranges 0..2 and
            // 3..5 are coloured.
            while (matcher.find()) {
                val startIndex = matcher.start()
                val endIndex = matcher.end()
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.common_theme_color
                        )
                    ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }
    }

    override fun convert(holder: BaseViewHolder, item: SectionEntity) {
        val section = item as MemberSection<*>
        when (val data = section.user) {
            is NERoomMember -> {
                holder.setText(R.id.tv_member_name, colorizeText(data.name, searchKey))
                // This lookup is nullable, so a layout without tv_more is tolerated, and the later
                // visibility write is then skipped.
                val moreIv = holder.getViewOrNull<ImageView>(R.id.tv_more)
                holder.setGone(
                    R.id.iv_member_share_white_board,
                    !data.isSharingWhiteboard
                )
                // 设置角色文本
                val roleText = data.getRoleText()
                holder.setText(R.id.tv_member_role, roleText)
                // An empty or whitespace-only role hides the role label instead of leaving a blank
                // gap.
                holder.setGone(R.id.tv_member_role, roleText.isBlank())
                // 设置是否 share screen
                holder.setGone(R.id.iv_member_share_screen, !data.isSharingScreen)
                // 更多按钮仅对主持人或联席主持人可见
                moreIv?.visibility =
                    if (MemberContext.isSelfHostOrCoHost()) View.VISIBLE else View.GONE
                // 麦克风，摄像头
                holder.getView<ImageView>(R.id.iv_member_audio).isSelected = data.isAudioOn
                holder.getView<ImageView>(R.id.iv_member_video).isSelected = data.isVideoOn
            }

            is User -> {
                holder.setText(R.id.tv_unjoin_user_name, colorizeText(data.userName, searchKey))
                holder.setText(R.id.tv_user_dept, "(" + data.deptName + ")")

            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: SectionEntity) {
        val section = item as MemberSection<*>
        // The cast holds because MemberSection reports a header only when its payload is a String.
        helper.setText(R.id.tv_header, section.user as String)
    }

}
