/*
 * Sends user feedback as a multipart POST carrying the description, request parameters and
 * attached files. The caller's UploadDsl block configures the handlers, and the CommitFeedBack
 * helpers receive upload progress, download progress and the parsed response.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.NetWorkConfig
import cn.com.brivirio.toolkit.net.UploadDsl
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.response
import com.google.gson.Gson
import java.io.File

/**
 * Feedback upload; its progress, result and parsing pieces are the CommitFeedBack* classes.
 */
object FileUploadRepository {

    /**
     * 提交反馈：描述与签名参数，加上图片("imageFile")与日志压缩包("logFile")，files 为 路径 to 参数名
     */
    @JvmStatic
    fun commitFeedBack(desc: String, vararg files: Pair<String, String>, function: UploadDsl<String>.() -> Unit) {
        val param = MeetingDataRepository.MeetingParam()
        param["desc"] = desc
        // The DSL is built before the request starts, so its handlers exist when the first
        // progress callback arrives.
        val dsl = UploadDsl<String>().apply(function)
        // desc is put into param first, so it is part of the generated parameters.
        val signedParams = Api.genRequestParams(param)
        // Each pair becomes one file part, using its first value as the path and its second as the
        // part name. The callback receives the parameters with null values replaced by empty
        // strings.
        Fuel.upload(NetWorkConfig.url("https://api.example/meeting" + "/feedback/commit"), Method.POST, signedParams)
            .add(*files.map { FileDataPart(File(it.first), name = it.second) }.toTypedArray())
            .requestProgress(CommitFeedBackRequestProgress(dsl))
            .responseProgress(CommitFeedBackResponseProgress)
            .response(CommitFeedBackDeserializer(Gson()), CommitFeedBackCallback(signedParams.mapTo(mutableListOf()) { it.first to (it.second ?: "") }, dsl))
    }
}
