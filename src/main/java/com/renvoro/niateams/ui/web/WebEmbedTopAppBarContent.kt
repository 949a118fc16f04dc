/*
 * Builds the actions slot of the web embed top app bar: an icon button and the chat more-menu,
 * with each menu entry wired to a callback. Every callback is a lambda cached in the composer's
 * remembered slots and rebuilt only when what it captures changes, so the menu receives stable
 * instances across recompositions. The menu's expanded state comes from dismissFlag and its busy
 * state from pendingFlag. The button and dismiss callbacks write dismissFlag, and the rename
 * callback writes reloadFlag. Six of the eleven companion helpers launch work on the given
 * coroutine scope.
 */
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
     * invoke lets an instance stand in for the composable row lambda the top app bar expects, and
     * simply forwards to TopAppBarContent.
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
        // When the changed mask shows no new input and skipping is allowed, prior output is kept
        // and no groups or trace events begin.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1181808069,
                    changed,
                    -1,
                    "com.renvoro.niateams.ui.web.WebEmbedScreen.<anonymous>.<anonymous>.<anonymous> (WebEmbedScreen.kt:612)"
                )
            }
            // Each remembered-slot block below sits in its own replaceable group, and the groups
            // must keep this order because rememberedValue returns slots by position. Reordering a
            // block, or skipping one conditionally, would hand a cached lambda to the wrong
            // callback.
            composer.startReplaceableGroup(-1653783639)
            var menuDismissRequestSlot = composer.rememberedValue()
            // No keys here: the lambda is made once, while the slot is empty, and keeps the
            // dismissFlag captured at first composition. Tapping the icon calls setFlag, which
            // passes true to setChatFlag.
            if (menuDismissRequestSlot === Composer.Empty) {
                val newMenuDismissRequest =
                    { setFlag(dismissFlag) }
                composer.updateRememberedValue(newMenuDismissRequest)
                menuDismissRequestSlot = newMenuDismissRequest
            }
            val menuDismissRequest = menuDismissRequestSlot as Function0<Unit>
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
            // Both values are derived on every non-skipped pass, from dismissFlag through
            // readDismissFlag and from pendingFlag through readPendingValue, and then go straight
            // to the menu.
            val menuExpanded =
                readDismissFlag(dismissFlag)
            val mutationInFlight =
                readPendingValue(pendingFlag)
            composer.startReplaceableGroup(-1653766166)
            var dismissRequestSlot = composer.rememberedValue()
            // The menu's dismiss request passes false to setChatFlag, the counterpart of the icon
            // button's true. Like that callback, it is built once and never rebuilt.
            if (dismissRequestSlot === Composer.Empty) {
                val newDismissRequest =
                    { clearFlag(dismissFlag) }
                composer.updateRememberedValue(newDismissRequest)
                dismissRequestSlot = newDismissRequest
            }
            val onDismissRequest =
                dismissRequestSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653763551)
            // changed compares onTrack by equality, while changedInstance compares session by
            // identity. So a new onTrack that is equal to the old one does not rebuild the fork
            // lambda.
            val forkKeysChanged =
                composer.changedInstance(session) or composer.changed(onTrack)
            val forkSession =
                session
            val forkOnTrack =
                onTrack
            var forkSlot = composer.rememberedValue()
            if (forkKeysChanged || forkSlot === Composer.Empty) {
                val newFork =
                    { trackThenRun(forkSession, forkOnTrack) }
                composer.updateRememberedValue(newFork)
                forkSlot = newFork
            }
            val onFork =
                forkSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653738425)
            // Each multi-key block follows one pattern: join the key checks with the
            // non-short-circuit or, so every changed call runs and consumes its slot; copy the
            // captured values to locals; then rebuild the lambda only when some key changed or the
            // slot is new. For example, a new context object alone makes togglePinKeysChanged true
            // and replaces the stored lambda.
            val togglePinKeysChanged =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changedInstance(context)
            val togglePinScope =
                scope
            val togglePinStore =
                store
            val togglePinSession =
                session
            val togglePinContext =
                context
            var togglePinSlot = composer.rememberedValue()
            if (togglePinKeysChanged || togglePinSlot === Composer.Empty) {
                val newTogglePin =
                    { launchSessionTask(togglePinScope, togglePinStore, togglePinSession, togglePinContext) }
                composer.updateRememberedValue(newTogglePin)
                togglePinSlot = newTogglePin
            }
            val onTogglePin =
                togglePinSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653719395)
            // Copying the link works synchronously without scope or store, so it keys only on
            // session and context.
            val copyLinkKeysChanged =
                composer.changedInstance(session) or composer.changedInstance(context)
            val copyLinkSession =
                session
            val copyLinkContext =
                context
            var copyLinkSlot = composer.rememberedValue()
            if (copyLinkKeysChanged || copyLinkSlot === Composer.Empty) {
                val newCopyLink =
                    { copyChatLink(copyLinkSession, copyLinkContext) }
                composer.updateRememberedValue(newCopyLink)
                copyLinkSlot = newCopyLink
            }
            val onCopyLink =
                copyLinkSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653709176)
            // The callback passed as onShareWeChat calls reloadSession and also captures
            // pendingFlag; its keys are scope, context, store and session.
            val shareWeChatKeysChanged =
                composer.changedInstance(scope) or composer.changedInstance(context) or composer.changedInstance(
                    store
                ) or composer.changedInstance(session)
            val shareWeChatScope =
                scope
            val shareWeChatContext =
                context
            val shareWeChatStore =
                store
            val shareWeChatSession =
                session
            val shareWeChatPendingFlag =
                pendingFlag
            var shareWeChatSlot = composer.rememberedValue()
            if (shareWeChatKeysChanged || shareWeChatSlot === Composer.Empty) {
                val newShareWeChat =
                    { reloadSession(shareWeChatScope, shareWeChatContext, shareWeChatStore, shareWeChatSession, shareWeChatPendingFlag) }
                composer.updateRememberedValue(newShareWeChat)
                shareWeChatSlot = newShareWeChat
            }
            val onShareWeChat =
                shareWeChatSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653687886)
            val shareSystemKeysChanged =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changedInstance(context)
            val shareSystemScope =
                scope
            val shareSystemPendingFlag =
                pendingFlag
            val shareSystemStore =
                store
            val shareSystemSession =
                session
            val shareSystemContext =
                context
            var shareSystemSlot = composer.rememberedValue()
            if (shareSystemKeysChanged || shareSystemSlot === Composer.Empty) {
                val newShareSystem =
                    { runSessionAction(shareSystemScope, shareSystemPendingFlag, shareSystemStore, shareSystemSession, shareSystemContext) }
                composer.updateRememberedValue(newShareSystem)
                shareSystemSlot = newShareSystem
            }
            val onShareSystem =
                shareSystemSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653643027)
            // Rename is keyless and built once; it passes true to setDialogFlag with reloadFlag.
            var renameSlot = composer.rememberedValue()
            if (renameSlot === Composer.Empty) {
                val newRename =
                    { setReloadFlag(reloadFlag) }
                composer.updateRememberedValue(newRename)
                renameSlot = newRename
            }
            val onRename =
                renameSlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653639988)
            val togglePrivacyKeysChanged =
                composer.changedInstance(scope) or composer.changedInstance(session) or composer.changedInstance(
                    store
                ) or composer.changedInstance(context)
            val togglePrivacyScope =
                scope
            val togglePrivacySession =
                session
            val togglePrivacyStore =
                store
            val togglePrivacyContext =
                context
            var togglePrivacySlot = composer.rememberedValue()
            if (togglePrivacyKeysChanged || togglePrivacySlot === Composer.Empty) {
                val newTogglePrivacy =
                    { togglePrivate(togglePrivacyScope, togglePrivacySession, togglePrivacyStore, togglePrivacyContext) }
                composer.updateRememberedValue(newTogglePrivacy)
                togglePrivacySlot = newTogglePrivacy
            }
            val onTogglePrivacy =
                togglePrivacySlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653613651)
            // Retry is keyed like togglePin and togglePrivacy, on scope, store, session and
            // context.
            val retryKeysChanged =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changedInstance(context)
            val retryScope =
                scope
            val retryStore =
                store
            val retrySession =
                session
            val retryContext =
                context
            var retrySlot = composer.rememberedValue()
            if (retryKeysChanged || retrySlot === Composer.Empty) {
                val newRetry =
                    { launchSessionRetry(retryScope, retryStore, retrySession, retryContext) }
                composer.updateRememberedValue(newRetry)
                retrySlot = newRetry
            }
            val onRetry =
                retrySlot as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1653594167)
            // Leave is the only block that keys on onLaunched, comparing it by equality alongside
            // identity checks on scope, store, session and context.
            val leaveKeysChanged =
                composer.changedInstance(scope) or composer.changedInstance(store) or composer.changedInstance(
                    session
                ) or composer.changed(onLaunched) or composer.changedInstance(context)
            val leaveScope =
                scope
            val leaveStore =
                store
            val leaveSession =
                session
            val leaveOnLaunched =
                onLaunched
            val leaveContext =
                context
            var leaveSlot = composer.rememberedValue()
            if (leaveKeysChanged || leaveSlot === Composer.Empty) {
                val newLeave =
                    { launchWithCallback(leaveScope, leaveStore, leaveSession, leaveOnLaunched, leaveContext) }
                composer.updateRememberedValue(newLeave)
                leaveSlot = newLeave
            }
            val onLeave =
                leaveSlot as Function0<Unit>
            composer.endReplaceableGroup()
            // The menu gets the derived flag values plus all ten callbacks, in the order its
            // parameters expect. Swapping two adjacent Function0 arguments would still compile but
            // route taps to the wrong action.
            ChatMoreMenuContent(
                menuExpanded,
                session,
                isOwner,
                mutationInFlight,
                onDismissRequest,
                onFork,
                onTogglePin,
                onCopyLink,
                onShareWeChat,
                onShareSystem,
                onRename,
                onTogglePrivacy,
                onRetry,
                onLeave,
                composer,
                24576,
                6
            )
            // Closes the trace event opened at the top of this branch; like the start, it runs
            // only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        /**
         * setFlag and clearFlag both go through setChatFlag and differ only in the value they
         * pass, so the icon button and the menu's dismissal write the same state in the same way.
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

        /**
         * Rename writes reloadFlag through setDialogFlag rather than setChatFlag.
         */
        private fun setReloadFlag(flag: MutableState<Boolean>) {
            setDialogFlag(
                flag,
                true
            )
        }

        /**
         * The fork payload, built from the session's id, team id and display title, is stored in
         * ForkState before onTrack runs, so whatever onTrack triggers can already read it.
         */
        private fun trackThenRun(
            session: Session,
            onTrack: () -> Unit
        ) {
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
            // The clipboard entry is labelled Chat link and holds a chat URL ending in the session
            // id; a toast then confirms the copy.
            copyToClipboard(
                context,
                "Chat link",
                "https://chathub.example/chat/${session.id}"
            )
            Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
        }

        private fun togglePrivate(
            scope: CoroutineScope,
            session: Session,
            store: SessionStore,
            context: Context
        ) {
            // Passes a TogglePrivateCoroutine as the launch block, so the new coroutine runs its
            // invoke. launch returns at once, and the toggle finishes later, reporting any failure
            // by toast.
            scope.launch(block = TogglePrivateCoroutine(session, store, context))
        }

        private fun runSessionAction(
            scope: CoroutineScope,
            flag: MutableState<Boolean>,
            store: SessionStore,
            session: Session,
            context: Context
        ) {
            // Reached from onShareSystem; the block constructs ShareLinkCoroutine from
            // pendingFlag, store, session and context, in that order.
            scope.launch { ShareLinkCoroutine(flag, store, session, context) }
        }

        private fun reloadSession(
            scope: CoroutineScope,
            context: Context,
            store: SessionStore,
            session: Session,
            flag: MutableState<Boolean>
        ) {
            // Reached from onShareWeChat; the pendingFlag captured by that callback arrives here
            // as flag.
            scope.launch { JoinSessionCoroutine(context, store, session, flag) }
        }

        private fun launchSessionTask(
            scope: CoroutineScope,
            store: SessionStore,
            session: Session,
            context: Context
        ) {
            // Reached from onTogglePin.
            scope.launch { FavoriteSessionCoroutine(store, session, context) }
        }

        private fun launchSessionRetry(
            scope: CoroutineScope,
            store: SessionStore,
            session: Session,
            context: Context
        ) {
            // Reached from onRetry.
            scope.launch { RetryActionCoroutine(store, session, context) }
        }

        private fun launchWithCallback(
            scope: CoroutineScope,
            store: SessionStore,
            session: Session,
            onLaunched: () -> Unit,
            context: Context
        ) {
            // Reached from onLeave. onLaunched is handed to LeaveSessionCoroutine and is not
            // called by this helper itself.
            scope.launch { LeaveSessionCoroutine(store, session, onLaunched, context) }
        }
    }
}
