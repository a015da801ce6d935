package com.netease.yunxin.kit.roomkit.api

import android.opengl.EGLContext
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 基础的音视频管理接口，同步接口，调用返回表示已经执行完成
 */
interface NERoomRtcBaseController : NEBaseController {
  /**
   * 设置本地视图
   *
   * @param videoView [NERoomVideoView] 视频绘制视图。
   * @return [Int] 0成功，其他失败
   */
  fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int

  /**
   * 设置本地视图
   *
   * @param render [IVideoRender] 视频绘制视图。
   * @return [Int] 0成功，其他失败
   */
  fun setupLocalVideoRender(render: IVideoRender?): Int

  /**
   * 启动预览画面。
   *
   * @return [Int] 0成功，其他失败
   */
  fun startPreview(): Int

  /**
   * 启动预览画面。
   *
   * @param videoView [NERoomVideoView] 视频绘制视图。
   * @return [Int] 0成功，其他失败
   */
  fun startPreview(videoView: NERoomVideoView): Int

  /**
   * 停止预览
   *
   * @return [Int] 0成功，其他失败
   */
  fun stopPreview(): Int

  /**
   * 切换前后置摄像头。
   *
   * @return [Int] 0成功，其他失败
   */
  fun switchCamera(): Int

  /**
   * 返回用于创建纹理的，与本地渲染上下文相同的EGL环境上下文
   *
   * @return EGLContext 用于创建纹理的，与本地渲染上下文相同的EGL环境上下文
   */
  fun getEglContext(): EGLContext

  /**
   * 设置视频帧数据回调Listener
   * @param enable Boolean true:Rtc回调帧数据，再调用传入的回调。  false:只调用传入的回调，不从rtc取帧数据
   * @param callback 如果返回true，则使用该buffer，不继续派发，否则继续派发到其他OnFrameListener。
   * 请确保使用在此回调帧数据后立刻调用前处理（NERoomBeautyManager），而不能够只做个{官网文档前处理/集成 OpenGL 美颜模块}中所述的那种保存帧数据的工作，
   * 由于美颜sdk处理帧数据的接口使用时传入的texture数据是整个rtc操作过程所使用的，所以要循环利用，而非传给美颜sdk后，再新创一个texture使用，
   * 如果美颜sdk一直不释放该数据，rtc会不断卡顿。
   * 1. 当只是使用此方法，但没用后面的回调时，这里为false
   * 当既使用此方法，也使用后面的回调时，比如两个都使用这样的场景，这里只能为true，调用者然后在传入的[callback]中自己来设置是否回调给传入的[callback]
   */
  fun setVideoFrameCallback(enable: Boolean = false, callback: (NERoomVideoFrame) -> Boolean)

  /**
   * 停止预览
   *
   * @param screen 决定是否关闭屏幕共享预览
   * @return [Int] 0成功，其他失败
   */
  fun stopPreview(screen: Boolean): Int

  /**
   * 设置美颜效果
   *
   * @param beautyType 美颜类型
   * @param level      美颜效果 (0-1之间的小数)
   * @return [Int] 0成功，其他失败
   */
  fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int

  /**
   * 开启或关闭美颜功能
   *
   * @param enable 是否开启美颜
   * @return [Int] 0成功，其他失败
   */
  fun enableBeauty(enable: Boolean): Int

  /**
   * 开启美颜功能
   *
   * @return [Int] 0成功，其他失败
   */
  fun startBeauty(): Int

  /**
   * 停止美颜功能
   *
   * @return [Int] 0成功，其他失败
   */
  fun stopBeauty(): Int

  /**
   * 添加滤镜
   *
   * @param path 指定滤镜路径
   * @return [Int] 0成功，其他失败
   */
  fun addBeautyFilter(path: String): Int

  /**
   * 设置滤镜程度
   *
   * @param level 滤镜程度
   * @return [Int] 0成功，其他失败
   */
  fun setBeautyFilterLevel(level: Float): Int

  /**
   * 移除滤镜
   *
   * @return [Int] 0成功，其他失败
   */
  fun removeBeautyFilter(): Int

  /**
   * 添加人脸动效
   *
   * @param path 指定人脸动效路径
   * @return [Int] 0成功，其他失败
   */
  fun addBeautySticker(path: String): Int

  /**
   * 移除贴纸
   *
   * @return [Int] 0成功，其他失败
   */
  fun removeBeautySticker(): Int

  /**
   * 开启或关闭虚拟背景功能
   *
   * @param backgroundEnable 是否开启虚拟背景
   * @param virtualBackgroundSource 虚拟背景参数
   * @return [Int] 0成功，其他失败
   */
  fun enableVirtualBackground(
    backgroundEnable: Boolean,
    virtualBackgroundSource: NERoomVirtualBackgroundSource?
  ): Int
}
