// Stand-in for BannerViewPager (not served by any registry): the banner's indicator settings.
package com.zhpan.bannerview.manager

class BannerManager {
    val bannerOptions = BannerOptions()
}

class BannerOptions {
    /** Space between the indicator and the banner's bottom edge. */
    var mIndicatorMargin: IndicatorMargin? = null
    val mIndicatorOptions = IndicatorOptions()

    class IndicatorMargin(val margin: Int)
}

class IndicatorOptions {
    var sliderHeight = 0
    var sliderGap = 0
}
