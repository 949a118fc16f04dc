package com.renvoro.niateams.data

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Whether sharing to WeChat can be offered: the WeChat OpenSDK says whether WeChat is installed. */
object WeChatSupport {
    fun isAvailable(context: Context): Boolean =
        WXAPIFactory.createWXAPI(context.applicationContext, null).isWXAppInstalled
}
