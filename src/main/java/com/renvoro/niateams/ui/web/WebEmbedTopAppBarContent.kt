package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ForkState
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.web.ChatMoreMenuContent
import ui.web.WebEmbedComposables
import ui.web.ChatMoreMenuKt.copyToClipboard

// Actions slot of the web embed top app bar: the menu button and the chat menu with its callbacks.
class WebEmbedTopAppBarContent(
    private val session: Session,
    private val isOwner: Boolean,
    private val onTrack: () -> Unit,
    private val scope: CoroutineScope,
    private val store: SessionStore,
    private val context: Context,
    private val onLaunched: () -> Unit,
    private val dismissFlag: MutableState<Boolean>,
    private val pendingFlag: MutableState<Boolean>,
    private val reloadFlag: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Compose calls this as the actions slot lambda; all work happens in TopAppBarContent.
     */
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        TopAppBarContent(p1, p2, p3)
    }

    private fun TopAppBarContent(
        topAppBar: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // When the changed bits report nothing new and the composer allows skipping, the whole
        // group is skipped and the previous output is kept.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing calls are paired: traceEventEnd at the bottom runs under the same check, so
            // both must stay on the same branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    1181808069,
                    changed,
                    -1,
                    "com.renvoro.niateams.ui.web.WebEmbedScreen.<anonymous>.<anonymous>.<anonymous> (WebEmbedScreen.kt:612)"
                )
            }
            // Every remember block below sits in its own replaceable group with a fixed key, and
            // the groups run in a fixed order. Reordering, adding or removing one shifts which
            // remembered slot each block reads.
            composer.startReplaceableGroup(-1653783639)
            var tmp1_rememberedValue = composer.rememberedValue()
            // This callback captures only the dismissFlag property, so it is built once on the
            // first composition and reused after that.
            if (tmp1_rememberedValue === Composer.Empty) {
                val tmp2_value =
                    { setFlag(dismissFlag) }
                composer.updateRememberedValue(tmp2_value)
                tmp1_rememberedValue = tmp2_value
            }
            // The button press sets dismissFlag to true, and that same flag is read back below as
            // the menu's expanded state. So this callback opens the menu despite its name.
            val menuDismissRequest = tmp1_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            IconButton(
                menuDismissRequest,
                null,
                false,
                null,
                null,
                WebEmbedComposables.menuIconContent(),
                composer,
                196614,
                30
            )
            // These reads happen during composition, so when either state changes this content
            // recomposes with the new value.
            val menuExpanded =
                readDismissFlag(dismissFlag)
            val mutationInFlight =
                readPendingValue(pendingFlag)
            composer.startReplaceableGroup(-1653766166)
            var tmp9_rememberedValue = composer.rememberedValue()
            // Closing the menu clears the same flag the icon button sets. Both callbacks are
            // remembered with no keys because they depend only on the flag.
            if (tmp9_rememberedValue === Composer.Empty) {
                val tmp10_value =
                    { clearFlag(dismissFlag) }
                composer.updateRememberedValue(tmp10_value)
                tmp9_rememberedValue = tmp10_value
            }
            val onDismissRequest =
                tmp9_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653763551)
            // The keys must cover every value the lambda uses. If one is missing, a stale session
            // or callback stays captured after that value changes.
            val tmp17_invalid =
                composer.changedInstance(session) or composer.changed(onTrack)
            // The key values are copied into locals so the lambda captures this composition's
            // values, not later reads of the properties.
            val tmp18_rememberedValue =
                session
            val tmp19_rememberedValue =
                onTrack
            var tmp20_rememberedValue = composer.rememberedValue()
            // The lambda is rebuilt when any key changes or when the slot is still empty on the
            // first composition.
            if (tmp17_invalid || tmp20_rememberedValue === Composer.Empty) {
                val tmp21_value =
                    { trackThenRun(tmp18_rememberedValue, tmp19_rememberedValue) }
                composer.updateRememberedValue(tmp21_value)
                tmp20_rememberedValue = tmp21_value
            }
            val tmp27_onSaveAsTodo =
                tmp20_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // This opens the favourite action. A new lambda is needed whenever the scope, store,
            // session or context instance changes.
            composer.startReplaceableGroup(-1653738425)
            val tmp29_invalid =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changedInstance(context)
            val tmp30_rememberedValue =
                scope
            val tmp31_rememberedValue =
                store
            val tmp32_rememberedValue =
                session
            val tmp33_rememberedValue =
                context
            var tmp34_rememberedValue = composer.rememberedValue()
            if (tmp29_invalid || tmp34_rememberedValue === Composer.Empty) {
                val tmp35_value =
                    { launchSessionTask(tmp30_rememberedValue, tmp31_rememberedValue, tmp32_rememberedValue, tmp33_rememberedValue) }
                composer.updateRememberedValue(tmp35_value)
                tmp34_rememberedValue = tmp35_value
            }
            val tmp41_onViewSubagentFeed =
                tmp34_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // Copies the chat link and shows a toast. Only the session and context are keys
            // because nothing else is used.
            composer.startReplaceableGroup(-1653719395)
            val tmp43_invalid =
                composer.changedInstance(session) or composer.changedInstance(context)
            val tmp44_rememberedValue =
                session
            val tmp45_rememberedValue =
                context
            var tmp46_rememberedValue = composer.rememberedValue()
            if (tmp43_invalid || tmp46_rememberedValue === Composer.Empty) {
                val tmp47_value =
                    { copyChatLink(tmp44_rememberedValue, tmp45_rememberedValue) }
                composer.updateRememberedValue(tmp47_value)
                tmp46_rememberedValue = tmp47_value
            }
            val tmp53_onSnapshot =
                tmp46_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // pendingFlag is captured but is not one of the keys. A different flag instance alone
            // does not rebuild this lambda.
            composer.startReplaceableGroup(-1653709176)
            val tmp55_invalid =
                composer.changedInstance(scope) or composer.changedInstance(context) or composer.changedInstance(
                    store
                ) or composer.changedInstance(session)
            val tmp56_rememberedValue =
                scope
            val tmp57_rememberedValue =
                context
            val tmp58_rememberedValue =
                store
            val tmp59_rememberedValue =
                session
            val tmp60_rememberedValue =
                pendingFlag
            var tmp61_rememberedValue = composer.rememberedValue()
            if (tmp55_invalid || tmp61_rememberedValue === Composer.Empty) {
                val tmp62_value =
                    { reloadSession(tmp56_rememberedValue, tmp57_rememberedValue, tmp58_rememberedValue, tmp59_rememberedValue, tmp60_rememberedValue) }
                composer.updateRememberedValue(tmp62_value)
                tmp61_rememberedValue = tmp62_value
            }
            val tmp68_onClearMessages =
                tmp61_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // As with the previous group, pendingFlag is captured for the share action without
            // being a key.
            composer.startReplaceableGroup(-1653687886)
            val tmp70_invalid =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changedInstance(context)
            val tmp71_rememberedValue =
                scope
            val tmp72_rememberedValue =
                pendingFlag
            val tmp73_rememberedValue =
                store
            val tmp74_rememberedValue =
                session
            val tmp75_rememberedValue =
                context
            var tmp76_rememberedValue = composer.rememberedValue()
            if (tmp70_invalid || tmp76_rememberedValue === Composer.Empty) {
                val tmp77_value =
                    { runSessionAction(tmp71_rememberedValue, tmp72_rememberedValue, tmp73_rememberedValue, tmp74_rememberedValue, tmp75_rememberedValue) }
                composer.updateRememberedValue(tmp77_value)
                tmp76_rememberedValue = tmp77_value
            }
            val tmp83_onRenameSession =
                tmp76_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653643027)
            // Depends only on reloadFlag, so it is remembered once and sets that flag to true.
            var tmp85_rememberedValue = composer.rememberedValue()
            if (tmp85_rememberedValue === Composer.Empty) {
                val tmp86_value =
                    { setReloadFlag(reloadFlag) }
                composer.updateRememberedValue(tmp86_value)
                tmp85_rememberedValue = tmp86_value
            }
            val tmp89_onSessionRead =
                tmp85_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // Opens the private-flag toggle with the current session's value. Because the session
            // is a key, a new session instance gives a lambda that reads the new flag.
            composer.startReplaceableGroup(-1653639988)
            val tmp91_invalid =
                composer.changedInstance(scope) or composer.changedInstance(session) or composer.changedInstance(
                    store
                ) or composer.changedInstance(context)
            val tmp92_rememberedValue =
                scope
            val tmp93_rememberedValue =
                session
            val tmp94_rememberedValue =
                store
            val tmp95_rememberedValue =
                context
            var tmp96_rememberedValue = composer.rememberedValue()
            if (tmp91_invalid || tmp96_rememberedValue === Composer.Empty) {
                val tmp97_value =
                    { togglePrivate(tmp92_rememberedValue, tmp93_rememberedValue, tmp94_rememberedValue, tmp95_rememberedValue) }
                composer.updateRememberedValue(tmp97_value)
                tmp96_rememberedValue = tmp97_value
            }
            val tmp103_onSnapshot =
                tmp96_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653613651)
            val tmp105_invalid =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changedInstance(context)
            val tmp106_rememberedValue =
                scope
            val tmp107_rememberedValue =
                store
            val tmp108_rememberedValue =
                session
            val tmp109_rememberedValue =
                context
            var tmp110_rememberedValue = composer.rememberedValue()
            if (tmp105_invalid || tmp110_rememberedValue === Composer.Empty) {
                val tmp111_value =
                    { launchSessionRetry(tmp106_rememberedValue, tmp107_rememberedValue, tmp108_rememberedValue, tmp109_rememberedValue) }
                composer.updateRememberedValue(tmp111_value)
                tmp110_rememberedValue = tmp111_value
            }
            val tmp117_isPrivate =
                tmp110_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // onLaunched is compared with changed rather than changedInstance, as onTrack was
            // above.
            composer.startReplaceableGroup(-1653594167)
            val tmp119_invalid =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changed(onLaunched) or composer.changedInstance(context)
            val tmp120_rememberedValue =
                scope
            val tmp121_rememberedValue =
                store
            val tmp122_rememberedValue =
                session
            val tmp123_rememberedValue =
                onLaunched
            val tmp124_rememberedValue =
                context
            var tmp125_rememberedValue = composer.rememberedValue()
            if (tmp119_invalid || tmp125_rememberedValue === Composer.Empty) {
                val tmp126_value =
                    { launchWithCallback(tmp120_rememberedValue, tmp121_rememberedValue, tmp122_rememberedValue, tmp123_rememberedValue, tmp124_rememberedValue) }
                composer.updateRememberedValue(tmp126_value)
                tmp125_rememberedValue = tmp126_value
            }
            val tmp132_rememberedValue =
                tmp125_rememberedValue as Function0<Unit>
            composer.endReplaceableGroup()
            // The order of the arguments must match the menu's parameter list. Several callbacks
            // share the same type, so a swap still compiles but wires the wrong action.
            ChatMoreMenuContent(
                menuExpanded,
                session,
                isOwner,
                mutationInFlight,
                onDismissRequest,
                tmp27_onSaveAsTodo,
                tmp41_onViewSubagentFeed,
                tmp53_onSnapshot,
                tmp68_onClearMessages,
                tmp83_onRenameSession,
                tmp89_onSessionRead,
                tmp103_onSnapshot,
                tmp117_isPrivate,
                tmp132_rememberedValue,
                composer,
                24576,
                6
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        /**
         * setFlag and clearFlag only pick the value that is written. Writing the state triggers
         * recomposition of its readers.
         */
        private fun setFlag(flag: MutableState<Boolean>) {
            setChatFlag(
                flag,
                true
            )
        }

        private fun clearFlag(flag: MutableState<Boolean>) {
            setChatFlag(
                flag,
                false
            )
        }

        private fun setReloadFlag(flag: MutableState<Boolean>) {
            setDialogFlag(
                flag,
                true
            )
        }

        private fun trackThenRun(
            session: Session,
            onTrack: () -> Unit
        ) {
            // The fork payload is stored before onTrack runs, so whatever onTrack opens can
            // already read it.
            ForkState.INSTANCE.setSessionPayload(
                ForkState.ForkFromSession(
                    session.id,
                    session.teamId,
                    session.displayTitle
                )
            )
            onTrack()
        }

        private fun copyChatLink(
            session: Session,
            context: Context
        ) {
            copyToClipboard(
                context,
                "Chat link",
                "https://chathub.example/chat/${session.id}"
            )
            // The toast is shown right after the copy. No result from copyToClipboard is checked
            // before it.
            Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
        }

        private fun togglePrivate(
            scope: CoroutineScope,
            session: Session,
            store: SessionStore,
            context: Context
        ) {
            // Each of these helpers launches a coroutine and returns at once. Any result or error
            // is handled inside the coroutine class, not here.
            scope.launch(block = TogglePrivateCoroutine(session, store, context))
        }

        private fun runSessionAction(
            scope: CoroutineScope,
            flag: MutableState<Boolean>,
            store: SessionStore,
            session: Session,
            context: Context
        ) {
            scope.launch { ShareLinkCoroutine(flag, store, session, context) }
        }

        private fun reloadSession(
            scope: CoroutineScope,
            context: Context,
            store: SessionStore,
            session: Session,
            flag: MutableState<Boolean>
        ) {
            scope.launch { JoinSessionCoroutine(context, store, session, flag) }
        }

        private fun launchSessionTask(
            scope: CoroutineScope,
            store: SessionStore,
            session: Session,
            context: Context
        ) {
            scope.launch { FavoriteSessionCoroutine(store, session, context) }
        }

        private fun launchSessionRetry(
            scope: CoroutineScope,
            store: SessionStore,
            session: Session,
            context: Context
        ) {
            scope.launch { RetryActionCoroutine(store, session, context) }
        }

        private fun launchWithCallback(
            scope: CoroutineScope,
            store: SessionStore,
            session: Session,
            onLaunched: () -> Unit,
            context: Context
        ) {
            // onLaunched is handed to the coroutine, which decides when it runs.
            scope.launch { LeaveSessionCoroutine(store, session, onLaunched, context) }
        }
    }
}
