/*
 * Shows the app's about screen. onCreate inflates the layout and calls showVersion, which fills
 * the version label and then wires the click handlers, so the listeners are bound only after the
 * content view is set. Back finishes the screen, and the agreement and privacy rows open pages
 * through the policy router. Tapping the app name counts down a hidden gesture that, once used up,
 * reveals channel, device and SDK details in app_info; tapping app_info then copies that text.
 * Each click handler reports the clicked view to Sensors Data tracking after doing its work.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xiang.yun.common.base.services.IModuleSceneAdService

import unnamed.ActivityChannelHolder
import unnamed.ChannelUtils
import unnamed.DeviceIdUtils
import unnamed.ClipboardHelper
import unnamed.RouterManager
import unnamed.ModuleServiceLocator

class AboutActivity : Activity() {

    /**
     * Taps on the app name still needed before the info is shown. It stops at 0 and is never reset
     * while this activity instance lives, so every later tap rebuilds the info text.
     */
    private var tapCountdown = 8

    // 复制文案到剪贴板
    fun copyText(textView: TextView?) {
        // A null view or empty text copies nothing and shows no toast.
        if (textView != null && !TextUtils.isEmpty(textView.text)) {
            ClipboardHelper.copyText(this, textView.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }

    // 设置各控件的点击监听
    fun bindClickListeners() {
        val backButton = findViewById<ImageView>(R.id.about_back)
        backButton.setOnClickListener { onBackButtonClick(backButton) }

        findViewById<LinearLayout>(R.id.about_proto).setOnClickListener { onAboutProtoClick(findViewById(
            R.id.about_proto)) }
        findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener { onAboutPrivacyClick(findViewById(
            R.id.about_privacy)) }
        // 连续点击app名称，倒数到0时显示渠道、设备和sdk版本信息
        findViewById<TextView>(R.id.about_app_name).setOnClickListener { onAppNameClick(findViewById(
            R.id.about_app_name)) }
        // 点击应用信息可复制文案
        findViewById<TextView>(R.id.app_info).setOnClickListener { onAppInfoClick(findViewById(
            R.id.app_info)) }
    }

    fun showVersion() {
        val textView = findViewById<TextView>(R.id.about_app_version)
        textView.text = String.format("Version %s", AppUtils.getAppVersionName())
        // 初始化并设置监听器
        bindClickListeners()
    }

    @SensorsDataInstrumented
    public fun onAboutProtoClick(view: View?) {
        RouterManager.getInstance().getPolicyRouter().openUserAgreement(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    public fun onBackButtonClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    public fun onAboutPrivacyClick(view: View?) {
        RouterManager.getInstance().getPolicyRouter().openPrivacyPolicy(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    public fun onAppInfoClick(view: View?) {
        copyText(findViewById(R.id.app_info))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    public fun onAppNameClick(view: View?) {
        // Example: starting at 8, taps one to eight count down to 0, with toasts at 3, 2, 1 and 0
        // remaining; the ninth tap takes this branch.
        if (tapCountdown == 0) {
            findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE
            // 显示渠道、设备和sdk版本信息
            val appInfoView = findViewById<TextView>(R.id.app_info)
            // The cast requires the locator to return an IModuleSceneAdService; a null or any
            // other type throws here.
            var moduleSceneAdService = ModuleServiceLocator.getService(IModuleSceneAdService::class.java) as IModuleSceneAdService
            appInfoView.text = String.format(
                "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ", ChannelUtils.getChannel(this),
                ChannelUtils.getBaseChannel(this),
                ActivityChannelHolder.getActivityChannel(),
                DeviceIdUtils.getDeviceId(this),
                moduleSceneAdService.getSDKVersionName()
            )
        } else {
            tapCountdown--
            if (tapCountdown <= 3) { // 剩余3次及以下点击时显示提示
                ToastUtils.showShort(String.format("还有%s展示设备信息", tapCountdown))
            }
        }
        // Tracked on every tap, including taps that only count down.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        showVersion()
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets push tracking see intents delivered to an already running instance.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
