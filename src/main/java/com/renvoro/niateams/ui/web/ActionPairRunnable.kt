package com.renvoro.niateams.ui.web

import app.asr.WsAsrClient
import audio.recorder.PcmTapWavRecorder
import i0.X_2

class ActionPairRunnable(
    private val recorder: PcmTapWavRecorder,
    private val asrClient: WsAsrClient,
) : X_2 {
    /**
     * Stops the recorder before cancelling recognition, so no further audio is captured for a
     * request being cancelled.
     */
    override fun a() {
        recorder.stop()
        asrClient.cancel()
    }
}
