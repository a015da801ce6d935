package cn.com.brivirio.toolkit.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.text.DecimalFormat

/**
 * 文件工具：大小格式化，Uri 转本地路径
 */
object FileUtils {

    /** 1536 -> "1.50KB"; null -> "0B" */
    fun formatFileSize(size: Long?): String {
        val bytes = size ?: 0L
        val df = DecimalFormat("#.00")
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> "${df.format(bytes / 1024.0)}KB"
            bytes < 1024 * 1024 * 1024 -> "${df.format(bytes / 1024.0 / 1024.0)}MB"
            else -> "${df.format(bytes / 1024.0 / 1024.0 / 1024.0)}GB"
        }
    }

    /**
     * A file or plain path stays as it is; a content Uri is copied into the cache folder under its
     * display name and that copy's path is returned.
     */
    fun getPath(context: Context, uri: Uri): String? = when (uri.scheme) {
        null, ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> copyToCache(context, uri)
        else -> null
    }

    fun getFileAbsolutePath(context: Context, uri: Uri): String? = getPath(context, uri)?.let { File(it).absolutePath }

    private fun copyToCache(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        val target = File(context.cacheDir, File(name).name)
        return try {
            resolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
                ?: return null
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
