/*
 * These Robolectric tests cover the About screen: the version text and the back button, the two
 * policy rows that launch view intents, and a hidden info panel. Tapping the app name nine times
 * reveals the panel, and tapping the panel copies its text. A final test checks that the screen
 * accepts a new intent.
 */
package com.midaza.shortvideo.greathit.activity

import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView

import com.midaza.shortvideo.greathit.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a freshly created and
     * resumed activity.
     */
    private val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
    private val activity = controller.get()
    private val clipboard = activity.getSystemService(ClipboardManager::class.java)

    private fun view(id: Int) = activity.findViewById<TextView>(id)

    private fun click(id: Int, times: Int = 1) = repeat(times) { activity.findViewById<View>(id).performClick() }

    // blankj's toasts carry their own view.
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text

    @Test
    fun showsVersionAndBackCloses() {
        assertEquals("Version 1.0", view(R.id.about_app_version).text)
        click(R.id.about_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun policyRowsOpenTheirPages() {
        click(R.id.about_proto)
        // The intent is read before the second click, so only the agreement's intent is pending.
        val agreement = shadowOf(activity).nextStartedActivity
        click(R.id.about_privacy)
        assertEquals(Intent.ACTION_VIEW, agreement.action)
        assertEquals("https://example.com/agreement.html", agreement.dataString)
        assertEquals("https://example.com/privacy.html", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun ninthTapShowsInfoAndTapCopiesIt() {
        // Before unlocking, tapping the hidden info view copies nothing and shows no toast.
        click(R.id.app_info)
        assertFalse(clipboard.hasPrimaryClip())
        assertNull(ShadowToast.getLatestToast())
        // ANDROID_ID is set before the taps so that the revealed text includes it.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device42")
        click(R.id.about_app_name, 5)
        assertEquals("还有3展示设备信息", toast())
        // Five taps plus four more make nine, which reveals and fills the panel.
        click(R.id.about_app_name, 4)
        // The text joins the channel, base channel, activity channel, device id and the SDK
        // version name from the ad service's getSDKVersionName.
        val info = "渠道：official===base 活动渠道：spring 设备:device42 sdk版本:stub-1.0 "
        assertEquals(View.VISIBLE, view(R.id.app_info).visibility)
        assertEquals(info, view(R.id.app_info).text)
        click(R.id.app_info)
        assertEquals(info, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
    }

    @Test
    fun takesNewIntent() {
        // newIntent delivers a fresh intent to the running activity, which must not finish.
        controller.newIntent(Intent(Intent.ACTION_VIEW))
        assertFalse(activity.isFinishing)
    }
}
