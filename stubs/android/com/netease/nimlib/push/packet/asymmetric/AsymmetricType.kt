// Stand-in for the vendor IM SDK (NIM, not served by any registry): the key-exchange cipher of a private IM server configuration.
package com.netease.nimlib.push.packet.asymmetric

enum class AsymmetricType { RSA, SM2, RSA_OAEP_1, RSA_OAEP_256 }
