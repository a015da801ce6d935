/*
 * Builds the feedback screen: a text box whose trimmed length drives a highlighted title and
 * enables submission, a five-column grid of chosen pictures followed by an add item, and a switch
 * that adds zipped log folders to the upload. Tapping the add item asks for storage permission
 * through FeedbackFragmentCallback, which opens the gallery and inserts the picked files into the
 * shared adapter; tapping a picture opens a preview. Submitting sends the text to
 * FileUploadRepository with picture paths as "imageFile" parts and, if the switch is on, a
 * "logFile" zip. Each initView also starts a background job that prunes system log files older
 * than 30 days and appends a logcat dump to the system log.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.log.SystemLog
import cn.com.brivirio.toolkit.log.TwhLogger
import cn.com.brivirio.toolkit.utils.ZipUtils
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.FragmentFeedbackBinding
import cn.com.brivirio.twhmeeting.meeting.data.bean.UploadPictureItem
import cn.com.brivirio.twhmeeting.meeting.data.enums.UploadPictureType
import cn.com.brivirio.twhmeeting.meeting.repository.FileUploadRepository
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import cn.com.brivirio.twhmeeting.view.adapter.UploadPictureListAdapter
import cn.com.brivirio.twhmeeting.view.adapter.provider.UploadPictureAddProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.UploadPictureProvider
import com.drake.spannable.replaceSpan
import com.drake.spannable.replaceSpanFirst
import com.drake.spannable.span.HighlightSpan
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackFragment : AppBaseFragment<FragmentFeedbackBinding>() {
    /**
     * Invoked only from the ok branch of the upload, after loading is hidden, so a failed upload
     * or a zip error never calls it.
     */
    var onSubmitFeedbackAction: (() -> Unit)? = null

    /**
     * Created lazily on first access, which also lets FeedbackFragmentCallback reach it; the add
     * item set in initView stays last because pictures are inserted at index 0, so picture counts
     * elsewhere use data.size minus one.
     */
    val uploadPictureListAdapter: UploadPictureListAdapter by lazy {
        // 上传图片列表 Adapter
        UploadPictureListAdapter(null).apply {
            addItemProvider(UploadPictureProvider {
                // The callback given to UploadPictureProvider counts pictures as list size minus
                // one, leaving out the add item, and refreshes the picture title with that count.
                updateUploadPictureText(uploadPictureListAdapter.data.size - 1)
            })
            addItemProvider(UploadPictureAddProvider())
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_feedback

    override fun initView() {
        binding.etFeedbackInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 根据输入长度实时更新反馈描述标题
                val count = s?.let { TextUtils.getTrimmedLength(it) } ?: 0
                // The count ignores leading and trailing whitespace, so a box holding only spaces
                // gives 0 and keeps submit disabled.
                updateFeedbackDescriptionText(count)
            }
        })
        // 处理上传图片添加按钮显示
        uploadPictureListAdapter.setList(
            arrayListOf(
                UploadPictureItem(
                    itemType = UploadPictureType.UPLOAD_PICTURE_ADD_TYPE,
                    imageResource = null
                )
            )
        )
        // The add item starts a permission request with classId 0, whose grant is handled by
        // onGranted in FeedbackFragmentCallback; any other item opens a preview.
        uploadPictureListAdapter.setOnItemClickListener { _, _, position ->
            val uploadPictureItem = uploadPictureListAdapter.data[position]
            if (uploadPictureItem.itemType == UploadPictureType.UPLOAD_PICTURE_ADD_TYPE) {
                // 申请权限后打开相册
                XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(FeedbackFragmentCallback(this, 0))
            } else {
                // 预览已选择的图片
                val previewList = ArrayList(
                    uploadPictureListAdapter.data.filter {
                        it.itemType == UploadPictureType.UPLOAD_PICTURE_TYPE
                    }.map {
                        LocalMedia.generateLocalMedia(requireContext(), it.imageResource)
                    }
                )
                // Only picture items go into previewList, and since pictures sit ahead of the add
                // item, the tapped adapter position is also that picture's index in the list.
                PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setExternalPreviewEventListener(FeedbackPreviewEventListener())
                    .startActivityPreview(position, false, previewList)
            }
        }
        binding.rvUploadPicture.apply {
            adapter = uploadPictureListAdapter
            // Five columns fit the at most four pictures plus the add item in one row.
            layoutManager = GridLayoutManager(requireContext(), 5)
        }
        // 初始化提交按钮
        binding.tvSubmitFeedback.click {
            // 获取上传图片文件列表
            val uploadFileList =
                uploadPictureListAdapter.data.filter {
                    // Null or blank paths are dropped, so only pictures with a real path become
                    // "imageFile" parts.
                    it.itemType == UploadPictureType.UPLOAD_PICTURE_TYPE && !it.imageResource.isNullOrBlank()
                }.map {
                    // 图片列表参数名为 "imageFile"
                    Pair(it.imageResource!!, "imageFile")
                }.toMutableList()
            // 上传的反馈内容
            val feedbackDescription = binding.etFeedbackInput.text.toString()
            // Loading is shown before any zip work, and every exit below (zip failure, upload
            // success, upload failure) hides it again.
            showLoading()
            // 处理是否需要上传日志文件
            if (binding.switchUploadLog.isChecked) {
                // 执行 Zip 压缩，把所有 Log 文件压缩到同一个文件里
                val logFolders = arrayOf(
                    TwhLogger.getTwhBusinessLogFilePath(requireContext()),
                    "${requireContext().getExternalFilesDir("nim")?.absolutePath}${File.separator}",
                    SystemLog.getSystemLogFilePath(requireContext())
                )
                // The zip always has the same name under the zip_log folder, so each submission
                // overwrites the previous archive.
                val logZipPath =
                    "${requireContext().getExternalFilesDir("zip_log")?.absolutePath}${File.separator}twh_meeting_log.zip"
                try {
                    // use closes both streams even when an exception is thrown; each log folder is
                    // stored in the archive under its own folder name.
                    FileOutputStream(logZipPath).use { zipFileOutputStream ->
                        ZipOutputStream(zipFileOutputStream).use { zipOutputStream ->
                            logFolders.forEach {
                                val logFolder = File(it)
                                val folderName = logFolder.name
                                ZipUtils.addFolderToZip(logFolder, folderName, zipOutputStream)
                            }
                            zipOutputStream.closeEntry()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoading()
                    S.toastError(requireContext(), "客户端:提交失败")
                    // Returning here skips the upload, so feedback is never sent without the
                    // requested logs.
                    return@click
                }
                // 加入上传文件列表
                // 反馈日志文件参数名为 "logFile"
                uploadFileList += Pair(logZipPath, "logFile")
            }
            // 提交反馈内容与上传文件
            FileUploadRepository.commitFeedBack(
                feedbackDescription,
                *uploadFileList.toTypedArray()
            ) {
                ok = { _ ->
                    hideLoading()
                    // 上传成功，回调提交反馈事件
                    onSubmitFeedbackAction?.invoke()
                }
                // Falls back to a fixed client-side message when the error carries no desc.
                fail = {
                    hideLoading()
                    S.toastError(
                        requireContext(),
                        it.desc ?: "客户端:提交失败"
                    )
                }
            }
        }
        // 设置反馈描述标题文本格式
        updateFeedbackDescriptionText(0)
        // 设置上传图片标题文本格式
        updateUploadPictureText(0)
        // Runs on the IO dispatcher inside lifecycleScope, so file and process work stays off the
        // main thread and is tied to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            // 尝试删除过期超过 30 天的历史 System Log 文件
            val systemLogFolderFile =
                File(SystemLog.getSystemLogFilePath(requireContext()))
            systemLogFolderFile.listFiles()?.forEach {
                it.run {
                    // The limit is 24 * 60 * 60 * 1000 * 30 = 2,592,000,000 ms, which is 30 days;
                    // the Long literal keeps the product from overflowing Int.
                    if (System.currentTimeMillis() - lastModified() > 24L * 60 * 60 * 1000 * 30) {
                        delete()
                    }
                }
            }
            // 尝试导出 System Log
            val logContext = requireContext()
            try {
                // logcat -d dumps the current log buffer and exits, so the read loop ends at end
                // of stream instead of waiting for new lines.
                val logInputStream = Runtime.getRuntime().exec("logcat -d").inputStream
                val bufferedReader = BufferedReader(InputStreamReader(logInputStream))
                // The whole dump is held in memory before writing, which is why OutOfMemoryError,
                // which is not an Exception, is caught on its own below.
                val logStringBuilder = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    logStringBuilder.append(line).append("\n")
                }
                val logFile = with(SystemLog) { logContext.logFile() }
                // Opened in append mode, so each dump goes after whatever the log file already
                // holds.
                val logFileOutputStream = FileOutputStream(logFile, true)
                val logWriter = OutputStreamWriter(logFileOutputStream)
                BufferedWriter(logWriter).run {
                    write(logStringBuilder.toString())
                    close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新反馈描述标题的文本
     *
     * @param textLength 当前输入文本的长度
     */
    private fun updateFeedbackDescriptionText(textLength: Int) {
        // Fills the literal placeholders "%1d" and "%2d" with the current length and the limit 200
        // by plain text replacement, not by format arguments.
        val basicFeedbackDescription =
            getString(R.string.feedback_question_description_title_text)
                .replace("%1d", textLength.toString())
                .replace("%2d", 200.toString())
        // Every asterisk is highlighted in red, then only the first match of the length digits in
        // the theme colour; for a length of 15, the first "15" in the title gets the colour.
        binding.tvFeedbackDescriptionTextTitle.text =
            basicFeedbackDescription.replaceSpan(regex = "\\*".toRegex()) {
                HighlightSpan(ResourcesCompat.getColor(resources, R.color.color_red_ff293e, null))
            }.replaceSpanFirst(regex = "$textLength".toRegex()) {
                HighlightSpan(ResourcesCompat.getColor(resources, R.color.common_theme_color, null))
            }
        // Submission is enabled only for a non-zero trimmed length.
        binding.tvSubmitFeedback.isEnabled = textLength != 0
    }

    /**
     * 更新上传图片标题的文本
     *
     * @param pictureCount 当前选择的上传图片数量
     */
    fun updateUploadPictureText(pictureCount: Int) {
        // Uses the same placeholder scheme with a limit of 4, the same cap onGranted uses when it
        // limits selection.
        val basicUploadPictureTitle =
            getString(R.string.feedback_upload_picture_title_text)
                .replace("%1d", pictureCount.toString())
                .replace(
                    "%2d",
                    4.toString()
                )
        binding.tvUploadPictureTitle.text =
            basicUploadPictureTitle.replaceSpanFirst(regex = "$pictureCount".toRegex()) {
                HighlightSpan(ResourcesCompat.getColor(resources, R.color.common_theme_color, null))
            }
    }

    override fun initViewModel() {
    }

    companion object
}
