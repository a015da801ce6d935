/*
 * Runs a full-screen, four-page image guide that the user steps through with a single action
 * button. The back key is swallowed. initView configures the banner, fills it with drawable ids
 * and creates it. The page callback switches the button's icon between next and know, and each
 * click either advances one page or closes the guide. Opening the screen also stores false under
 * key_need_show_guide in the default MMKV store.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityGuideBinding
import cn.com.brivirio.twhmeeting.view.adapter.GuideBannerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.manager.BannerOptions

class GuideActivity : AppBaseActivity<ActivityGuideBinding>(R.layout.activity_guide) {

    companion object {

    }

    /**
     * This is nullable because findViewById may find no view. Every use goes through ?., so a
     * missing banner simply skips setup and clicks.
     */
    private val guideBanner: BannerViewPager<Int>? by lazy {
        findViewById(R.id.view_pager)
    }

    private val guidePageList: List<Int> by lazy {
        listOf(
            R.drawable.guide_page_one,
            R.drawable.guide_page_two,
            R.drawable.guide_page_three,
            R.drawable.guide_page_four
        )
    }

    override fun initViewModel() {
    }

    // Swallow the back key on the guide screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .init()
        guideBanner?.apply {
            setLifecycleRegistry(lifecycle)
            val margin = resources.getDimension(R.dimen.dp_15).toInt()
            mBannerManager.bannerOptions.mIndicatorMargin = BannerOptions.IndicatorMargin(margin)
            val indicatorHeight = resources.getDimension(R.dimen.dp_2).toInt()
            mBannerManager.bannerOptions.mIndicatorOptions.sliderHeight = indicatorHeight
            val indicatorWidth = resources.getDimension(R.dimen.dp_4).toInt()
            mBannerManager.bannerOptions.mIndicatorOptions.sliderGap = indicatorWidth
            val guideAdapter = GuideBannerAdapter()
            mBannerPagerAdapter = guideAdapter
            refreshData(guidePageList)
            onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // data is the list passed to refreshData. With four pages, lastIndex is 3, so
                    // only position 3 shows the know icon.
                    if (position == data.lastIndex) {
                        binding.ivGuideAction.setImageResource(R.drawable.icon_guide_know)
                    } else {
                        binding.ivGuideAction.setImageResource(R.drawable.icon_guide_next)
                    }

                }

            }
            create()
        }
        binding.ivGuideAction.click {
            guideBanner?.apply {
                // For example, a click on page 1 moves to page 2, and a click on page 3 closes the
                // guide.
                if (currentItem == data.lastIndex) {
                    finish()
                } else {
                    setCurrentItem(currentItem + 1, true)
                }
            }

        }
        // This is written every time initView runs, before the user has stepped through any page.
        MMKV.defaultMMKV().encode("key_need_show_guide", false)
    }
}
