/*
 * Pairs the show and hide animation states kept for one view.
 */
package cn.com.brivirio.twhmeeting.ui.widget.navbar

import cn.com.brivirio.toolkit.utils.AnimationUtils

data class AnimState(
    val show: AnimationUtils.AnimationState,
    val hide: AnimationUtils.AnimationState
)
