/*
 * Collects selected sync error codes into a JSON array file in the log directory, merging repeats
 * of the same code, account, service and command into one entry with a running count. A later
 * trigger with code 200 makes the manager register the device once and then upload those records
 * together with a zipped copy of the logs as a multipart form. reportState is shared through the
 * companion and moves from 0 to 1 while registration is in flight, then to 2 on success or back to
 * 0 on failure. Uploads happen only in state 2. A one-permit semaphore keeps at most one upload in
 * flight at a time.
 */
package com.netease.nimlib.imlogreport

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log
import com.netease.nimlib.AppContext
import com.netease.nimlib.protocol.response.SyncResult
import com.netease.nimlib.log.LogFileManager
import com.netease.nimlib.log.impl.file.FileLogWriter
import com.netease.nimlib.log.impl.logger.Logger2
import com.netease.nimlib.net.http.client.HttpClient
import com.netease.nimlib.net.http.client.HttpClient.HttpCallback
import com.netease.nimlib.push.DeviceIdProvider
import com.netease.nimlib.util.FileMd5Util
import com.netease.nimlib.util.storage.LogPaths
import com.netease.nimlib.util.storage.LogType
import com.netease.nimlib.device.DeviceInfo
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reached through the companion's instance getter; construction deletes a leftover JsonBody.log
 * and makes sure IMLogMsg.log exists.
 */
class ImLogManager private constructor() {
    /**
     * sendErrorReport takes the single permit with tryAcquire and only onReportResponse gives it
     * back, so triggers that arrive during an upload are dropped, not queued.
     */
    private val reportSemaphore: Semaphore

    /**
     * One aggregated error entry; its identity is toKey, which leaves out timestamp and count.
     */
    class ErrorRecord(
        private val errorCode: Short,
        accountId: String?,
        private val timestamp: Long,
        module: String?,
        fileName: String?,
        private var count: Int
    ) {
        private val accountId: String?
        private val module: String?
        private val fileName: String?

        fun getCount(): Int = count

        /**
         * The sender and receiver bytes become decimal strings in module and file, with count 1
         * and the current time; for example senderId 4 and receiverId 7 give module "4" and file
         * "7".
         */
        constructor(errorCode: Short, senderId: Byte, receiverId: Byte) : this(
            errorCode, AppContext.getAccount(), System.currentTimeMillis(), "$senderId", "$receiverId", 1
        )

        /**
         * Serializes all six fields; saveRecords writes this form and fromJson reads it back.
         */
        fun toJson(): String {
            val dic = JSONObject()
            try {
                dic.put("errorCode", errorCode.toInt())
                dic.put("accid", accountId)
                dic.put("timestamp", timestamp)
                dic.put("module", module)
                dic.put("file", fileName)
                dic.put("count", count)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return dic.toString()
        }

        /**
         * Two errors with the same code, account, module and file get equal keys whatever their
         * times, which is what lets recordError merge them.
         */
        fun toKey(): String? {
            val dic = JSONObject()
            try {
                dic.put("errorCode", errorCode.toInt())
                dic.put("accid", accountId)
                dic.put("module", module)
                dic.put("file", fileName)
                return dic.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        fun setCount(count: Int) {
            this@ErrorRecord.count = count
        }

        companion object {
            /**
             * Absent fields fall back to 0 or "", so a record whose account was stored as ""
             * rebuilds with the same key.
             */
            fun fromJson(dic: JSONObject): ErrorRecord {
                return ErrorRecord(dic.optInt("errorCode").toShort(), dic.optString("accid"), dic.optLong("timestamp"), dic.optString("module"), dic.optString("file"), dic.optInt("count"))
            }
        }

        /**
         * JSONObject.put with a null value removes the key and optString then yields "", so
         * turning nulls into "" here keeps a fresh record's key equal to the key of the same
         * record after a save and reload.
         */
        init {
            this.accountId = accountId ?: ""
            this.module = module ?: ""
            this.fileName = fileName ?: ""
        }
    }

    /**
     * An IOException here is only printed; each later read or write calls getLogFile again.
     */
    init {
        reportSemaphore = Semaphore(1)
        deleteJsonBodyLog()
        try {
            getLogFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun deleteJsonBodyLog() {
        val jsonLog = File(logDirPath, "JsonBody.log")
        if (jsonLog.exists()) {
            jsonLog.delete()
        }
    }

    /**
     * Only code 200 with reportImLog enabled does anything: state 0 starts registration, and its
     * callback sends the report on success; state 2 sends at once; state 1 waits because
     * registration is still in flight.
     */
    fun handleErrorCode(code: Short) {
        if (code.toInt() == 200 && AppContext.getOptions().reportImLog) {
            when (reportState) {
                0 -> {
                    registerDevice(HttpCallback { resp: String?, errorCode: Int, responseException: Throwable? -> onRegisterResult(resp, errorCode, responseException) })
                }
                2 -> {
                    sendErrorReport()
                }
                1 -> {
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun getLogFile(): File {
        val logFile = File(logDirPath, "IMLogMsg.log")
        if (!logFile.exists()) {
            FileLogWriter.prepareFile(logDirPath, "IMLogMsg.log")
            logFile.createNewFile()
            logFile.setReadable(true)
            logFile.setWritable(true)
        }
        return logFile
    }

    /**
     * Read-modify-write of the whole file: if it holds code 408 from service 4, command 7 with
     * count 2, another such error stores count 3.
     */
    fun recordError(errorCode: Short, senderId: Byte, receiverId: Byte) {
        if (!shouldReport(errorCode)) {
            return
        }
        val records = loadErrorRecords()
        val record = ErrorRecord(errorCode, senderId, receiverId)
        val key = record.toKey()
        val oldRecord = records[record.toKey()]
        if (oldRecord == null) {
            records[key] = record
        } else {
            // The new record replaces the old one, so the stored timestamp becomes that of the
            // latest occurrence.
            record.setCount(oldRecord.getCount() + record.getCount())
            records.replace(key, record)
        }
        saveRecords(records)
    }

    /**
     * The state is set to 1 before the request is posted, so repeat calls return early; only
     * onRegisterResponse moves it on, to 2 or back to 0.
     */
    fun registerDevice(callback: HttpCallback?) {
        if (reportState != 0) {
            return
        }
        reportState = 1
        val dic = JSONObject()
        try {
            val commonDic = JSONObject()
            commonDic.put("sdk_type", "IM")
            commonDic.put("device_id", deviceId)
            dic.put("common", commonDic)
            val eventDic = JSONObject()
            val deviceInfo = JSONObject()
            deviceInfo.put("app_key", AppContext.getAppKey())
            deviceInfo.put("sdk_ver", "9.8.0")
            deviceInfo.put("platform", "Android")
            // Manufacturer, board and model, plus a USB vendor:product pair when getUsbDeviceId
            // finds one.
            deviceInfo.put("compat_id", buildDeviceId())
            deviceInfo.put("os_ver", Build.VERSION.RELEASE)
            deviceInfo.put("manufacturer", DeviceInfo.getManufacturer())
            deviceInfo.put("model", DeviceInfo.getModel())
            deviceInfo.put("pkgName", AppContext.getPackageName())
            deviceInfo.put("appName", AppContext.getAppName())
            eventDic.put("deviceinfo", deviceInfo)
            dic.put("event", eventDic)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        HttpClient.getInstance().init(AppContext.getContext())
        HttpClient.getInstance().postText(REPORT_URL, headers, dic.toString(), HttpCallback { resp: String?, code: Int, throwable: Throwable? -> onRegisterResponse(dic, callback, resp, code, throwable) })
    }

    /**
     * Handed to registerDevice by handleErrorCode; it runs after onRegisterResponse has already
     * set the state to 2, so the report follows registration.
     */
    private fun onRegisterResult(resp: String?, errorCode: Int, throwable: Throwable?) {
        Log.i("IMLogManager", "on register device result: ${errorCode}resp=${resp ?: ""}")
        if (errorCode == 200) {
            sendErrorReport()
        }
    }

    /**
     * The service id goes into module and the command id into file; recordError decides whether
     * the code is kept.
     */
    fun onSyncResult(result: SyncResult) {
        recordError(result.getResCode(), result.getHeader().getServiceId(), result.getHeader().getCommandId())
    }

    /**
     * The permit is released on every outcome so the next trigger can try again;
     * LogFileManager.onUploadSucceed runs only on 200.
     */
    private fun onReportResponse(resp: String?, errorCode: Int, throwable: Throwable?) {
        if (errorCode == 200) {
            flushLogs()
        }
        reportSemaphore.release()
    }

    private fun flushLogs() {
        LogFileManager.onUploadSucceed()
    }

    /**
     * The empty check comes before tryAcquire, so no permit is taken when there is nothing to
     * send.
     */
    private fun sendErrorReport() {
        if (hasNoRecords()) {
            return
        }
        val hasPermits = reportSemaphore.tryAcquire()
        if (!hasPermits) {
            return
        }

        HttpClient.getInstance().init(AppContext.getContext())
        HttpClient.getInstance().postBytes(REPORT_URL, buildHeaders(), buildMultipartBody(), HttpCallback { resp: String?, code: Int, throwable: Throwable? -> onReportResponse(resp, code, throwable) })
    }

    private fun hasNoRecords(): Boolean {
        return readRecordsJson().length() == 0
    }

    /**
     * The boundary must match the one used in buildMultipartBody, where each delimiter adds two
     * leading dashes and the final one two trailing dashes.
     */
    private fun buildHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "multipart/form-data; boundary=----WebKitFormBoundaryyEePCbPKpBvrs9OE"
        return headers
    }

    /**
     * Builds two parts: a reporterHeader field holding device id, the zip's MD5 and the error
     * list, then the zip bytes from LogFileManager.createZipFile(true); the zip is deleted
     * afterwards.
     */
    private fun buildMultipartBody(): ByteArray {
        val out = ByteArrayOutputStream()
        var bytes: ByteArray? = null
        val sb = StringBuilder()
        sb.append("------WebKitFormBoundaryyEePCbPKpBvrs9OE\r\nContent-Disposition: form-data; name=\"reporterHeader\"\r\n\r\n")
        val path = LogFileManager.createZipFile(true)
        val zipFile = File(path)
        val logJson = JSONObject()
        try {
            val common = JSONObject()
            common.put("sdk_type", "IM")
            common.put("device_id", deviceId)
            logJson.put("common", common)
            val event = JSONObject()
            val logReport = JSONObject()
            logReport.put("fileMD5", FileMd5Util.getMd5(path))
            logReport.put("errorList", readRecordsJson())
            event.put("logReport", logReport)
            logJson.put("event", event)
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            // Appended in finally, so the header part is always present even if building the JSON
            // was cut short by an exception.
            sb.append(logJson.toString()).append("\r\n")
        }
        sb.append("------WebKitFormBoundaryyEePCbPKpBvrs9OE\r\nContent-Disposition: form-data; name=\"logReport\"; filename=\"")
                .append(buildZipFileName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n")
        try {
            out.write(sb.toString().toByteArray())
            val fis = FileInputStream(zipFile)
            val buffer = ByteArray(4096)
            var len = 0
            while (fis.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
            }
            out.write("\r\n------WebKitFormBoundaryyEePCbPKpBvrs9OE--".toByteArray())
            bytes = out.toByteArray()
            out.flush()
            out.close()
            fis.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        zipFile.delete()
        // An empty array comes back if the zip could not be read.
        return bytes ?: ByteArray(0)
    }

    private fun buildZipFileName(): String {
        // Yields logs_ plus twelve digits (year, month, day, hour, minute) plus .zip.
        val format = SimpleDateFormat("yyyyMMddhhmm", Locale.CHINA)
        return "logs_" + format.format(Date()) + ".zip"
    }

    /**
     * Entries that are not JSON objects are skipped; entries with equal keys collapse to the last
     * one read.
     */
    private fun loadErrorRecords(): ConcurrentHashMap<String?, ErrorRecord> {
        val array = readRecordsJson()
        val result = ConcurrentHashMap<String?, ErrorRecord>()
        var i = 0
        val length = array.length()
        while (i < length) {
            val object1 = array.opt(i)
            if (object1 !is JSONObject) {
                i++
                continue
            }
            val logRecord = ErrorRecord.fromJson(object1)
            val key = logRecord.toKey()
            result[key] = logRecord
            i++
        }
        return result
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates. An empty file, a missing
     * file, a read error or bad JSON all give an empty array, so hasNoRecords is then true and the
     * next save starts from scratch.
     */
    private fun readRecordsJson(): JSONArray {
        try {
            val file = getLogFile()
            val reader = BufferedReader(FileReader(file))
            var line: String?
            val content = StringBuilder()
            reader.use {
                while (reader.readLine().also { line = it } != null) {
                    content.append(line)
                }
            }
            return if (content.toString().isEmpty()) {
                JSONArray()
            } else {
                JSONArray(content.toString())
            }
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
            Log.e("@XYZ/文件不存在", e1.message)
        } catch (e1: IOException) {
            e1.printStackTrace()
            Log.e("@XYZ/读写异常", e1.message)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e("@XYZ/字符串转JSONArray异常", e.message)
        }
        return JSONArray()
    }

    /**
     * FileOutputStream opens without append, so the file is rewritten in full with the current
     * JSON array each time.
     */
    private fun saveRecords(records: ConcurrentHashMap<String?, ErrorRecord>): Boolean {
        try {
            val file = getLogFile()
            val dicList = JSONArray()
            for (key in records.keys) {
                val record = records[key] ?: continue
                dicList.put(JSONObject(record.toJson()))
            }
            file.setWritable(true)
            val outputStreamWriter = OutputStreamWriter(FileOutputStream(file))
            outputStreamWriter.write(dicList.toString())
            outputStreamWriter.flush()
            outputStreamWriter.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } catch (e: JSONException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Only codes 408, 415 and 500 are recorded, and only when the reportImLog option is on.
     */
    private fun shouldReport(code: Short): Boolean {
        if (!AppContext.getOptions().reportImLog) {
            return false
        }
        return code.toInt() == 408 || code.toInt() == 415 || code.toInt() == 500
    }

    companion object {
        private const val REPORT_URL = "https://statistic.example/statics/report/common/form"
        /**
         * The log path and device id are looked up once, when the companion is first initialized.
         */
        private val logDirPath = LogPaths.getPath(LogType.TYPE_LOG)
        private val deviceId = DeviceIdProvider.getDeviceId()

        /**
         * Double-checked locking on the class: the volatile field is checked again inside the
         * lock, so only one instance is created.
         */
        @Volatile
        var instance: ImLogManager? = null
            get() {
                if (field == null) {
                    synchronized(ImLogManager::class.java) {
                        if (field == null) {
                            field = ImLogManager()
                        }
                    }
                }
                return field
            }
            private set

        /**
         * 0 means not registered, 1 means a registration request is in flight and 2 means
         * registered; being in the companion, it is shared by the whole process.
         */
        @Volatile
        private var reportState = 0
        /**
         * For example manufacturer "M", board "B" and model "X" with USB vendor 1 and product 2
         * give "M#B#X#1:2"; without a USB match it is "M#B#X".
         */
        private fun buildDeviceId(): String {
            val deviceType = DeviceInfo.getManufacturer()
            val buildModel = Build.BOARD
            val buildID = DeviceInfo.getModel()
            var compatId = deviceType + "#" + buildModel + "#" + buildID
            val usbId = getUsbDeviceId()
            if (usbId != null && usbId.isNotEmpty()) {
                compatId = "$compatId#$usbId"
            }
            return compatId
        }

        /**
         * Returns "" when there is no context, no USB manager, a device-list exception, an empty
         * list or no match. The break leaves only the inner interface loop, so the outer loop goes
         * on and the last matching device wins.
         */
        private fun getUsbDeviceId(): String {
            val context = AppContext.getContext() ?: return ""
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager? ?: return ""
            var deviceList: HashMap<String, UsbDevice>? = null
            try {
                deviceList = usbManager.deviceList
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.error("IMLogManager", "getDeviceList Exception, $e")
            }
            if (deviceList == null || deviceList.size == 0) {
                return ""
            }
            var preferDevice: UsbDevice? = null
            for (device in deviceList.values) {
                if (device.deviceClass == 239 || device.deviceClass == 14) {
                    val interfaceCount = device.interfaceCount
                    for (i in 0..<interfaceCount) {
                        val usbInterface = device.getInterface(i)
                        if (usbInterface.interfaceClass == 14) {
                            preferDevice = device
                            break
                        }
                    }
                }
            }
            if (preferDevice == null) {
                return ""
            }
            // Vendor and product ids are written as decimal numbers, separated by a colon.
            return "" + preferDevice.vendorId + ":" + preferDevice.productId
        }

        /**
         * The state is updated before the caller's callback runs, so that callback sees either 2
         * or 0.
         */
        private fun onRegisterResponse(dic: JSONObject, callback: HttpCallback?, resp: String?, errorCode: Int, throwable: Throwable?) {
            if (errorCode == 200) {
                reportState = 2
                Logger2.info("IMLogManager", "register device info succeed, $dic")
            } else {
                reportState = 0
            }
            callback?.onResponse(resp, errorCode, throwable)
        }
    }
}
