package com.netease.yunxin.kit.roomkit.api.model

/**
 * @class NERoomVirtualBackgroundSource
 * @brief Definition of virtual background.
 */
class NERoomVirtualBackgroundSource(
    /**
     * @brief Virtual background type.
     */
    var backgroundSourceType: Int,

    /**
     * @brief Virtual background color.
     */
    var color: Int,

    /**
     * @brief Local path to image.
     */
    var source: String,

    /**
     * @brief Blur degree type.
     */
    var blurDegree: Int
) {
    /**
     * Values for backgroundSourceType. The constructor does not check that the field holds one of
     * them.
     */
    object BackgroundSourceType {
        const val BACKGROUND_COLOR = 1
        const val BACKGROUND_IMG = 2
        const val BACKGROUND_BLUR = 3
    }

    /**
     * Values for blurDegree, in order from lowest to highest.
     */
    object BlurDegree {
        const val BLUR_DEGREE_LOW = 1
        const val BLUR_DEGREE_MEDIUM = 2
        const val BLUR_DEGREE_HIGH = 3
    }

    /**
     * color is printed as hex without leading zeros, so 0x00FF00 prints as "0xff00".
     */
    override fun toString(): String {
        return "NERoomVirtualBackgroundSource{" +
            "backgroundSourceType=" + backgroundSourceType +
            ", color=0x" + Integer.toHexString(color) +
            ", source='" + source + '\'' +
            ", blur_degree=" + blurDegree +
            '}'
    }
}
