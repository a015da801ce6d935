// Stand-in for the vendor IM SDK (NIM, not served by any registry): the IP protocol choice of a private IM server configuration.
package com.netease.nimlib.push.net.lbs

enum class IPVersion { IPV4, IPV6, ANY }
