package com.renvoro.niateams.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's link to WeChat through the WeChat OpenSDK: sharing a page to a WeChat chat, and WeChat's callbacks
 * to wxapi.WXEntryActivity. The app id registered with WeChat is the manifest's meta-data [APP_ID_KEY].
 * Without WeChat on the device the SDK sends nothing, and WeChatSupport offers no WeChat share.
 */
object WeChatBridge {
    private const val APP_ID_KEY = "com.renvoro.niateams.WECHAT_APP_ID"

    @Volatile
    private var api: IWXAPI? = null

    /** The OpenSDK link, registered with the app id; WeChatSupport asks it whether WeChat is there. */
    internal fun api(context: Context): IWXAPI = api ?: synchronized(this) {
        // Checked again under the lock, so the link is created and registered only once.
        api ?: context.applicationContext.let { app ->
            val appId = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(APP_ID_KEY)
            // The link is built on the application context, so the cached link holds no activity.
            // Without the meta-data entry, appId is null and is passed on as it is.
            WXAPIFactory.createWXAPI(app, appId).also {
                it.registerApp(appId)
                api = it
            }
        }
    }

    /** Sends [url] to a WeChat chat as a web page titled [title]; false when WeChat didn't take it. */
    fun shareWebpage(context: Context, url: String, title: String): Boolean {
        val req = SendMessageToWX.Req()
        req.message = WXMediaMessage(WXWebpageObject(url)).apply { this.title = title }
        // WXSceneSession sends to a single chat, not to Moments or to favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        // This is the SDK's answer to sending the request, not whether the user finished the
        // share.
        return api(context).sendReq(req)
    }

    /** Hands an intent from WeChat to [handler], the entry activity that WeChat started. */
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean =
        api(handler as Context).handleIntent(intent, handler)
}
