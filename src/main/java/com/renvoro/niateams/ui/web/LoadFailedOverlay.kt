/*
 * Renders the failure overlay's column content: a semibold title in the error color, a 14 dp gap,
 * then the button from rerenderRetryButton. The three MutableState fields are held only to build
 * the retry callback. That callback is cached in the composer's remembered slots and rebuilt only
 * when one of the state objects changes, so recompositions normally hand the button the same
 * lambda instance. invoke exists so an instance can be passed where a composable column lambda is
 * expected.
 */
package com.renvoro.niateams.ui.web

import android.webkit.WebView
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chat.LoadStatus
import theme.AppColors

class LoadFailedOverlay(
    private val loadingState: MutableState<LoadStatus>,
    private val errorState: MutableState<Int>,
    private val reloadState: MutableState<WebView?>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        OverlayContent(scope, composer, changed)
    }

    private fun OverlayContent(
        overlay: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // When the changed mask reports no new input and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1196530514,
                    changed,
                    -1,
                    "com.renvoro.niateams.ui.web.WebEmbedScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WebEmbedScreen.kt:830)"
                )
            }
            Text(
                "加载失败",
                null,
                AppColors.errorColor(),
                0L,
                null,
                FontWeight.Companion.SemiBold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196614,
                0,
                131034
            )
            Spacer(
                Modifier.height(14.dp),
                composer,
                6
            )
            // The replaceable group around the remembered slot must open and close at the same
            // point on every composition, because rememberedValue returns slots by position.
            composer.startReplaceableGroup(-700738817)
            val retryKeysChanged =
                composer.changed(loadingState) or composer.changed(errorState) or composer.changed(
                    reloadState
                )
            val retryLoadingState =
                loadingState
            val retryErrorState =
                errorState
            val retryReloadState =
                reloadState
            var retrySlot = composer.rememberedValue()
            // Composer.Empty means first composition. For example, if errorState is replaced by a
            // different state object, changed reports true and a fresh lambda over the new states
            // is stored in place of the old one.
            if (retryKeysChanged || retrySlot === Composer.Empty) {
                val newRetry =
                    { triggerReload(retryLoadingState, retryErrorState, retryReloadState) }
                composer.updateRememberedValue(newRetry)
                retrySlot = newRetry
            }
            composer.endReplaceableGroup()
            rerenderRetryButton(
                retrySlot as Function0<Unit>,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
