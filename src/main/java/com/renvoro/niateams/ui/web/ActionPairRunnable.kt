/*
 * Compose dispose hook that stops the WAV recorder first and then cancels the speech client.
 */
package com.renvoro.niateams.ui.web

import app.asr.WsAsrClient
import audio.recorder.PcmTapWavRecorder
import androidx.compose.runtime.DisposableEffectResult

class ActionPairRunnable(
    private val recorder: PcmTapWavRecorder,
    private val asrClient: WsAsrClient,
) : DisposableEffectResult {
    override fun dispose() {
        recorder.stop()
        asrClient.cancel()
    }
}
