package com.renvoro.niateams.ui.web

import audio.PcmClient

/**
 * Wraps pushPcm as a plain function value so audio producers need not know PcmClient.
 */
private class PcmPushFunction(private val pcmClient: PcmClient) : (ByteArray) -> Unit {
    override fun invoke(pcm: ByteArray) {
        pcmClient.pushPcm(pcm)
    }
}
