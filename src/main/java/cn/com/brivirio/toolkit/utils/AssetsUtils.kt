package cn.com.brivirio.toolkit.utils

import android.content.res.AssetManager
import java.io.File

/**
 * 把 assets 下的目录(含子目录)原样复制到本地目录，已存在的文件不再复制
 */
object AssetsUtils {

    fun copyAssetRecursive(assets: AssetManager, assetPath: String, destPath: String) {
        val children = assets.list(assetPath) ?: emptyArray()
        if (children.isEmpty()) {
            val dest = File(destPath)
            if (dest.exists()) return
            dest.parentFile?.mkdirs()
            assets.open(assetPath).use { input -> dest.outputStream().use { input.copyTo(it) } }
            return
        }
        File(destPath).mkdirs()
        children.forEach { copyAssetRecursive(assets, "$assetPath/$it", "$destPath${File.separator}$it") }
    }
}
