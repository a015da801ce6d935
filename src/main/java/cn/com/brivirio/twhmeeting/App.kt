/*
 * Supplies the concrete startup hooks for BaseApplication and watches activity lifecycles to spot
 * when the app returns to the foreground. A start counter rises in onActivityStarted and falls in
 * onActivityStopped, so a count of 1 marks the first visible activity. That moment, or a later
 * start after the splash or login page, triggers a clipboard share check and a clipboard clear,
 * but only once privacy consent is saved in MMKV. Created activities are added to
 * ActivityCollector and destroyed ones removed. initAppConfig runs from inside
 * BaseApplication.onCreate, before this class registers its callbacks.
 */
package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.com.brivirio.toolkit.ActivityCollector
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.net.NetWorkParams
import cn.com.brivirio.twhmeeting.base.BaseApplication
import cn.com.brivirio.twhmeeting.manager.ShareManager
import cn.com.brivirio.twhmeeting.other.CrashHandler
import cn.com.brivirio.twhmeeting.other.TitleBarStyle
import cn.com.brivirio.twhmeeting.view.activity.LoginActivity
import cn.com.brivirio.twhmeeting.view.activity.SplashActivity
import com.hjq.bar.TitleBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV

/**
 * desc   : 应用入口
 */
class App: BaseApplication() {

    /**
     * Read-only view of BaseApplication.api, which stays null until BaseApplication.onCreate has
     * created it.
     */
    companion object{
        val wxApi: IWXAPI? get() {
            return api
        }
    }

    /**
     * Set when the app comes to the foreground on the splash or login page, so the next other
     * activity to start still gets the clipboard check; it is reset once a check runs.
     */
    var isFilterActivity = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        // Activity 运行计数
        var activityStartCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityCollector.activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Example: on a cold start SplashActivity makes the count 1 and sets the flag, but it
            // is excluded itself; the next activity starts before the splash stops, so the count
            // reaches 2, the flag lets the check run, and the flag is cleared.
            activityStartCount++
            // 程序可见时，执行回调方法
            if (activityStartCount == 1) {
                S.innerLog("从后台切换到前台")
                if (activity is SplashActivity || activity is LoginActivity) {
                    isFilterActivity = true
                }
            }

            // 过滤闪屏页、登入页
            // 根据上述规则对剪贴板进行监测
            val isNeedCheckClipboard = activity !is SplashActivity && activity !is LoginActivity && (isFilterActivity || activityStartCount == 1 || (ActivityCollector.isInPip() && activityStartCount == 2))

            // Read on every start rather than cached, so consent given during the session applies
            // from the next activity start.
            val isAgreePrivacy: Boolean = MMKV.defaultMMKV().decodeBool("key_agree_privacy",false)

            S.log("lxq-> onActivityStarted：${activity.componentName}" +
                    " / isAgreePrivacy: $isAgreePrivacy" +
                    " / activityStartCount: $activityStartCount" +
                    " / isFilterActivity: $isFilterActivity" +
                    " / isNeedCheckClipboard: ${isNeedCheckClipboard}")

            // Clearing needs saved privacy consent plus a check-worthy start; in
            // picture-in-picture, the first start beside the floating window counts as one.
            // Posting defers the clear until after this callback returns.
            if (isNeedCheckClipboard && isAgreePrivacy) {
                ShareManager.checkShareInfoByClipboard(activity)
                //清空剪贴板
                activity.window.decorView.post { ClipboardUtils.clearClipboard(activity) }
                // Activity 被切换到前台之后就将此参数置 false
                isFilterActivity = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
            S.log(
                "onActivityResumed: ${activity.componentName}"
            )
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // 程序不可见时，执行回调方法
            if (--activityStartCount == 0) {
                S.innerLog("从前台切换到后台")
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            S.log("lxq-> onActivityDestroyed： ${activity.componentName}")
            // Pairs with the add in onActivityCreated so ActivityCollector.activities holds only
            // activities not yet destroyed.
            ActivityCollector.activities.remove(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

    }

    override fun onCreate() {
        // All base initialization, including initAppConfig, finishes inside this call before the
        // lifecycle callbacks are registered.
        super.onCreate()

        // 注册 Activity 生命周期监听
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    override fun initAppConfig() {
        // 设置全局未捕获异常处理器
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        // Uses the same mobile platform type that initAppPlatformType returns.
        Api.netWorkParams = NetWorkParams(AppPlatformType.APP_PLATFORM_TYPE_MOBILE, "https://auth.example/auth")

        // 设置 TitleBar 默认样式
        TitleBar.setDefaultStyle(TitleBarStyle())

        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer { _, _ -> }
    }

    override fun initAppPlatformType(): AppPlatformType {
        // BaseApplication.onCreate passes this value to AppConfig.init and uses it to choose the
        // WeChat app id.
        return AppPlatformType.APP_PLATFORM_TYPE_MOBILE
    }

}
