// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the shared EGL base; the stand-in engine renders nothing, so it holds no EGL context.
package com.netease.lava.webrtc

class EglBase private constructor() {
  class Context(val eglContext: Any?)

  val eglBaseContext = Context(null)

  companion object {
    @JvmStatic fun create() = EglBase()
  }
}
