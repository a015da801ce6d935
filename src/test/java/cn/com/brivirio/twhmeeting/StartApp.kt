/*
 * Runs the app in Robolectric as a launcher would and prints what the user sees, with no
 * assertions beyond the waits. It gives the device an id and the push binder, resolves the
 * launcher activity from the package manager, and waits for the privacy dialog. It then prints
 * that screen, taps agree, and builds and prints whichever activity was started next. show writes
 * a PNG of each screen only when the graphics mode is NATIVE.
 */
package cn.com.brivirio.twhmeeting

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import cn.com.brivirio.twhmeeting.AppTestKit.app
import cn.com.brivirio.twhmeeting.AppTestKit.idleUntil
import cn.com.brivirio.twhmeeting.AppTestKit.texts
import com.pelritra.mqttkit.MQTTService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start in its host, Robolectric (`tools/start.sh`, README): the stand-in server, the real App from
 * the manifest, the launcher activity on a new install; it prints each screen's texts, agrees to the privacy
 * statement and goes on to the next screen, and leaves a screenshot of each where native graphics loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private fun show(activity: Activity, name: String) {
        println("==== ${activity.javaClass.simpleName}")
        texts(activity).filter { it.isNotBlank() }.forEach { println("  $it") }
        // The mode comes from a system property that defaults to LEGACY, and only native graphics
        // renders real pixels to save.
        if (GraphicsMode.Mode.valueOf(System.getProperty("robolectric.graphicsMode", "LEGACY")) == GraphicsMode.Mode.NATIVE) {
            val view = activity.window.decorView
            // The qualifiers give 360×640 dp at xhdpi (2x), which is 720×1280 px. The bitmap takes
            // the decor view's laid-out size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and mkdirs creates target/screenshots
            // when it is missing.
            val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screenshot: $file)")
        }
    }

    @Test
    fun start() {
        AppTestKit.device()
        AppTestKit.bindable(MQTTService::class.java, create = false)
        println("stand-in server: ${AppTestKit.server.baseUrl}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is read from the manifest rather than written into the test.
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        val agree = { splash.window.decorView.findViewById<View>(R.id.btn_confirm_dialog) }
        idleUntil("the privacy statement") { agree()?.isShown == true }
        show(splash, "1-privacy-statement")

        agree()!!.performClick()
        idleUntil("the next screen") { AppTestKit.nextStartedPeek() != null }
        // Taking the intent consumes it, and it is then used to build the screen as Android would.
        val next = AppTestKit.nextStarted()!!
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
            .setup().get()
        AppTestKit.idle()
        show(screen, "2-${screen.javaClass.simpleName}")
    }
}
