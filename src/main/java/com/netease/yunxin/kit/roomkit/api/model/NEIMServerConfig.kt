/*
 * Holds IM server connection and encryption settings as mutable properties whose JSON keys come
 * from @SerializedName, so Gson can fill an instance built through the no-argument constructor.
 * @Keep stops shrinking tools from removing or renaming the class, which reflection-based mapping
 * relies on. Four nested enums each pair a constant with an integer code and offer a from() lookup
 * by that code.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NEIMServerConfig {
    @SerializedName("version")
    var version: Int = 0

    @SerializedName("lbs")
    var lbs: String? = null

    @SerializedName("nt_server")
    var ntServer: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("bd_server")
    var bdServer: String? = null

    @SerializedName("nos_downloader")
    var nosDownloader: String? = null

    @SerializedName("nos_uploader")
    var nosUploader: String? = null

    @SerializedName("nos_uploader_host")
    var nosUploaderHost: String? = null

    @SerializedName("nos_lbs")
    var nosLbs: String? = null

    @SerializedName("nos_accelerate_host")
    var nosAccelerateHost: String? = null

    @SerializedName("nos_accelerate")
    var nosAccelerate: String? = null

    @SerializedName("nos_accelerate_host_list")
    var nosAccelerateHostList: List<String>? = null

    /**
     * When the JSON has no nos_cdn_enable key, Gson keeps this initializer value, so CDN stays
     * enabled by default. httpsEnabled below works the same way.
     */
    @SerializedName("nos_cdn_enable")
    var nosCdnEnable: Boolean = true

    @SerializedName("link_ipv6")
    var linkIpv6: String? = null

    @SerializedName("dedicated_cluste_flag")
    var dedicatedClusteFlag: Int = 0

    @SerializedName("probe_ipv6_url")
    var probeIpv6Url: String? = null

    @SerializedName("probe_ipv4_url")
    var probeIpv4Url: String? = null

    @SerializedName("ip_protocol_version")
    var ipProtocolVersion: IPVersion? = null

    @SerializedName("comm_enca")
    var commEnca: SymmetryType? = null

    @SerializedName("hand_shake_type")
    var handshakeType: HandshakeType? = null

    @SerializedName("nego_key_neca")
    var negoKeyNeca: AsymmetricType? = null

    @SerializedName("nego_key_enca_key_parta")
    var negoKeyEncaKeyParta: String? = null

    @SerializedName("nego_key_enca_key_partb")
    var negoKeyEncaKeyPartb: String? = null

    @SerializedName("nego_key_enca_key_version")
    var negoKeyEncaKeyVersion: Int = 0

    @SerializedName("module")
    var module: String? = null

    @SerializedName("https_enabled")
    var httpsEnabled: Boolean = true

    var lbsBackup: List<String>? = null

    var linkBackup: List<String>? = null

    /**
     * IP 协议版本
     */
    enum class IPVersion(val value: Int) {
        IPV4(0),
        IPV6(1),
        ANY(2);

        companion object {
            fun from(typeValue: Int): IPVersion {
                // first() throws NoSuchElementException when no constant matches: from(1) returns
                // IPV6, but from(3) throws. The other from() methods behave the same way.
                return values().first { it.value == typeValue }
            }
        }
    }

    /**
     * 对称加密算法
     */
    enum class SymmetryType(val value: Int) {
        RC4(1),
        AES(2),
        SM4(4);

        companion object {
            fun from(typeValue: Int): SymmetryType {
                return values().first { it.value == typeValue }
            }
        }
    }

    /**
     * 非对称加密算法
     */
    enum class AsymmetricType(val value: Int) {
        RSA(1),
        SM2(2),
        RSA_OAEP_1(4),
        RSA_OAEP_256(8);

        companion object {
            fun from(typeValue: Int): AsymmetricType {
                // Codes are 1, 2, 4 and 8, so a combined value such as 3 matches no constant and
                // from() throws.
                return values().first { it.value == typeValue }
            }
        }
    }

    /**
     * 握手协议加密版本
     */
    enum class HandshakeType(val value: Int) {
        V0(0),
        V1(1);

        companion object {
            fun from(typeValue: Int): HandshakeType {
                return values().first { it.value == typeValue }
            }
        }
    }
}
