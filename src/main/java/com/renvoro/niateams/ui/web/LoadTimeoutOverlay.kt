/*
 * Renders the timeout overlay's column content: a semibold title in the warning color, a 4 dp gap,
 * a 13 sp secondary-color hint, a 14 dp gap, then the button from rerenderRetryButton. Layout and
 * caching match the failure overlay, except for the added hint line and the trace and group keys.
 * The retry lambda over the three state objects is kept in a remembered slot, so recomposition
 * reuses one instance until a state object changes.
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
import androidx.compose.ui.unit.sp
import theme.AppColors

class LoadTimeoutOverlay(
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
        // Skips the body and keeps prior output when the changed mask shows no new input and the
        // composer permits skipping. In that case the trace calls and groups below never start, so
        // nothing is left unbalanced.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1425320465,
                    changed,
                    -1,
                    "com.renvoro.niateams.ui.web.WebEmbedScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WebEmbedScreen.kt:821)"
                )
            }
            Text(
                "加载超时",
                null,
                AppColors.warningColor(),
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
                Modifier.height(4.dp),
                composer,
                6
            )
            // The hint tells the user the service is slow and that a retry is possible. Unlike the
            // title, it sets an explicit 13 sp size and leaves the font weight at its default.
            Text(
                "服务响应慢，可点击重试",
                null,
                AppColors.secondaryColor(),
                13.sp,
                null,
                null,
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
                3078,
                0,
                131058
            )
            Spacer(
                Modifier.height(14.dp),
                composer,
                6
            )
            // Group start and end must stay paired around the slot read, since slots are matched
            // by position across compositions.
            composer.startReplaceableGroup(-700749505)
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
            // A new lambda is built on first composition, or when any of the three state objects
            // differs from last time; otherwise the cached one is cast back and reused.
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
