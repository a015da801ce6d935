/*
 * Describes a background image by local path or URL, with a name, a type code and a mutable
 * selection flag. Equality and hashing use all five fields.
 */
package cn.com.brivirio.rtclib.data

class VirtualPicture(
    val path: String, // url 或者 bitmap path
    val isLocal: Boolean = true,
    val name: String = "",
    var isSelected: Boolean = false, // 是否选中
    val backgroundType: Int = -1, //-1为默认无效的值
) {

    /**
     * Since isSelected counts here, flipping it changes both equality and hash, so don't flip it
     * while the object sits in a HashSet.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VirtualPicture) return false

        if (path != other.path) return false
        if (isLocal != other.isLocal) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (backgroundType != other.backgroundType) return false

        return true
    }

    /**
     * Booleans add 1 or 0, and the fields combine with multiplier 31 in the same order as in
     * equals.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + (if (isLocal) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + backgroundType
        return result
    }

    override fun toString(): String {
        return "VirtualPicture(path=$path, isLocal=$isLocal, name=$name, isSelected=$isSelected, backgroundType=$backgroundType)"
    }
}
