// Stand-in for the vendor kit core (com.netease.yunxin.kit.corekit, not served by any registry): the start-up initializer type kit services name as dependencies.
package com.netease.yunxin.kit.corekit.startup

interface Initializer<T>
