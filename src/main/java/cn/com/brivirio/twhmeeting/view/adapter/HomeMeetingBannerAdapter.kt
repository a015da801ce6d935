/*
 * Fills a home-page banner with two kinds of page: a meeting card and a live clock. getViewType
 * turns each item's bannerType into an int, and getLayoutId and createViewHolder use that int to
 * pick the layout and the binding holder. bindData then branches on bannerType again and checks
 * the holder's class before writing anything. Both kinds of page drive Chronometer views whose
 * tick listeners replace the shown text with freshly computed strings on every tick.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import cn.com.brivirio.toolkit.utils.toDateFormatWithMillisecond
import cn.com.brivirio.toolkit.utils.toFormatTime
import cn.com.brivirio.toolkit.utils.toFormatTimeDuration
import cn.com.brivirio.toolkit.utils.toFormatWeek
import cn.com.brivirio.toolkit.utils.weekDays
import cn.com.brivirio.rtclib.data.MeetingStatus
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ItemHomeBannerMeetingBinding
import cn.com.brivirio.twhmeeting.databinding.ItemHomeBannerTimeBinding
import cn.com.brivirio.twhmeeting.meeting.data.bean.HomeBannerItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.BannerType
import com.drake.spannable.replaceSpan
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 *    Description: banner 视图 适配器
 */
@SuppressLint("SetTextI18n")
class HomeMeetingBannerAdapter(val context: Context) : BaseBannerAdapter<HomeBannerItem>() {

    override fun bindData(
        holder: BaseViewHolder<HomeBannerItem>,
        data: HomeBannerItem,
        position: Int,
        pageSize: Int,
    ) {
        // If the holder is not the class expected for the item's bannerType, nothing is bound and
        // the page keeps whatever the recycled views last showed.
        when (data.bannerType) {
            BannerType.BANNER_TYPE_MEETING -> {
                if (holder is ViewBindingMeetingViewHolder) {
                    val viewBinding = holder.viewBinding
                    // A null meetingItem leaves the meeting card unchanged, so old values from a
                    // recycled holder can remain visible.
                    data.meetingItem?.run {
                        viewBinding.run {
                            // 会议标签
                            tvMeetingLabel.run {
                                val labelList = meetingLabelList
                                if (!labelList.isNullOrEmpty()) {
                                    visibility = View.VISIBLE
                                    text = labelList.first().name
                                    // Only the first label is shown; its color string goes through
                                    // Color.parseColor, so it must be in a form that method
                                    // accepts, such as #RRGGBB.
                                    shapeDrawableBuilder.setSolidColor(Color.parseColor(labelList.first().color))
                                        .intoBackground()
                                } else {
                                    // The label is hidden when the list is null or empty, so it
                                    // takes no space in the card.
                                    visibility = View.GONE
                                }
                            }
                            // 会议主题
                            tvMeetingName.run {
                                text = subject
                                isSelected = true
                            }
                            // 会议号
                            tvMeetingNumber.text = "会议号：${meetingNumFormat}"
                            // 会议状态
                            val meetingStatus = state
                            // 开会状态
                            tvMeetingStatus.run {
                                val meetingTimer = tvMeetingTimer
                                // Only READY, ATTEND and LEAVE touch the timer and the status
                                // text; any other state, or null, leaves both as they were last
                                // bound.
                                when (meetingStatus) {
                                    MeetingStatus.STATUS_READY -> {
                                        // 会议待开始
                                        meetingTimer.base = reserveStartTime
                                        // 待会议开始
                                        meetingTimer.setOnChronometerTickListener {
                                            // Counts down to the reserved start: if
                                            // reserveStartTime is 90,000 ms ahead, a 90,000 ms
                                            // duration is formatted, and every 天, 时, 分 or 秒 unit
                                            // character in the result is shrunk to 70% size.
                                            it.text = toFormatTimeDuration(
                                                reserveStartTime - System.currentTimeMillis()
                                            ).replaceSpan("[天时分秒]".toRegex()) {
                                                RelativeSizeSpan(0.7f)
                                            }
                                        }
                                        // 设置背景
                                        meetingTimer.setBackgroundResource(R.drawable.home_banner_ready_tag_bg)
                                        // start() begins the periodic ticks, and each tick reruns
                                        // the listener above, so the countdown refreshes itself
                                        // without a rebind.
                                        meetingTimer.start()
                                        // 待开始
                                        text = "待开始"
                                        meetingStatus?.run {
                                            shapeDrawableBuilder.setSolidColor(textColor).intoBackground()
                                        }
                                    }

                                    // Both ATTEND and LEAVE count up from the actual start: if
                                    // startTime was 3,600,000 ms ago, the timer formats an elapsed
                                    // duration of one hour.
                                    MeetingStatus.STATUS_ATTEND, MeetingStatus.STATUS_LEAVE -> {
                                        // 会议已开始
                                        meetingTimer.base = startTime
                                        meetingTimer.setOnChronometerTickListener {
                                            it.text = toFormatTimeDuration(
                                                System.currentTimeMillis() - startTime
                                            ).replaceSpan("[天时分秒]".toRegex()) {
                                                RelativeSizeSpan(0.7f)
                                            }
                                        }
                                        // 设置背景
                                        meetingTimer.setBackgroundResource(R.drawable.home_banner_attend_tag_bg)
                                        // Each bind sets a new listener and calls start() again on
                                        // the same Chronometer, so a rebound holder shows only the
                                        // latest item's timing.
                                        meetingTimer.start()
                                        // 进行中
                                        text = "进行中"
                                        meetingStatus?.run {
                                            shapeDrawableBuilder.setSolidColor(textColor).intoBackground()
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            // Start and end are always taken from the reserved times, not from
                            // startTime, whatever the meeting's state.
                            tvMeetingStartTime.text =
                                reserveStartTime.toFormatTime()// 开始时间
                            // A new month/day formatter with the China locale is built on every
                            // bind for both dates.
                            tvMeetingStartDate.text =
                                reserveStartTime.toDateFormatWithMillisecond(
                                    SimpleDateFormat(
                                        "MM月dd日",
                                        Locale.CHINA
                                    )
                                ) // 开始日期
                            tvMeetingEndTime.text =
                                reserveEndTime.toFormatTime() // 结束时间
                            tvMeetingEndDate.text =
                                reserveEndTime.toDateFormatWithMillisecond(
                                    SimpleDateFormat(
                                        "MM月dd日",
                                        Locale.CHINA
                                    )
                                ) // 结束日期

                        }
                    }
                }
            }

            BannerType.BANNER_TYPE_TIME -> {
                if (holder is ViewBindingTimeViewHolder) {
                    val viewBinding = holder.viewBinding
                    viewBinding.tvCurrentTime.run {
                        // 当前时间
                        base = SystemClock.elapsedRealtime()
                        setOnChronometerTickListener { chronometer ->
                            val currentTimeMillis = System.currentTimeMillis()
                            // Shows 24-hour hours, minutes and seconds, for example 14:05:09.
                            chronometer.text = currentTimeMillis.toDateFormatWithMillisecond(
                                SimpleDateFormat(
                                    "HH:mm:ss",
                                    Locale.CHINA
                                )
                            )
                            // 当前日期，能取到星期名时附带星期
                            val simpleDateFormat = SimpleDateFormat("MM月dd日", Locale.CHINA)
                            val adapterContext = this@HomeMeetingBannerAdapter.context
                            // weekDays is loaded from the toolkit's week string array on the first
                            // tick that finds it null, and later ticks reuse that value.
                            if (weekDays == null) {
                                weekDays = adapterContext.resources.getStringArray(cn.com.brivirio.toolkit.R.array.week)
                            }
                            // When weekDays is set, the date line becomes the month/day followed
                            // by the weekday from toFormatWeek; otherwise only the month/day is
                            // shown.
                            viewBinding.tvCurrentDate.text = if (weekDays != null) {
                                Calendar.getInstance().timeInMillis = currentTimeMillis
                                "${simpleDateFormat.format(Date(currentTimeMillis))} ${toFormatWeek(adapterContext, currentTimeMillis)}"
                            } else {
                                currentTimeMillis.toDateFormatWithMillisecond(simpleDateFormat)
                            }
                        }
                        // Starting here makes the clock and date update on every tick for as long
                        // as the Chronometer runs.
                        start()
                    }
                }
            }
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int,
    ): BaseViewHolder<HomeBannerItem> {
        // Every viewType other than the meeting type gets the time binding, using the same test as
        // getLayoutId, so the inflated layout and the binding class always match.
        return if (viewType == BannerType.BANNER_TYPE_MEETING.type) {
            val binding = ItemHomeBannerMeetingBinding.bind(itemView)
            ViewBindingMeetingViewHolder(binding.root).apply {
                viewBinding = binding
            }
        } else {
            val binding = ItemHomeBannerTimeBinding.bind(itemView)
            ViewBindingTimeViewHolder(binding.root).apply {
                viewBinding = binding
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        // Must stay in step with createViewHolder; binding a layout to the wrong generated binding
        // class would fail when its views are looked up.
        return if (viewType == BannerType.BANNER_TYPE_MEETING.type) R.layout.item_home_banner_meeting else R.layout.item_home_banner_time
    }

    override fun getViewType(position: Int): Int {
        // The type comes from the item's bannerType, so a page changes layout only when its item's
        // bannerType changes.
        return mList[position].bannerType.type
    }
}
