package com.renvoro.niateams.ui.web

import app.asr.WsAsrClient

/**
 * Wraps pushPcm as a plain function value so audio producers need not know WsAsrClient.
 */
internal class PcmPushFunction(private val pcmClient: WsAsrClient) : (ByteArray) -> Unit {
    override fun invoke(pcm: ByteArray) {
        pcmClient.pushPcm(pcm)
    }
}
