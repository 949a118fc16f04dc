package com.renvoro.niateams.wxapi

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val ctx: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun failedShareShowsItsToastAndFinishes() {
        // WeChat's reply to a share that failed, built by the OpenSDK's own channel as WeChat sends it.
        val resp = SendMessageToWX.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_SENT_FAILED
            errStr = "网络错误"
        }
        // The OpenSDK builds the reply intent as WeChat would. Robolectric records it instead of
        // delivering it.
        MMessageActV2.send(ctx, MMessageActV2.Args().apply {
            targetPkgName = ctx.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = Bundle().also(resp::toBundle)
        })
        // The recorded reply is what starts the activity below, with the token extra set.
        val reply = shadowOf(ctx).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")

        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, reply).setup().get()

        // The toast puts the reply's errStr in parentheses after the failure text.
        assertEquals("微信分享失败（网络错误）", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
