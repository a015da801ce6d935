package cn.com.brivirio.toolkit.utils

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    fun addFolderToZip(
        folder: File,
        path: String,
        zipOut: ZipOutputStream,
    ) {
        // listFiles returns null when folder is not a readable directory (a log folder not written
        // yet): it adds nothing.
        val files = folder.listFiles()
        files?.forEach {
            if (it.isDirectory) {
                addFolderToZip(it, path + "/" + it.name, zipOut)
            } else {
                val fi = FileInputStream(it)
                // Entry names join path and file name with "/", so nested folders give names such
                // as "root/sub/a.txt".
                zipOut.putNextEntry(ZipEntry("$path/${it.name}"))
                val buffer = ByteArray(1024)
                var len: Int = -1
                // read returns -1 at end of stream, which ends the copy loop.
                while (fi.read(buffer).also { len = it } >= 0) {
                    zipOut.write(buffer, 0, len)
                }
                fi.close()
            }
        }
    }
}
