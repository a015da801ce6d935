/*
 * Checks that the generated data-binding and view-binding classes work under Robolectric with a
 * plain Application. One test inflates the login layout through DataBindingUtil and checks the
 * Impl classes, the included layout's binding, the binding stored on the root and the static bind
 * path. The other binds a view-binding layout and then removes a required view to check the error
 * that bind raises.
 */
package cn.com.brivirio.twhmeeting.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.ui.databinding.PopupCenterConfirmBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayerTest {

    /**
     * The application context is wrapped in AppTheme, so theme attributes used by the layouts
     * resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun dataBindingLayoutsComeBackAsTheirImplWithViewsBound() {
        val login = DataBindingUtil.inflate<ActivityLoginBinding>(inflater, R.layout.activity_login, null, false)
        // DataBindingUtil hands back the generated Impl subclass, not the abstract binding.
        assertTrue(login is ActivityLoginBindingImpl)
        val content = login.viewLoginContent
        assertTrue(content is ViewLoginContentBindingImpl)
        // The included layout's root sits directly under the login root.
        assertSame(login.root, content.root.parent)
        assertSame(content.root.findViewById<View>(R.id.et_username), content.etUsername)
        // getBinding finds the binding object already attached to the root view.
        assertSame(login, DataBindingUtil.getBinding<ActivityLoginBinding>(login.root))
        login.executePendingBindings()
        // After executePendingBindings, no bindings remain pending.
        assertTrue(!login.hasPendingBindings())

        // the static bind the popups use goes through the mapper by the root's tag
        val privacy = inflater.inflate(R.layout.popup_center_privacy_statement, null)
        val statement = PopupCenterPrivacyStatementBinding.bind(privacy)
        assertTrue(statement is PopupCenterPrivacyStatementBindingImpl)
        assertSame(privacy.findViewById<View>(R.id.btn_confirm_dialog), statement.btnConfirmDialog)
    }

    @Test
    fun viewBindingBindFindsItsViewsAndNamesAMissingOne() {
        // The layout comes from the ui module's R, while its ids are looked up through the app's
        // R, which also holds them.
        val root = inflater.inflate(cn.com.brivirio.twhmeeting.ui.R.layout.popup_center_confirm, null)
        val binding = PopupCenterConfirmBinding.bind(root)
        assertSame(root, binding.root)
        assertSame(root.findViewById<View>(R.id.tv_dialog_title), binding.tvDialogTitle)
        assertSame(root.findViewById<View>(R.id.btn_confirm_dialog), binding.btnConfirmDialog)

        val divider = root.findViewById<View>(R.id.btn_divider)
        (divider.parent as ViewGroup).removeView(divider)
        try {
            PopupCenterConfirmBinding.bind(root)
            fail("bind took a layout without btn_divider")
        } catch (e: NullPointerException) {
            // The message carries the id's full resource name, in package:type/name form.
            assertEquals("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_divider), e.message)
        }
    }
}
