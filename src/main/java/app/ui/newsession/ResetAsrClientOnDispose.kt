package app.ui.newsession

import i0.X_2
import app.speech.AsrClient

class ResetAsrClientOnDispose(
    private val asrClient: AsrClient,
) : X_2 {
    /**
     * Only resets the client; nothing is stopped here.
     */
    override fun a() {
        asrClient.reset()
    }
}
