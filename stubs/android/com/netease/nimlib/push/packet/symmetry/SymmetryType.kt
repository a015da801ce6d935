// Stand-in for the vendor IM SDK (NIM, not served by any registry): the link cipher of a private IM server configuration.
package com.netease.nimlib.push.packet.symmetry

enum class SymmetryType { RC4, AES, SM4 }
