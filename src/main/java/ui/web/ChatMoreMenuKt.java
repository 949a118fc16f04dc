/*
 * Builds a chat session's overflow menu and its rename dialog with Jetpack Compose, plus two
 * Android helpers that copy text to the clipboard and open the system share sheet. ChatMoreMenu
 * reads the session's pinned, private and error flags. It lays out rows through MenuRow and
 * headers through SectionDivider, and gives each row a remembered click action that calls
 * onDismiss before the row's own callback. ChatRenameDialog keeps the edited title in a remembered
 * MutableState: the text field writes it, and the confirm button reads it trimmed, through the
 * get, set, read and write helpers. Each composable registers a scope lambda that calls its
 * restart method, which calls its Wrapper, which re-enters the composable with the force bit set
 * in its change flags.
 */
package ui.web;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material.icons.Icons;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.compose.material.icons.filled.SendKt;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material.icons.filled.StarBorderKt;
import androidx.compose.material.icons.filled.ForkRightKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.LockOpenKt;

import com.renvoro.niateams.data.Session;
import com.renvoro.niateams.data.WeChatSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import material.Texts;
import material.IconViews;
import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.MutableState;
import runtime.States;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.NodeUpdater;

import layout.Paddings;
import layout.Sizes;
import theme.AppColors;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.material.icons.automirrored.filled.LogoutKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.LinkKt;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material.icons.outlined.StarKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import material.Dividers;
import material.AlertDialogs;
import material.Menus;

/**
 * Holds only static members. Each composable here takes a Composer plus packed change-flag ints
 * after its own arguments, so callers must pass those ints in the slot layout described inside
 * ChatMoreMenu.
 */
public abstract class ChatMoreMenuKt {
    /**
     * Target of ChatRenameDialog's scope lambda; forwards its arguments unchanged to
     * ChatRenameDialogWrapper.
     */
    public static Unit restartChatRenameDialog(String currentTitle, Function0 onDismiss, Function1 onConfirm, int changed,
            Composer composer, int force) {
        return ChatRenameDialogWrapper(currentTitle, onDismiss, onConfirm, changed, composer, force);
    }

    /**
     * Target of ChatMoreMenu's scope lambda; forwards all fourteen arguments and both flag words
     * to ChatMoreMenuWrapper.
     */
    public static Unit restartChatMoreMenu(boolean expanded, Session session, boolean canTogglePrivacy, boolean sharing,
            Function0 onDismiss, Function0 onFork, Function0 onTogglePin, Function0 onCopyLink, Function0 onShareWeChat, Function0 onShareSystem,
            Function0 onRename, Function0 onTogglePrivacy, Function0 onRetry, Function0 onLeave, int changed, int changed1, Composer composer,
            int force) {
        return ChatMoreMenuWrapper(expanded, session, canTogglePrivacy, sharing, onDismiss, onFork, onTogglePin,
                onCopyLink, onShareWeChat, onShareSystem, onRename, onTogglePrivacy, onRetry, onLeave, changed,
                changed1, composer, force);
    }

    /**
     * Target of MenuRow's scope lambda; forwards the row's arguments, its changed flags and its
     * defaults mask to MenuRowWrapper.
     */
    public static Unit restartMenuRow(String text, ImageVector icon, Function0 onClick, boolean enabled, boolean destructive,
            int changed, int defaults, Composer composer, int force) {
        return MenuRowWrapper(text, icon, onClick, enabled, destructive, changed, defaults, composer, force);
    }

    /**
     * Target of SectionDivider's scope lambda; forwards the title and flags to
     * SectionDividerWrapper.
     */
    public static Unit restartSectionDivider(String title, int changed, Composer composer, int force) {
        return SectionDividerWrapper(title, changed, composer, force);
    }

    /**
     * Draws the session menu. expanded controls visibility through DropdownMenu, and onDismiss is
     * both the menu's dismiss request and the first step of every row click. Change flags cover
     * the first ten parameters in changed and the last four in changed1.
     */
    public static final void ChatMoreMenu(boolean expanded, Session session, boolean canTogglePrivacy, boolean sharing,
            Function0 onDismiss, Function0 onFork, Function0 onTogglePin, Function0 onCopyLink, Function0 onShareWeChat, Function0 onShareSystem,
            Function0 onRename, Function0 onTogglePrivacy, Function0 onRetry, Function0 onLeave, Composer composer, int changed, int changed1) {
        // The session and every callback must be non-null. A null throws here, before
        // startRestartGroup, so no composer group is left open.
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onFork, "onFork");
        Intrinsics.checkNotNullParameter(onTogglePin, "onTogglePin");
        Intrinsics.checkNotNullParameter(onCopyLink, "onCopyLink");
        Intrinsics.checkNotNullParameter(onShareWeChat, "onShareWeChat");
        Intrinsics.checkNotNullParameter(onShareSystem, "onShareSystem");
        Intrinsics.checkNotNullParameter(onRename, "onRename");
        Intrinsics.checkNotNullParameter(onTogglePrivacy, "onTogglePrivacy");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Intrinsics.checkNotNullParameter(onLeave, "onLeave");
        // Opens a restartable group under a fixed key. Every path below, skipped or not, reaches
        // endRestartGroup, which keeps the group stack balanced.
        Composer restarted = composer.startRestartGroup(-1989566136);
        // Change flags pack three bits per parameter after bit 0, which is the force bit. A slot's
        // low two bits read 01 for the same value as last time, 10 for a different value and 11
        // for static. A zero slot means the caller did not know, so the composer is asked.
        // Example: expanded flips from false to true with changed = 0, so changed(expanded) is
        // true and dirty becomes 4.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restarted.changed(expanded) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Parameter n sits at bits 3n+1 to 3n+3, so session yields 16 when it is the same and 32
        // when it differs. Objects are compared through changedInstance and booleans through
        // changed.
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(session) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restarted.changed(canTogglePrivacy) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.changed(sharing) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restarted.changedInstance(onDismiss) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restarted.changedInstance(onFork) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restarted.changedInstance(onTogglePin) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= restarted.changedInstance(onCopyLink) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= restarted.changedInstance(onShareWeChat) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= restarted.changedInstance(onShareSystem) ? 536870912 : 268435456;
        }
        // onRename, onTogglePrivacy, onRetry and onLeave overflow into a second word whose slots
        // start again at bit 1, so onRename reuses the values 4 and 2.
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restarted.changedInstance(onRename) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= restarted.changedInstance(onTogglePrivacy) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= restarted.changedInstance(onRetry) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= restarted.changedInstance(onLeave) ? 2048 : 1024;
        }
        // The masks select bit 0 plus the low bit of every slot. That bit is set for same or
        // static and clear for different. With all ten slots the same, dirty equals 0x12492492 =
        // 306783378 and the body is skipped. If only sharing differs, its slot holds 2048 instead
        // of 1024, bit 10 is clear and the body reruns.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x493) == 1170 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1989566136, dirty, dirty1, "com.renvoro.niateams.ui.web.ChatMoreMenu (ChatMoreMenu.kt:81)");
            }
            // Only Boolean.TRUE counts as pinned, so a null or false value both render the
            // not-pinned label and icon; the same holds for isPrivate below.
            final boolean isPinned = Intrinsics.areEqual(session.isPinned(), Boolean.TRUE);
            final boolean isPrivate = Intrinsics.areEqual(session.isPrivate(), Boolean.TRUE);
            // The error flag is read once per composition, so the retry row follows whatever the
            // session reported on this pass.
            final boolean hasError = session.getHasError();
            // The width modifier passes 280 dp as its first bound, and mask 2 leaves the second
            // bound at its default. In the flags passed along, dirty & 0xe keeps expanded in slot
            // 0, and dirty >> 9 & 0x70 moves onDismiss from bits 13-15 down to slot 1. 0x180 marks
            // the modifier in slot 2 as static.
            Menus.DropdownMenu(expanded, onDismiss, Sizes.widthIn(Modifier.Companion, DpKt.getDp(280), 0.0F, 2,
                    null), 0L, null, null, null, 0L, 0.0F, 0.0F, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2135874221, true, new Function3() {
                // Each dismissThen helper has this shape: dismiss runs before action, so a
                // callback that opens other UI runs only after the request to close the menu has
                // been made.
                public static final Unit dismissThenFork(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenRename(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenTogglePrivacy(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenRetry(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenLeave(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenTogglePin(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenCopyLink(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenShareWeChat(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                public static final Unit dismissThenShareSystem(Function0 dismiss, Function0 action) {
                    dismiss.invoke();
                    action.invoke();
                    return Unit.INSTANCE;
                }

                // Entry point the menu calls with its ColumnScope, composer and flags as boxed
                // objects; it unboxes them for drawMenu.
                @Override
                public Object invoke(Object scope, Object menuComposer, Object flags) {
                    drawMenu((ColumnScope) scope, (Composer) menuComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                // Emits rows in a fixed order: fork, then pin, then the in-team copy-link section,
                // then the public sharing section, then the manage section with rename and the
                // optional privacy and retry rows, and last a divider and the leave row.
                public final void drawMenu(ColumnScope DropdownMenu, Composer menuComposer, int flags) {
                    Intrinsics.checkNotNullParameter(DropdownMenu, "$this$DropdownMenu");
                    // Skips only when, of bits 0 and 4 of flags, just bit 4 is set and the
                    // composer reports that it may skip.
                    if ((flags & 0x11) == 16 && menuComposer.getSkipping()) {
                        menuComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(2135874221, flags, -1,
                                    "com.renvoro.niateams.ui.web.ChatMoreMenu.<anonymous> (ChatMoreMenu.kt:98)");
                        }
                        Icons.Filled icons = Icons.Filled.INSTANCE;
                        ImageVector forkIcon = ForkRightKt.getForkRight(icons);
                        // Each row's click action sits in its own replace group with a fixed key,
                        // so its remembered slot is found at the same position on every pass.
                        menuComposer.startReplaceGroup(-734896888);
                        // Uses | rather than || so that both changed calls always run. Each call
                        // records its argument in the slot table, and skipping one would misalign
                        // the reads that follow.
                        boolean forkInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onFork);
                        Object forkAction = menuComposer.rememberedValue();
                        // Empty marks a slot never written, which happens on first composition.
                        // Otherwise the stored action is reused while onDismiss and onFork are
                        // unchanged, so MenuRow receives the same instance and can skip.
                        if (forkInvalid || forkAction == Composer.Companion.getEmpty()) {
                            forkAction = (Function0) () -> dismissThenFork(onDismiss, onFork);
                            menuComposer.updateRememberedValue(forkAction);
                        }
                        menuComposer.endReplaceGroup();
                        // Flags 6 mark the literal text as static. Defaults 24 (bits 3 and 4) make
                        // MenuRow replace both false arguments with its defaults, giving enabled =
                        // true and destructive = false.
                        ChatMoreMenuKt.MenuRowDelegate("派生会话", forkIcon, (Function0) forkAction, false, false, menuComposer,
                                6, 24);
                        // isPinned chooses between the remove-from-favorites label with the
                        // outlined Star icon and the add-to-favorites label with the StarBorder
                        // icon.
                        String pinText = isPinned ? "取消收藏" : "收藏";
                        ImageVector pinIcon = isPinned ? StarKt.getStar(Icons.Outlined.INSTANCE) : StarBorderKt.getStarBorder(icons);
                        menuComposer.startReplaceGroup(-734890099);
                        boolean pinInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onTogglePin);
                        Object pinAction = menuComposer.rememberedValue();
                        if (pinInvalid || pinAction == Composer.Companion.getEmpty()) {
                            pinAction = (Function0) () -> dismissThenTogglePin(onDismiss, onTogglePin);
                            menuComposer.updateRememberedValue(pinAction);
                        }
                        menuComposer.endReplaceGroup();
                        // Flags 0 leave the text slot uncertain because the label changes with
                        // isPinned, so MenuRow compares the text itself.
                        ChatMoreMenuKt.MenuRowDelegate(pinText, pinIcon, (Function0) pinAction, false, false, menuComposer, 0,
                                24);
                        // The 团队内 (within the team) header comes before the copy-link row.
                        ChatMoreMenuKt.SectionDividerDelegate("团队内", menuComposer, 6);
                        ImageVector copyIcon = LinkKt.getLink(icons);
                        menuComposer.startReplaceGroup(-734878772);
                        boolean copyInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onCopyLink);
                        Object copyAction = menuComposer.rememberedValue();
                        if (copyInvalid || copyAction == Composer.Companion.getEmpty()) {
                            copyAction = (Function0) () -> dismissThenCopyLink(onDismiss, onCopyLink);
                            menuComposer.updateRememberedValue(copyAction);
                        }
                        menuComposer.endReplaceGroup();
                        ChatMoreMenuKt.MenuRowDelegate("复制链接", copyIcon, (Function0) copyAction, false, false, menuComposer,
                                6, 24);
                        // The 公开分享 (public sharing) header groups the external share rows.
                        ChatMoreMenuKt.SectionDividerDelegate("公开分享", menuComposer, 6);
                        // This replace group wraps the conditional WeChat row. Whether or not the
                        // row is emitted, the groups after it keep the same structure, so their
                        // remembered actions stay aligned.
                        menuComposer.startReplaceGroup(-734874760);
                        // Availability is checked on every pass using the Context from
                        // LocalContext. When WeChatSupport reports false, the row is not emitted
                        // at all.
                        if (WeChatSupport.INSTANCE.isAvailable((Context) menuComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))) {
                            // While sharing is true, the label becomes 生成中… (generating) and the
                            // row is disabled, so no second share can start from this row until
                            // sharing turns false.
                            String weChatText = sharing ? "生成中…" : "转发到微信";
                            ImageVector weChatIcon = SendKt.getSend(icons);
                            boolean weChatEnabled = !sharing;
                            menuComposer.startReplaceGroup(-734867345);
                            boolean weChatInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onShareWeChat);
                            Object weChatAction = menuComposer.rememberedValue();
                            if (weChatInvalid || weChatAction == Composer.Companion.getEmpty()) {
                                weChatAction = (Function0) () -> dismissThenShareWeChat(onDismiss, onShareWeChat);
                                menuComposer.updateRememberedValue(weChatAction);
                            }
                            menuComposer.endReplaceGroup();
                            // Defaults 16 default only destructive. enabled is passed explicitly,
                            // so the row follows !sharing.
                            ChatMoreMenuKt.MenuRowDelegate(weChatText, weChatIcon, (Function0) weChatAction, weChatEnabled,
                                    false, menuComposer, 0, 16);
                        }
                        menuComposer.endReplaceGroup();
                        // The system share row is emitted whether or not WeChat is available, and
                        // it uses the same sharing-driven label and enabled state.
                        String shareText = sharing ? "生成中…" : "更多分享";
                        ImageVector shareIcon = ShareKt.getShare(icons);
                        boolean shareEnabled = !sharing;
                        menuComposer.startReplaceGroup(-734859697);
                        boolean shareInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onShareSystem);
                        Object shareAction = menuComposer.rememberedValue();
                        if (shareInvalid || shareAction == Composer.Companion.getEmpty()) {
                            shareAction = (Function0) () -> dismissThenShareSystem(onDismiss, onShareSystem);
                            menuComposer.updateRememberedValue(shareAction);
                        }
                        menuComposer.endReplaceGroup();
                        ChatMoreMenuKt.MenuRowDelegate(shareText, shareIcon, (Function0) shareAction, shareEnabled, false,
                                menuComposer, 0, 16);
                        // The 管理 (manage) header comes before rename, privacy and retry.
                        ChatMoreMenuKt.SectionDividerDelegate("管理", menuComposer, 6);
                        ImageVector renameIcon = EditKt.getEdit(icons);
                        menuComposer.startReplaceGroup(-734853142);
                        boolean renameInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onRename);
                        Object renameAction = menuComposer.rememberedValue();
                        if (renameInvalid || renameAction == Composer.Companion.getEmpty()) {
                            renameAction = (Function0) () -> dismissThenRename(onDismiss, onRename);
                            menuComposer.updateRememberedValue(renameAction);
                        }
                        menuComposer.endReplaceGroup();
                        ChatMoreMenuKt.MenuRowDelegate("重命名", renameIcon, (Function0) renameAction, false, false,
                                menuComposer, 6, 24);
                        // The privacy row appears only when canTogglePrivacy is true. Its label
                        // and icon flip with isPrivate: LockOpen with 取消私密 when private, Lock with
                        // 设为私密 otherwise.
                        menuComposer.startReplaceGroup(-734851399);
                        if (canTogglePrivacy) {
                            String privacyText = isPrivate ? "取消私密" : "设为私密";
                            ImageVector privacyIcon = isPrivate ? LockOpenKt.getLockOpen(icons) : LockKt.getLock(icons);
                            menuComposer.startReplaceGroup(-734845007);
                            boolean privacyInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onTogglePrivacy);
                            Object privacyAction = menuComposer.rememberedValue();
                            if (privacyInvalid || privacyAction == Composer.Companion.getEmpty()) {
                                privacyAction = (Function0) () -> dismissThenTogglePrivacy(onDismiss, onTogglePrivacy);
                                menuComposer.updateRememberedValue(privacyAction);
                            }
                            menuComposer.endReplaceGroup();
                            ChatMoreMenuKt.MenuRowDelegate(privacyText, privacyIcon, (Function0) privacyAction, false, false,
                                    menuComposer, 0, 24);
                        }
                        menuComposer.endReplaceGroup();
                        // Same pattern as the privacy group: the retry row is emitted only when
                        // hasError is true, and the group keeps later slots aligned either way.
                        menuComposer.startReplaceGroup(-734842676);
                        if (hasError) {
                            ImageVector retryIcon = RefreshKt.getRefresh(icons);
                            menuComposer.startReplaceGroup(-734838423);
                            boolean retryInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onRetry);
                            Object retryAction = menuComposer.rememberedValue();
                            if (retryInvalid || retryAction == Composer.Companion.getEmpty()) {
                                retryAction = (Function0) () -> dismissThenRetry(onDismiss, onRetry);
                                menuComposer.updateRememberedValue(retryAction);
                            }
                            menuComposer.endReplaceGroup();
                            ChatMoreMenuKt.MenuRowDelegate("重试", retryIcon, (Function0) retryAction, false, false,
                                    menuComposer, 6, 24);
                        }
                        menuComposer.endReplaceGroup();
                        // A plain divider padded by 4 dp, with no title, separates the leave row
                        // from the others.
                        Dividers.HorizontalDivider(Paddings.padding(Modifier.Companion, 0.0F, DpKt.getDp(4), 1, null), 0.0F,
                                AppColors.INSTANCE.divider(), menuComposer, 6, 2);
                        ImageVector leaveIcon = LogoutKt.getLogout(Icons.AutoMirrored.Filled.INSTANCE);
                        menuComposer.startReplaceGroup(-734826295);
                        boolean leaveInvalid = menuComposer.changed(onDismiss) | menuComposer.changed(onLeave);
                        Object leaveAction = menuComposer.rememberedValue();
                        if (leaveInvalid || leaveAction == Composer.Companion.getEmpty()) {
                            leaveAction = (Function0) () -> dismissThenLeave(onDismiss, onLeave);
                            menuComposer.updateRememberedValue(leaveAction);
                        }
                        menuComposer.endReplaceGroup();
                        // Flags 24582 = 0x6006 mark the literal text (slot 0) and destructive
                        // (0x6000, slot 4) as static. Defaults 8 default only enabled, so the row
                        // is enabled, destructive, and painted in the danger color.
                        ChatMoreMenuKt.MenuRowDelegate("离开会话", leaveIcon, (Function0) leaveAction, false, true, menuComposer,
                                24582, 8);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }
            }, restarted, 54), restarted, dirty & 0xe | 0x180 | dirty >> 9 & 0x70, 48, 2040);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when the runtime has no scope to rerun. Otherwise the
        // lambda re-enters through restartChatMoreMenu with the caller's original changed words,
        // not the computed dirty ones.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartChatMoreMenu(expanded, session, canTogglePrivacy, sharing,
                    onDismiss, onFork, onTogglePin, onCopyLink, onShareWeChat, onShareSystem, onRename,
                    onTogglePrivacy, onRetry, onLeave, changed, changed1, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Sets bit 0 of the first word so the skip test at the top fails and the body reruns.
     * updateChangedFlags rewrites both words for the restarted call. changed1 gets no force bit
     * because the first word already forces the pass.
     */
    public static final Unit ChatMoreMenuWrapper(boolean expanded, Session session, boolean canTogglePrivacy,
            boolean sharing, Function0 onDismiss, Function0 onFork, Function0 onTogglePin, Function0 onCopyLink, Function0 onShareWeChat,
            Function0 onShareSystem, Function0 onRename, Function0 onTogglePrivacy, Function0 onRetry, Function0 onLeave, int changed, int changed1,
            Composer composer, int force) {
        ChatMoreMenu(expanded, session, canTogglePrivacy, sharing, onDismiss, onFork, onTogglePin, onCopyLink,
                onShareWeChat, onShareSystem, onRename, onTogglePrivacy, onRetry, onLeave, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }

    /**
     * Shows an alert dialog with a text field prefilled with currentTitle, a confirm button
     * enabled only for non-blank text, and a cancel button wired directly to onDismiss.
     */
    public static final void ChatRenameDialog(String currentTitle, Function0 onDismiss, Function1 onConfirm, Composer composer,
            int changed) {
        // Slot layout: currentTitle uses mask 6, onDismiss 0x30 and onConfirm 0x180, each filled
        // from the composer when the caller left it at zero.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(currentTitle, "currentTitle");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Composer restarted = composer.startRestartGroup(-1172598730);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(currentTitle) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restarted.changedInstance(onConfirm) ? 256 : 128;
        }
        // 0x93 selects bit 0 and the low bit of each of the three slots. 146 = 0x92 means no force
        // and all three arguments the same or static.
        if ((dirty & 0x93) == 146 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1172598730, dirty, -1,
                        "com.renvoro.niateams.ui.web.ChatRenameDialog (ChatMoreMenu.kt:235)");
            }
            // The title state is remembered inside this keyed group, so the same slot is read on
            // every pass.
            restarted.startReplaceGroup(1841984633);
            Object remembered = restarted.rememberedValue();
            // The edited text is reset whenever currentTitle changes.
            if ((dirty & 0xe) == 4 || remembered == Composer.Companion.getEmpty()) {
                remembered = States.mutableStateOf(currentTitle, null, 2, null);
                restarted.updateRememberedValue(remembered);
            }
            MutableState titleState = (MutableState) remembered;
            restarted.endReplaceGroup();
            // Reading the state here subscribes this scope, so each keystroke recomposes the
            // dialog and refreshes canConfirm. For example, "  " trims to "" and disables confirm,
            // while " Notes " keeps it enabled.
            boolean canConfirm = StringsKt.trim(getDialogText(titleState)).toString().length() > 0;
            long containerColor = AppColors.INSTANCE.surface();
            // In the flags at the end of this call, dirty >> 3 & 0xe moves onDismiss from bits 4-6
            // into slot 0, which matches the dialog's own first parameter, onDismiss.
            AlertDialogs.AlertDialog(onDismiss, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-388062594, true, new Function2() {
                // Reads the state at click time and passes the trimmed text, so " Notes " is
                // confirmed as "Notes". onDismiss is not called by this action.
                private static final Unit confirm(Function1 confirmAction, MutableState state) {
                    confirmAction.invoke(StringsKt.trim(ChatMoreMenuKt.readDialogText(state)).toString());
                    return Unit.INSTANCE;
                }

                // Builds the confirm button on every non-skipped pass; its enabled state comes
                // from the canConfirm value captured from the enclosing composition.
                public final void content(Composer buttonComposer, int flags) {
                    if ((flags & 3) == 2 && buttonComposer.getSkipping()) {
                        buttonComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-388062594, flags, -1,
                                    "com.renvoro.niateams.ui.web.ChatRenameDialog.<anonymous> (ChatMoreMenu.kt:252)");
                        }
                        buttonComposer.startReplaceGroup(651711931);
                        // Keyed on onConfirm and titleState, not on the text, so the same action
                        // survives typing and still confirms the latest value because it reads the
                        // state when invoked.
                        boolean invalid = buttonComposer.changed(onConfirm) | buttonComposer.changed(titleState);
                        Object action = buttonComposer.rememberedValue();
                        if (invalid || action == Composer.Companion.getEmpty()) {
                            action = (Function0) () -> confirm(onConfirm, titleState);
                            buttonComposer.updateRememberedValue(action);
                        }
                        Function0 onClick = (Function0) action;
                        buttonComposer.endReplaceGroup();
                        // Default mask 506 = 0x1FA leaves bit 2 clear, so canConfirm reaches the
                        // enabled parameter. 805306368 = 0x30000000 marks the content lambda in
                        // slot 9 as static.
                        ButtonKt.TextButton(onClick, null, canConfirm, null, null, null, null, null, null,
                                ChatMoreMenuLambdas.INSTANCE.getConfirmButtonContent(), buttonComposer, 805306368, 506);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object buttonComposer, Object flags) {
                    content((Composer) buttonComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restarted, 54), null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1094659200, true, new Function2() {
                // Cancel button content: it calls onDismiss directly, with no remembered wrapper,
                // because no second callback has to be combined with it.
                public final void content(Composer buttonComposer, int flags) {
                    if ((flags & 3) == 2 && buttonComposer.getSkipping()) {
                        buttonComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-1094659200, flags, -1,
                                    "com.renvoro.niateams.ui.web.ChatRenameDialog.<anonymous> (ChatMoreMenu.kt:258)");
                        }
                        // Mask 510 = 0x1FE includes bit 2, so the false passed for enabled is
                        // replaced by the default and cancel stays clickable.
                        ButtonKt.TextButton(onDismiss, null, false, null, null, null, null, null, null,
                                ChatMoreMenuLambdas.INSTANCE.getCancelButtonContent(), buttonComposer, 805306368, 510);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object buttonComposer, Object flags) {
                    content((Composer) buttonComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restarted, 54), null, ChatMoreMenuLambdas.INSTANCE.getRenameMenuContent(), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-7070461, true,
                    new Function2() {
                // Listener body the text field calls with each new value.
                public static Unit handleValueChange(MutableState state, String value) {
                    return updateText(state, value);
                }

                // Stores the raw value, spaces included. Trimming happens only in canConfirm and
                // at confirm.
                private static final Unit updateText(MutableState state, String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    ChatMoreMenuKt.writeDialogText(state, it);
                    return Unit.INSTANCE;
                }

                public final void content(Composer fieldComposer, int flags) {
                    if ((flags & 3) == 2 && fieldComposer.getSkipping()) {
                        fieldComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-7070461, flags, -1,
                                    "com.renvoro.niateams.ui.web.ChatRenameDialog.<anonymous> (ChatMoreMenu.kt:243)");
                        }
                        // The field shows whatever the state holds, so each edit appears only
                        // after it passes through writeDialogText.
                        String dialogText = ChatMoreMenuKt.readDialogText(titleState);
                        Modifier fieldModifier = Sizes.fillMaxWidth(Modifier.Companion, 0.0F, 1, null);
                        fieldComposer.startReplaceGroup(651702766);
                        // Rebuilt only when the state object itself changes, which happens when a
                        // new currentTitle replaces the remembered state.
                        boolean invalid = fieldComposer.changed(titleState);
                        Object listener = fieldComposer.rememberedValue();
                        if (invalid || listener == Composer.Companion.getEmpty()) {
                            listener = (Function1) value -> handleValueChange(titleState, (String) value);
                            fieldComposer.updateRememberedValue(listener);
                        }
                        Function1 onValueChange = (Function1) listener;
                        fieldComposer.endReplaceGroup();
                        // Default mask 8257400 = 0x7DFF78 leaves explicit only the value, the
                        // listener, the modifier, the content lambda at index 7 and the true at
                        // index 17. The false and null arguments fall back to the field's
                        // defaults.
                        OutlinedTextFieldKt.OutlinedTextField(dialogText, onValueChange, fieldModifier, false, false, null, null,
                                ChatMoreMenuLambdas.INSTANCE.getSessionNameContent(), null, null, null, null, null, false, null,
                                null, null, true, 0, 0, null, null, null, fieldComposer, 12583296, 12582912, 0,
                                8257400);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object fieldComposer, Object flags) {
                    content((Composer) fieldComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restarted, 54), null, containerColor, 0L, 0L, 0L, 0.0F, null, restarted,
                    dirty >> 3 & 0xe | 0x1b0c30, 0, 16020);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartChatRenameDialog(currentTitle, onDismiss, onConfirm, changed,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Casts the state's value to String. The state is created from currentTitle and written only
     * with field values, so it holds strings.
     */
    public static final String getDialogText(MutableState state) {
        return (String) state.getValue();
    }

    /**
     * Writes through MutableState, which schedules every scope that read the title, including
     * ChatRenameDialog's own canConfirm read.
     */
    public static final void setDialogText(MutableState state, String text) {
        state.setValue(text);
    }

    /**
     * Restart path for the dialog: sets the force bit and rewrites the flags before re-entering
     * ChatRenameDialog.
     */
    public static final Unit ChatRenameDialogWrapper(String currentTitle, Function0 onDismiss, Function1 onConfirm, int changed,
            Composer composer, int force) {
        ChatRenameDialog(currentTitle, onDismiss, onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws one menu item: the text and an 18 dp icon, both in one color chosen from enabled and
     * destructive. In defaults, bits 0 to 4 flag parameters the caller did not supply; only bits 3
     * and 4 replace a value, with true for enabled and false for destructive.
     */
    public static final void MenuRow(String text, ImageVector icon, Function0 onClick, boolean enabled, boolean destructive,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restarted = composer.startRestartGroup(1563282490);
        // A defaulted parameter's slot is marked static, 6 << 3n, so it never blocks skipping. For
        // example, defaults 24 adds 0xc00 and 0x6000.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.changed(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.changed(icon) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restarted.changedInstance(onClick) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.changed(enabled) ? 2048 : 1024;
        }
        int destructiveDefault = defaults & 0x10;
        if (destructiveDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restarted.changed(destructive) ? 16384 : 8192;
        }
        // 0x2493 tests bit 0 and the low bit of each of the five slots. 9362 = 0x2492 means no
        // force and all five the same or static.
        if ((dirty & 0x2493) == 9362 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            // Defaults are applied only on the running path, after the skip test. The restart
            // lambda below captures the values as they stand after this point.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (destructiveDefault != 0) {
                destructive = false;
            }
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1563282490, dirty, -1, "com.renvoro.niateams.ui.web.MenuRow (ChatMoreMenu.kt:183)");
            }
            // Disabled takes priority over destructive. A disabled destructive row is drawn in
            // textSecondary, an enabled one in danger, and all other enabled rows in textPrimary.
            long color = !enabled ? AppColors.INSTANCE.textSecondary()
                    : destructive ? AppColors.INSTANCE.danger() : AppColors.INSTANCE.textPrimary();
            // In the flags at the end of this call, dirty >> 3 & 0x70 moves onClick from bits 7-9
            // to slot 1, and dirty << 6 & 0x70000 moves enabled from bits 10-12 to slot 5. 0xc06
            // marks the text lambda (slot 0) and the icon lambda (slot 3) as static, and mask 468
            // leaves the remaining parameters at their defaults.
            AndroidMenu_androidKt.DropdownMenuItem((Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(897837066, true, new Function2() {
                public final void content(Composer rowComposer, int flags) {
                    if ((flags & 3) == 2 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(897837066, flags, -1,
                                    "com.renvoro.niateams.ui.web.MenuRow.<anonymous> (ChatMoreMenu.kt:196)");
                        }
                        // 14 sp text in the row's color. Flags 3072 = 0xc00 mark the font size in
                        // slot 3 as static.
                        Texts.Text(text, null, color, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, rowComposer, 3072, 0, 131058);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object rowComposer, Object flags) {
                    content((Composer) rowComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restarted, 54), onClick, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1783967667, true, new Function2() {
                public final void content(Composer rowComposer, int flags) {
                    if ((flags & 3) == 2 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-1783967667, flags, -1,
                                    "com.renvoro.niateams.ui.web.MenuRow.<anonymous> (ChatMoreMenu.kt:193)");
                        }
                        // The 18 dp icon uses the same color as the text, so a disabled or
                        // destructive row is tinted uniformly.
                        Modifier iconModifier = Sizes.size(Modifier.Companion, DpKt.getDp(18));
                        IconViews.Icon(icon, null, iconModifier, color, rowComposer, 432, 0);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object rowComposer, Object flags) {
                    content((Composer) rowComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, restarted, 54), null, enabled, null, null, null, restarted,
                    dirty >> 3 & 0x70 | 0xc06 | dirty << 6 & 0x70000, 468);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // Copies are needed because a Java lambda captures only effectively final locals, and
            // enabled and destructive may have been reassigned above.
            boolean finalEnabled = enabled;
            boolean finalDestructive = destructive;
            // Passes the caller's original changed and defaults, so the defaults are applied again
            // on the restarted pass.
            scope.updateScope((nextComposer, force) -> restartMenuRow(text, icon, onClick, finalEnabled, finalDestructive,
                    changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Restart path for a row: adds the force bit to changed and keeps defaults as given.
     */
    public static final Unit MenuRowWrapper(String text, ImageVector icon, Function0 onClick, boolean enabled, boolean destructive,
            int changed, int defaults, Composer composer, int force) {
        MenuRow(text, icon, onClick, enabled, destructive, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws a divider followed by a full-width row holding the title in 11 sp medium text in the
     * secondary color.
     */
    public static final void SectionDivider(String title, Composer composer, int changed) {
        int dirty = changed;
        Composer restarted = composer.startRestartGroup(-435984827);
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(title) ? 4 : 2) | changed;
        }
        // This function has a single slot: it skips when bit 0 is clear and bit 1 is set, which
        // means the title is the same or static.
        if ((dirty & 3) == 2 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-435984827, dirty, -1, "com.renvoro.niateams.ui.web.SectionDivider (ChatMoreMenu.kt:202)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // Mask 13 (0b1101) leaves only the second padding value explicit, at 4 dp; the other
            // three take their defaults.
            Modifier dividerModifier = Paddings.padding(modifier, 0.0F, DpKt.getDp(4), 0.0F, 0.0F,
                    13, null);
            AppColors colors = AppColors.INSTANCE;
            Dividers.HorizontalDivider(dividerModifier, 0.0F, colors.divider(), restarted, 6, 2);
            // The full-width row gets 16 dp and 6 dp of padding.
            Modifier rowModifier = Paddings.padding(Sizes.fillMaxWidth(
                    modifier, 0.0F, 1, null), DpKt.getDp(16), DpKt.getDp(6));
            // The row is laid out inline: a measure policy with start arrangement and top
            // alignment, then node creation and property updates, then the child text.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), restarted, 0);
            // The composite key hash, the current composition locals and the materialized modifier
            // are collected before the node starts, so they can be written onto it below.
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(restarted, 0));
            CompositionLocalMap locals = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // Creating a layout node needs an applier; if there is none, the runtime's
            // invalidApplier path runs before any node call.
            if (restarted.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            // On first insertion the node is built from the constructor; on later passes the
            // existing node is reused.
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            // The updater applies the measure policy and the resolved locals to the node in that
            // order.
            Composer updater = NodeUpdater.of(restarted);
            NodeUpdater.set(updater, measurePolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(updater, locals, node.getSetResolvedCompositionLocals());
            Function2 setHash = node.getSetCompositeKeyHash();
            // The hash is written when the node is new or the remembered hash differs. The
            // remembered value is updated first, so the next pass compares against it.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), hashCode)) {
                updater.updateRememberedValue(hashCode);
                updater.apply(hashCode, setHash);
            }
            // The modifier is set last, after the policy, the locals and the hash.
            NodeUpdater.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Flags add 0x30c00 to the title slot: 0xc00 marks 11 sp (slot 3) as static and
            // 0x30000 marks FontWeight.Medium (slot 5) as static.
            Texts.Text(title, null, colors.textSecondary(), TextUnitKt.getSp(11), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, restarted, dirty & 0xe | 0x30c00, 0, 131026);
            // Closes the row node and pairs with startReusableNode above; the text becomes the
            // row's only child.
            restarted.endNode();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartSectionDivider(title, changed, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    /**
     * Restart path for the header: adds the force bit before re-entering SectionDivider.
     */
    public static final Unit SectionDividerWrapper(String title, int changed, Composer composer, int force) {
        SectionDivider(title, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Used by the confirm action and the text field to read the title state.
     */
    public static final String readDialogText(MutableState state) {
        return getDialogText(state);
    }

    /**
     * Used by the text field's listener to store each edit.
     */
    public static final void writeDialogText(MutableState state, String text) {
        setDialogText(state, text);
    }

    /**
     * Forwarder the menu body uses for rows; flags and defaults pass through unchanged.
     */
    public static final void MenuRowDelegate(String text, ImageVector icon, Function0 onClick, boolean enabled, boolean destructive,
            Composer composer, int changed, int defaults) {
        MenuRow(text, icon, onClick, enabled, destructive, composer, changed, defaults);
    }

    /**
     * Forwarder the menu body uses for section headers; flags pass through unchanged.
     */
    public static final void SectionDividerDelegate(String title, Composer composer, int changed) {
        SectionDivider(title, composer, changed);
    }

    /**
     * Puts text on the clipboard as a plain-text clip with the given label.
     */
    public static final void copyToClipboard(Context ctx, String label, String text) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(text, "text");
        // getSystemService may return null or an object of another type. Both cases end in the
        // early return below, and nothing is copied.
        Object systemService = ctx.getSystemService("clipboard");
        ClipboardManager clipboardManager;
        if (systemService instanceof ClipboardManager) {
            clipboardManager = (ClipboardManager) systemService;
        } else {
            clipboardManager = null;
        }
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Opens the system share chooser for a link: url goes into EXTRA_TEXT and title into
     * EXTRA_SUBJECT of a text/plain SEND intent.
     */
    public static final void shareLink(Context ctx, String title, String url) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", url);
        intent.putExtra("android.intent.extra.SUBJECT", title);
        // The chooser is titled 分享会话 (share session), and the user picks a target app on each
        // call.
        Intent intentCreateChooser = Intent.createChooser(intent, "分享会话");
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as
        // the application context, which Android requires for that case.
        intentCreateChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intentCreateChooser);
    }
}
