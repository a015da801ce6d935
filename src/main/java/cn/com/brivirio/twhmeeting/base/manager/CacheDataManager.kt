/*
 * Clears and measures a cache folder by walking its directory tree recursively; deleteDir removes
 * only regular files, so every directory, nested ones too, stays in place.
 */
package cn.com.brivirio.twhmeeting.base.manager

import java.io.File

object CacheDataManager {

    /**
     * 删除文件夹中的所有文件（文件夹本身保留）
     */
    @JvmStatic
    fun deleteDir(dir: File?) {
        if (dir == null) {
            return
        }
        if (dir.isDirectory) {
            // list() returns null for a folder it cannot read, which ends this branch without
            // deleting anything.
            val children = dir.list() ?: return
            for (i in children.indices) {
                deleteDir(File(dir, children[i]))
            }
        } else {
            dir.delete()
        }
    }

    /**
     * 统计文件夹的总大小
     *
     * @return 文件夹大小
     */
    @JvmStatic
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // A plain file or an unreadable folder lists as null and counts as 0; an exception
            // returns the total summed so far.
            val fileList = file.listFiles() ?: return 0L
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    // 获取文件的初始大小.
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
        }

        return size
    }
}
