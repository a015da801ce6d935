package cn.com.brivirio.twhmeeting.data.bean

/**
 * Pairs each agreement page's numeric type with its display title and the web address opened for
 * it.
 */
enum class AgreementType(val type: Int,val typeName: String,val url: String) {

    HELP(0, "帮助中心", "https://app.company.example/licenses/faqs.html"),
    LICENSE(1, "软件许可","https://app.company.example/licenses/thanks.html"),
    AGREEMENT(2,"用户协议","https://app.company.example/licenses/agreements.html"),
    POLICY(3, "隐私政策","https://app.company.example/licenses/policies.html")
}
