package com.renvoro.niateams.data

import android.content.Context

/** Whether sharing to WeChat can be offered: WeChatBridge's OpenSDK link says whether WeChat is installed. */
object WeChatSupport {
    /**
     * The first call here also creates and registers the WeChat link.
     */
    fun isAvailable(context: Context): Boolean =
        WeChatBridge.api(context).isWXAppInstalled
}
