/*
 * Fetches the license list from the server, publishes the result through a live data, and answers
 * lookups by agreement type from that cached result. getLicenseList must complete before
 * getLicenseInfo can find server entries. Until then, or when nothing matches, getLicenseInfo
 * builds a fallback entry from the agreement type's own type, name and URL.
 */
package cn.com.brivirio.twhmeeting.model

import androidx.lifecycle.MutableLiveData
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.ApiDSL
import cn.com.brivirio.toolkit.net.ResultData
import cn.com.brivirio.twhmeeting.base.model.BaseViewModel
import cn.com.brivirio.twhmeeting.data.bean.AgreementType
import cn.com.brivirio.twhmeeting.data.bean.LicenseInfo

class AppConfigModel: BaseViewModel() {

    class LicenseInfoList : ArrayList<LicenseInfo>()

    val licenseLiveData = MutableLiveData<ResultData<LicenseInfoList>>()

    fun getLicenseInfo(licenseType: AgreementType): LicenseInfo{
        return  licenseLiveData.value?.data?.firstOrNull {
            it.type == licenseType.type
        } ?: LicenseInfo(licenseType.type, licenseType.type, licenseType.typeName, licenseType.url)
    }

    fun getLicenseList() {
        val params = mutableMapOf<Any,Any>()
        val mLocalCallback = ApiDSL<LicenseInfoList>().apply {
            ok = { voicePrintResultData ->
               voicePrintResultData?.data?.forEach { S.log("LICENSES = ${it.title} / ${it.url}") }
                licenseLiveData.value = voicePrintResultData
            }
            // On failure it still posts a result with code -1 and an empty list, so observers are
            // notified and lookups fall back.
            fail = {
                licenseLiveData.value = ResultData(code = -1, msg = it.msg, desc = it.desc, data = LicenseInfoList())
                S.log("ERROR ${it.msg} / ${it.desc}")
            }
        }

        Api.postNoParams<ResultData<LicenseInfoList>>(
                path = "/licenses/list",
                callback = mLocalCallback
        )
    }
}
