/*
 * Shows a list of ClientInfo items through two item providers, one for the current company and one
 * for other companies; only the other-company provider receives the optional click callback.
 */
package cn.com.brivirio.twhmeeting.view.adapter

import cn.com.brivirio.twhmeeting.meeting.data.ClientInfo
import cn.com.brivirio.twhmeeting.view.adapter.provider.CurrentCompanyProvider
import cn.com.brivirio.twhmeeting.view.adapter.provider.OtherCompanyProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * Description: 单位多布局适配器
 */
class CompanyListAdapter(func: ((company: ClientInfo) -> Unit)? = null) :
    BaseProviderMultiAdapter<ClientInfo>() {

    init {
        addItemProvider(CurrentCompanyProvider())
        addItemProvider(OtherCompanyProvider(func))
    }

    override fun getItemType(data: List<ClientInfo>, position: Int): Int {
        // Picks the provider by clientType, and a null clientType is treated as view type 0.
        return data[position].clientType ?: 0
    }
}
