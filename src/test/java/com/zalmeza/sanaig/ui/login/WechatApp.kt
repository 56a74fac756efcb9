package com.zalmeza.sanaig.ui.login

import StringUtil.AppConfig
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zalmeza.sanaig.wxapi.WXEntryActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The WeChat app as the app's WeChat SDK sees it. */
object WechatApp {
    /** Installs a package that the WeChat SDK takes for WeChat: com.tencent.mm signed with WeChat's certificate. */
    fun install() {
        val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        val info = PackageInfo()
        info.packageName = "com.tencent.mm"
        info.signatures = arrayOf(Signature(certificate))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    /** WeChat answers the app as it does: through the SDK's message channel, to the app's .wxapi.WXEntryActivity. */
    fun answers(resp: BaseResp): WXEntryActivity {
        val application = RuntimeEnvironment.getApplication()
        val bundle = Bundle()
        resp.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val args = MMessageActV2.Args()
        args.targetPkgName = application.packageName
        args.content = "weixin://sendresp?appid=" + AppConfig.WX_APP_ID
        args.bundle = bundle
        val wechat = object : ContextWrapper(application) {
            override fun getPackageName() = "com.tencent.mm"
        }
        assertTrue(MMessageActV2.send(wechat, args))
        val intent = LoginScreens.nextStarted(WXEntryActivity::class.java.name)!!
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }
}
