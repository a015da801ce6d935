package cn.com.brivirio.toolkit.net

/**
 * The one network setting, read once at start: the system property `twh.server` (or the environment
 * variable `TWH_SERVER`), e.g. `http://127.0.0.1:8080`, points every `*.example` host the code names at a
 * server on this machine. Unset, the code's own URLs stand.
 */
object NetWorkConfig {

    @JvmField
    val localServer: String? =
        (System.getProperty("twh.server") ?: System.getenv("TWH_SERVER"))?.trimEnd('/')?.ifEmpty { null }

    private val exampleHost = Regex("^https?://[A-Za-z0-9.-]*\\.example(?=/|$)")

    /** [url] with its `*.example` scheme and host replaced by [localServer], when that is set. */
    @JvmStatic
    fun url(url: String): String = localServer?.let { url.replaceFirst(exampleHost, it) } ?: url
}
