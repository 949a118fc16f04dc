/*
 * Compose dispose hook that resets the speech client when its effect leaves composition.
 */
package app.ui.newsession

import androidx.compose.runtime.DisposableEffectResult
import app.speech.AsrClient

class ResetAsrClientOnDispose(
    private val asrClient: AsrClient,
) : DisposableEffectResult {
    override fun dispose() {
        asrClient.reset()
    }
}
