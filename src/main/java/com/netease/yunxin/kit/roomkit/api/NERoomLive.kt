package com.netease.yunxin.kit.roomkit.api

// Maps a layout type code to its layout; unknown codes fall back to the gallery layout
internal fun mapToLiveLayout(type: Int): NERoomLiveLayout {
    // Codes 1 and 3, like any other unmatched value, also yield GALLERY.
    return when (type) {
        2 -> NERoomLiveLayout.FOCUS
        4 -> NERoomLiveLayout.SCREEN_SHARE
        5 -> NERoomLiveLayout.CUSTOM
        else -> NERoomLiveLayout.GALLERY
    }
}
