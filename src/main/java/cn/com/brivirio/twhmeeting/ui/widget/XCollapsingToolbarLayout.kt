package cn.com.brivirio.twhmeeting.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * The home screen's collapsing header (a material CollapsingToolbarLayout).
 */
class XCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CollapsingToolbarLayout(context, attrs)
