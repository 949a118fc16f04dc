/*
 * Builds the favorites drawer. FavoritesDrawer runs two AnimatedVisibility blocks on the same
 * visible flag: a fading dark scrim that calls onDismiss when tapped, and a panel 78% wide that
 * slides in from the left edge. The panel holds DrawerContent, which draws a title header, a
 * divider, and then either EmptyState or a lazy list whose rows come from favoritesList and
 * FavoriteItemContent. DrawerContent owns a remembered selectedSession state: a long press on a
 * row sets it, and while it is non-null UnpinConfirmSheet is shown. Confirming in the sheet calls
 * onUnpin and then clears the selection; dismissing only clears it.
 */
package app.ui.main;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import graphics.Colors;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.foundation.lazy.LazyListScope;
import lazy.LazyColumns;


import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.material.icons.filled.StarKt;

import com.renvoro.niateams.data.Session;

import foundation.Backgrounds;
import foundation.Clickables;
import layout.Paddings;
import layout.Sizes;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import semantics.SemanticsModifiers;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import material.Texts;
import material.IconViews;
import material.AndroidBottomSheets;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import runtime.States;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposablesKt;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import java.util.List;
import java.util.Map;

import theme.AppColors;

import androidx.compose.animation.core.TweenSpec;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import semantics.Roles;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import animation.Transitions;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.AnimatedVisibilityKt;
import animation.AnimationSpecs;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material.icons.Icons;
import androidx.compose.ui.text.font.FontWeight;
import material.Dividers;

/**
 * Static holder for the drawer composables and for the small helpers that their cached lambdas
 * call.
 */
public abstract class FavoritesDrawerKt {
    /**
     * Renders the panel contents. Each argument gets a 3-bit slot in $changed, starting at bit 1:
     * favorites uses 2/4, query 16/32, pendingCardCounts 128/256, onSessionClick 1024/2048 and
     * onUnpin 8192/16384, where the lower value means unchanged.
     */
    public static final void DrawerContent(List favorites, String query, Map pendingCardCounts, Function1 onSessionClick,
            Function1 onUnpin, Composer $composer, int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-1678992586);
        if (($changed & 6) == 0) {
            $dirty = (composer.changedInstance(favorites) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(query) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(pendingCardCounts) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onSessionClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onUnpin) ? 16384 : 8192;
        }
        // The mask 0x2493 keeps bit 0 plus the unchanged bit of all five slots, and 9362 =
        // 2+16+128+1024+8192. So the body is skipped only when every argument reads unchanged, bit
        // 0 is clear and the composer is skipping.
        if (($dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1678992586, $dirty, -1, "com.renvoro.niateams.ui.main.DrawerContent (FavoritesDrawer.kt:128)");
            }
            // Session chosen by long press; while set, the unpin confirmation sheet is shown.
            composer.startReplaceGroup(1724166312);
            // The state is created once and then kept by the composer. Later recompositions read
            // the same instance, so a selection survives updates from the parent.
            Object selectedRemembered = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (selectedRemembered == composerCompanion.getEmpty()) {
                selectedRemembered = States.mutableStateOf(null, null, 2, null);
                composer.updateRememberedValue(selectedRemembered);
            }
            MutableState selectedSession = (MutableState) selectedRemembered;
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier columnModifier = Sizes.fillMaxSize(modifier, 0.0F, 1, null);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            // Each layout node below follows the same steps: check the applier, open a reusable
            // node, create or reuse it, then push the measure policy, composition locals, key hash
            // and modifier before its children.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The outer Column node stays open until the endNode after the list, so the header,
            // the divider and the list or empty state all become its children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header box is full width, with 16 dp horizontal and 14 dp vertical padding, and
            // its title is centred inside through boxScope.align.
            Modifier headerModifier = Paddings.padding(Sizes.fillMaxWidth(modifier, 0.0F, 1, null),
                    DpKt.getDp(16), DpKt.getDp(14));
            MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            Function0 headerFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(headerFactory);
            } else {
                composer.useNode();
            }
            Composer headerUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            Function2 headerSetKeyHash = node.getSetCompositeKeyHash();
            if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), headerKeyHash)) {
                headerUpdater.updateRememberedValue(headerKeyHash);
                headerUpdater.apply(headerKeyHash, headerSetKeyHash);
            }
            NodeUpdater.set(headerUpdater, headerMaterialized, node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            AppColors colors = AppColors.INSTANCE;
            long titleColor = colors.getTextPrimary();
            long titleSize = TextUnitKt.getSp(17);
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            // The title is drawn at 17 sp, semibold, in the primary text colour.
            Texts.Text("\u6536\u85cf", boxScope.align(modifier, alignment.getCenter()), titleColor, titleSize, null, titleWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131024);
            // Closing the header box here makes the divider a sibling below it inside the column.
            composer.endNode();
            long dividerColor = colors.getDivider();
            Dividers.HorizontalDivider(null, DpKt.getDp(0.5F), dividerColor, composer, 48, 1);
            // changedDefault is false on both branches. It is used later as the fallback when
            // onUnpin's bits do not mark it changed.
            boolean changedDefault;
            // An empty list shows EmptyState instead of an empty LazyColumn. The two branches use
            // separate replace groups, so the composer treats them as different content when the
            // list turns empty or non-empty.
            if (favorites.isEmpty()) {
                composer.startReplaceGroup(-887135870);
                changedDefault = false;
                EmptyState(composer, 0);
                composer.endReplaceGroup();
            } else {
                changedDefault = false;
                composer.startReplaceGroup(-887055952);
                Modifier listModifier = TestTagKt.testTag(Sizes.fillMaxSize(modifier, 0.0F, 1, null), "list-favorites");
                composer.startReplaceGroup(-1968275043);
                // The list builder is rebuilt when favorites or pendingCardCounts is a different
                // instance, or when the dirty bits show that onSessionClick changed (0x1c00 masked
                // equals 2048) or query changed (0x70 masked equals 32). selectedSession is left
                // out because it is the same remembered instance for the group's whole lifetime.
                boolean invalidList = composer.changedInstance(favorites) | ($dirty & 0x1c00) == 2048 | ($dirty & 0x70) == 32
                        | composer.changedInstance(pendingCardCounts);
                Object listRemembered = composer.rememberedValue();
                if (invalidList || listRemembered == composerCompanion.getEmpty()) {
                    MutableState selected = selectedSession;
                    // The builder captures the current arguments, so a cached copy that was not
                    // rebuilt would render old data. That is why every captured input except the
                    // stable state appears in the check above.
                    Function1 newListContent = listScope -> favoritesList(favorites, onSessionClick, selected, query,
                            pendingCardCounts, (LazyListScope) listScope);
                    composer.updateRememberedValue(newListContent);
                    listRemembered = newListContent;
                }
                Function1 listContent = (Function1) listRemembered;
                composer.endReplaceGroup();
                LazyColumns.LazyColumn(listModifier, null, null, false, null, null, null, false, null, listContent, composer, 6, 510);
                composer.endReplaceGroup();
            }
            // This closes the outer column, so the confirmation sheet emitted after it lies
            // outside the column.
            composer.endNode();
            // Reading the state during composition subscribes DrawerContent to it. Setting or
            // clearing the selection then triggers a recomposition that shows or hides the sheet.
            Session session = getSessionState(selectedSession);
            if (session != null) {
                composer.startReplaceGroup(-1968234062);
                Object dismissRemembered = composer.rememberedValue();
                // The dismiss handler only clears the state, and the state instance never changes,
                // so the handler is built once with no keys.
                if (dismissRemembered == composerCompanion.getEmpty()) {
                    MutableState selected = selectedSession;
                    dismissRemembered = (Function0) () -> clearSelectedSession(selected);
                    composer.updateRememberedValue(dismissRemembered);
                }
                Function0 onDismiss = (Function0) dismissRemembered;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1968232306);
                // This is true only when onUnpin's slot, masked with 0xe000, holds 16384, meaning
                // changed. Otherwise it falls back to changedDefault, which is false.
                boolean unpinChanged = ($dirty & 0xe000) == 16384 ? true : changedDefault;
                // Rebuilding on a new session or a changed onUnpin makes confirm always act on the
                // session the sheet currently shows.
                boolean invalidUnpin = composer.changedInstance(session) | unpinChanged;
                Object unpinRemembered = composer.rememberedValue();
                if (invalidUnpin || unpinRemembered == composerCompanion.getEmpty()) {
                    MutableState selected = selectedSession;
                    unpinRemembered = (Function0) () -> unpinAndClear(onUnpin, session, selected);
                    composer.updateRememberedValue(unpinRemembered);
                }
                Function0 onConfirmUnpin = (Function0) unpinRemembered;
                composer.endReplaceGroup();
                UnpinConfirmSheet(session, onDismiss, onConfirmUnpin, composer, 48);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the composer returns a scope, the registered lambda lets the runtime re-run
        // DrawerContent on its own with the same arguments.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, force) -> restartDrawerContent(favorites, query, pendingCardCounts,
                    onSessionClick, onUnpin, $changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Declares one lazy item per favorite. Each item is keyed by session ID through
     * SessionKeyProvider, gets a null content type from NoOpSessionMapper, and uses
     * FavoriteItemContent as its row body. Session IDs must be unique within the list, because
     * lazy list keys must be unique.
     */
    public static final Unit favoritesList(List favorites, Function1 onSessionClick, MutableState selectedSession, String query,
            Map pendingCardCounts, LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        // Keying by ID lets a row keep its identity and remembered state when sessions are
        // reordered, added or removed.
        Function1 key = item -> sessionKey((Session) item);
        NoOpSessionMapper contentType = NoOpSessionMapper.INSTANCE;
        $this$LazyColumn.items(favorites.size(), new SessionKeyProvider(key, favorites),
                new SessionTypeProvider(contentType, favorites), (Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new FavoriteItemContent(favorites, onSessionClick, selectedSession, query, pendingCardCounts)));
        return Unit.INSTANCE;
    }

    /**
     * The key for a lazy item is the session's ID, returned as is.
     */
    public static final Object sessionKey(Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId();
    }

    /**
     * Clearing the selection hides the unpin confirmation sheet on the next composition.
     */
    public static final Unit clearSelectedSession(MutableState selectedSession) {
        updateSessionState(selectedSession, null);
        return Unit.INSTANCE;
    }

    /**
     * onUnpin is called before clearing, so it still receives the session. If onUnpin throws, the
     * selection is not cleared and the sheet stays open.
     */
    public static final Unit unpinAndClear(Function1 onUnpin, Session session, MutableState selectedSession) {
        onUnpin.invoke(session);
        updateSessionState(selectedSession, null);
        return Unit.INSTANCE;
    }

    /**
     * Re-runs DrawerContent for a restart. OR-ing in bit 0 makes the skip check fail, because 9362
     * has bit 0 clear, so the body runs. force is not used.
     */
    public static final Unit restartDrawerContent(List favorites, String query, Map pendingCardCounts,
            Function1 onSessionClick, Function1 onUnpin, int $changed, Composer composer, int force) {
        DrawerContent(favorites, query, pendingCardCounts, onSessionClick, onUnpin, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Typed read of the shared selection; the result is null when nothing is selected.
     */
    public static final Session getSessionState(MutableState sessionState) {
        return (Session) sessionState.getValue();
    }

    /**
     * Typed write of the shared selection; writing null closes the sheet.
     */
    public static final void updateSessionState(MutableState sessionState, Session value) {
        sessionState.setValue(value);
    }

    /**
     * Shown when the favorites list is empty: a centred column with a 36 dp star icon, a 14 sp
     * message and a 12 sp hint, separated by 12 dp and 4 dp spacers. EmptyState has no parameters,
     * so it skips whenever $changed is 0 and the composer is skipping.
     */
    public static final void EmptyState(Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-194492325);
        if ($changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-194492325, $changed, -1, "com.renvoro.niateams.ui.main.EmptyState (FavoritesDrawer.kt:238)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier boxModifier = Sizes.fillMaxSize(modifier, 0.0F, 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            // The outer box fills the available space and centres its single child, so the column
            // sits in the middle of the panel.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            NodeUpdater.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The column uses the bare modifier, so it wraps its content and takes its size from
            // the icon and the texts.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 columnFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = NodeUpdater.of(composer);
            NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            ImageVector icon = StarKt.getStar(Icons.INSTANCE.getDefault());
            AppColors colors = AppColors.INSTANCE;
            long iconTint = colors.getTextSecondary();
            // The icon has a null content description and is tinted with the secondary text
            // colour.
            IconViews.Icon(icon, null, Sizes.size(modifier, DpKt.getDp(36)), iconTint, composer, 432, 0);
            SpacerKt.Spacer(Sizes.height(modifier, DpKt.getDp(12)), composer, 6);
            long messageColor = colors.getTextTertiary();
            long messageSize = TextUnitKt.getSp(14);
            Texts.Text("\u8fd8\u6ca1\u6709\u6536\u85cf\u7684\u4f1a\u8bdd", null, messageColor, messageSize, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            SpacerKt.Spacer(Sizes.height(modifier, DpKt.getDp(4)), composer, 6);
            Texts.Text("\u957f\u6309\u4f1a\u8bdd\u53ef\u4ee5\u6dfb\u52a0\u6536\u85cf", null, colors.getTextSecondary(),
                    TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                    131058);
            // Closes the column and then the box, the reverse of the order in which they were
            // opened.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, force) -> restartEmptyState($changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Restart entry point for EmptyState; setting bit 0 makes the body run.
     */
    public static final Unit restartEmptyState(int $changed, Composer composer, int force) {
        EmptyState(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry composable for the drawer. query is the only reference argument without a null check,
     * so a null query passes through to DrawerContent and the rows. The seven parameters take
     * slots starting at bits 1, 4, 7, 10, 13, 16 and 19 of $changed.
     */
    public static final void FavoritesDrawer(boolean visible, List favorites, String query, Map pendingCardCounts,
            Function0 onDismiss, Function1 onSessionClick, Function1 onUnpin, Composer $composer, int $changed) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        Intrinsics.checkNotNullParameter(pendingCardCounts, "pendingCardCounts");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onSessionClick, "onSessionClick");
        Intrinsics.checkNotNullParameter(onUnpin, "onUnpin");
        Composer composer = $composer.startRestartGroup(619421230);
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(visible) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(favorites) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changed(query) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(pendingCardCounts) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onDismiss) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composer.changedInstance(onSessionClick) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= composer.changedInstance(onUnpin) ? 1048576 : 524288;
        }
        // 599186 = 2+16+128+1024+8192+65536+524288, the unchanged bit of all seven slots. The mask
        // 0x92493 also keeps bit 0, so the body is skipped only when every argument is unchanged,
        // bit 0 is clear and the composer is skipping.
        if ((0x92493 & $dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(619421230, $dirty, -1, "com.renvoro.niateams.ui.main.FavoritesDrawer (FavoritesDrawer.kt:63)");
            }
            // The scrim fades in and out over a 220 ms tween, the same duration as the slide specs
            // below, so the scrim and the panel move together.
            EnterTransition fadeIn = Transitions.fadeIn(AnimationSpecs.tween(220, 0, null, 6, null),
                    0.0F, 2, null);
            ExitTransition fadeOut = Transitions.fadeOut(AnimationSpecs.tween(220, 0, null, 6, null),
                    0.0F, 2, null);
            // Dimmed backdrop behind the drawer; tapping it dismisses the drawer.
            androidx.compose.runtime.internal.ComposableLambda scrim = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(303814230, true, new Function3() {
                // Gives the scrim a content description and the Button role, so accessibility
                // services can announce it and activate it.
                public static final Unit scrimSemantics(SemanticsPropertyReceiver $this$semantics) {
                    Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                    SemanticsPropertiesKt.setContentDescription($this$semantics, "\u5173\u95ed\u6536\u85cf\u62bd\u5c49");
                    Roles.setRole($this$semantics, Roles.getButton());
                    return Unit.INSTANCE;
                }

                public final void content(AnimatedVisibilityScope $this$AnimatedVisibility, Composer scrimComposer, int scrimChanged) {
                    Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(303814230, scrimChanged, -1,
                                "com.renvoro.niateams.ui.main.FavoritesDrawer.<anonymous> (FavoritesDrawer.kt:70)");
                    }
                    // A full-size box in black at 0.3 alpha, drawn over whatever lies behind the
                    // drawer.
                    Modifier scrimModifier = Backgrounds.background(Sizes.fillMaxSize(Modifier.Companion, 0.0F, 1, null),
                            Colors.copy(Colors.getBlack(), 0.3F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null);
                    scrimComposer.startReplaceGroup(1686499331);
                    Object sourceRemembered = scrimComposer.rememberedValue();
                    Composer.Companion composerCompanion = Composer.Companion;
                    // Remembering the interaction source passes the same instance to clickable on
                    // every recomposition.
                    if (sourceRemembered == composerCompanion.getEmpty()) {
                        sourceRemembered = InteractionSourceKt.MutableInteractionSource();
                        scrimComposer.updateRememberedValue(sourceRemembered);
                    }
                    MutableInteractionSource interactionSource = (MutableInteractionSource) sourceRemembered;
                    scrimComposer.endReplaceGroup();
                    Modifier clickableModifier = Clickables.clickable(scrimModifier, interactionSource, null,
                            false, null, null, onDismiss, 28, null);
                    scrimComposer.startReplaceGroup(1686504712);
                    Object semanticsRemembered = scrimComposer.rememberedValue();
                    // The semantics lambda captures nothing that changes, so it is built once and
                    // reused.
                    if (semanticsRemembered == composerCompanion.getEmpty()) {
                        semanticsRemembered = (Function1) receiver -> scrimSemantics((SemanticsPropertyReceiver) receiver);
                        scrimComposer.updateRememberedValue(semanticsRemembered);
                    }
                    Function1 semantics = (Function1) semanticsRemembered;
                    scrimComposer.endReplaceGroup();
                    BoxKt.Box(SemanticsModifiers.semantics(clickableModifier, false, semantics, 1, null), scrimComposer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object composerArg, Object changedArg) {
                    content((AnimatedVisibilityScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54);
            // Keeps the visible argument's change bits (0xe) so AnimatedVisibility can tell when
            // visibility flips, and ORs in fixed bits for the other arguments. The same value is
            // reused for the panel's AnimatedVisibility.
            int visibilityFlags = $dirty & 0xe | 0x30d80;
            // Because the scrim is emitted before the panel, it sits underneath the panel.
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, fadeIn, fadeOut, null, (Function3) scrim, composer, visibilityFlags, 18);
            TweenSpec slideInSpec = AnimationSpecs.tween(220, 0, null, 6, null);
            composer.startReplaceGroup(-2033597800);
            Object slideInRemembered = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // The offset lambdas depend only on the width they receive, so they are remembered
            // once without keys.
            if (slideInRemembered == composerCompanion.getEmpty()) {
                slideInRemembered = (Function1) fullWidth -> slideInOffset((Integer) fullWidth);
                composer.updateRememberedValue(slideInRemembered);
            }
            Function1 initialOffset = (Function1) slideInRemembered;
            composer.endReplaceGroup();
            // The panel starts one full width to the left and slides to rest over 220 ms.
            EnterTransition slideIn = EnterExitTransitionKt.slideInHorizontally(slideInSpec, initialOffset);
            TweenSpec slideOutSpec = AnimationSpecs.tween(220, 0, null, 6, null);
            composer.startReplaceGroup(-2033592104);
            Object slideOutRemembered = composer.rememberedValue();
            if (slideOutRemembered == composerCompanion.getEmpty()) {
                slideOutRemembered = (Function1) fullWidth -> slideOutOffset((Integer) fullWidth);
                composer.updateRememberedValue(slideOutRemembered);
            }
            Function1 targetOffset = (Function1) slideOutRemembered;
            composer.endReplaceGroup();
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, slideIn, EnterExitTransitionKt.slideOutHorizontally(slideOutSpec, targetOffset), null,
                    (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-279866689, true, new Function3() {
                // The panel content is a full-size row whose only child is a box 78% wide that
                // holds DrawerContent.
                public final void content(AnimatedVisibilityScope $this$AnimatedVisibility, Composer drawerComposer, int drawerChanged) {
                    Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-279866689, drawerChanged, -1,
                                "com.renvoro.niateams.ui.main.FavoritesDrawer.<anonymous> (FavoritesDrawer.kt:98)");
                    }
                    Modifier.Companion modifier = Modifier.Companion;
                    Modifier rowModifier = Sizes.fillMaxSize(modifier, 0.0F, 1, null);
                    Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
                    Alignment.Companion alignment = Alignment.Companion;
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.getTop(), drawerComposer, 0);
                    int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(drawerComposer, 0));
                    CompositionLocalMap rowLocals = drawerComposer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(drawerComposer, rowModifier);
                    ComposeUiNode.Companion node = ComposeUiNode.Companion;
                    Function0 rowFactory = node.getConstructor();
                    if (drawerComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    drawerComposer.startReusableNode();
                    if (drawerComposer.getInserting()) {
                        drawerComposer.createNode(rowFactory);
                    } else {
                        drawerComposer.useNode();
                    }
                    Composer rowUpdater = NodeUpdater.of(drawerComposer);
                    NodeUpdater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                    NodeUpdater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
                    Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
                    if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                        rowUpdater.updateRememberedValue(rowKeyHash);
                        rowUpdater.apply(rowKeyHash, rowSetKeyHash);
                    }
                    NodeUpdater.set(rowUpdater, rowMaterialized, node.getSetModifier());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // Drawer panel takes 78% of the width.
                    Modifier panelModifier = Backgrounds.background(SizeKt.fillMaxWidth(Sizes.fillMaxHeight(modifier, 0.0F, 1, null),
                            0.78F), AppColors.INSTANCE.getSurface(), null, 2, null);
                    MeasurePolicy panelPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                    int panelKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(drawerComposer, 0));
                    CompositionLocalMap panelLocals = drawerComposer.getCurrentCompositionLocalMap();
                    Modifier panelMaterialized = ComposedModifierKt.materializeModifier(drawerComposer, panelModifier);
                    Function0 panelFactory = node.getConstructor();
                    if (drawerComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    drawerComposer.startReusableNode();
                    if (drawerComposer.getInserting()) {
                        drawerComposer.createNode(panelFactory);
                    } else {
                        drawerComposer.useNode();
                    }
                    Composer panelUpdater = NodeUpdater.of(drawerComposer);
                    NodeUpdater.set(panelUpdater, panelPolicy, node.getSetMeasurePolicy());
                    NodeUpdater.set(panelUpdater, panelLocals, node.getSetResolvedCompositionLocals());
                    Function2 panelSetKeyHash = node.getSetCompositeKeyHash();
                    if (panelUpdater.getInserting() || !Intrinsics.areEqual(panelUpdater.rememberedValue(), panelKeyHash)) {
                        panelUpdater.updateRememberedValue(panelKeyHash);
                        panelUpdater.apply(panelKeyHash, panelSetKeyHash);
                    }
                    NodeUpdater.set(panelUpdater, panelMaterialized, node.getSetModifier());
                    BoxScopeInstance panelScope = BoxScopeInstance.INSTANCE;
                    // Passing 0 as the changed flags makes DrawerContent compare each argument
                    // itself rather than rely on the caller.
                    FavoritesDrawerKt.DrawerContent(favorites, query, pendingCardCounts, onSessionClick, onUnpin,
                            drawerComposer, 0);
                    drawerComposer.endNode();
                    // Closes the panel box and then the row.
                    drawerComposer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object composerArg, Object changedArg) {
                    content((AnimatedVisibilityScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, visibilityFlags, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, force) -> restartFavoritesDrawer(visible, favorites, query,
                    pendingCardCounts, onDismiss, onSessionClick, onUnpin, $changed, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    // The drawer enters from, and leaves towards, the left edge.
    public static final int slideInOffset(int fullWidth) {
        // For example, a panel 840 px wide gets an offset of -840, which places it fully past the
        // left edge before it enters.
        return -fullWidth;
    }

    public static final int slideOutOffset(int fullWidth) {
        // Uses the same left-edge offset as slideInOffset, so the exit mirrors the entry.
        return -fullWidth;
    }

    /**
     * Restart entry point for FavoritesDrawer; bit 0 makes the skip check fail, so the body runs.
     */
    public static final Unit restartFavoritesDrawer(boolean visible, List favorites, String query,
            Map pendingCardCounts, Function0 onDismiss, Function1 onSessionClick, Function1 onUnpin, int $changed, Composer composer,
            int force) {
        FavoritesDrawer(visible, favorites, query, pendingCardCounts, onDismiss, onSessionClick, onUnpin, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Modal bottom sheet that confirms removing one session from favorites. It shows the session's
     * display title and one tappable row that calls onUnpin, and dismissing the sheet calls
     * onDismiss. It skips only when session, onDismiss and onUnpin all read unchanged: the mask
     * 0x93 then equals 146 = 2+16+128.
     */
    public static final void UnpinConfirmSheet(Session session, Function0 onDismiss, Function0 onUnpin, Composer $composer,
            int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-696921154);
        if (($changed & 6) == 0) {
            $dirty = (composer.changedInstance(session) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(onUnpin) ? 256 : 128;
        }
        if (($dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-696921154, $dirty, -1, "com.renvoro.niateams.ui.main.UnpinConfirmSheet (FavoritesDrawer.kt:204)");
            }
            // The sheet takes onDismiss as its first argument and uses the surface colour for its
            // container.
            AndroidBottomSheets.ModalBottomSheet(onDismiss, null, null, 0.0F, null, AppColors.INSTANCE.getSurface(), 0L, 0.0F, 0L, null, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1520454975, true, new Function3() {
                public final void content(ColumnScope $this$ModalBottomSheet, Composer sheetComposer, int sheetChanged) {
                    Intrinsics.checkNotNullParameter($this$ModalBottomSheet, "$this$ModalBottomSheet");
                    // The sheet content compares no arguments of its own. When 0x11 masked equals
                    // 16, bit 0 is clear, and the content skips if the composer allows it.
                    if ((sheetChanged & 0x11) == 16 && sheetComposer.getSkipping()) {
                        sheetComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1520454975, sheetChanged, -1,
                                    "com.renvoro.niateams.ui.main.UnpinConfirmSheet.<anonymous> (FavoritesDrawer.kt:210)");
                        }
                        Modifier.Companion modifier = Modifier.Companion;
                        // The 24 dp bottom padding keeps the button clear of the sheet's lower
                        // edge.
                        Modifier columnModifier = Paddings.padding(modifier, 0.0F, 0.0F, 0.0F,
                                DpKt.getDp(24), 7, null);
                        Arrangement arrangements = Arrangement.INSTANCE;
                        Arrangement.Vertical verticalArrangement = arrangements.getTop();
                        Alignment.Companion alignment = Alignment.Companion;
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), sheetComposer, 0);
                        int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(sheetComposer, 0));
                        CompositionLocalMap columnLocals = sheetComposer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(sheetComposer, columnModifier);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 columnFactory = node.getConstructor();
                        if (sheetComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        sheetComposer.startReusableNode();
                        if (sheetComposer.getInserting()) {
                            sheetComposer.createNode(columnFactory);
                        } else {
                            sheetComposer.useNode();
                        }
                        Composer columnUpdater = NodeUpdater.of(sheetComposer);
                        NodeUpdater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                        Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
                        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                            columnUpdater.updateRememberedValue(columnKeyHash);
                            columnUpdater.apply(columnKeyHash, columnSetKeyHash);
                        }
                        NodeUpdater.set(columnUpdater, columnMaterialized, node.getSetModifier());
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        String displayTitle = session.getDisplayTitle();
                        AppColors colors = AppColors.INSTANCE;
                        long titleColor = colors.getTextSecondary();
                        long titleSize = TextUnitKt.getSp(13);
                        // The title and the button row share the 20 dp horizontal padding, so
                        // their text lines up. The 12 dp value is reused for the title's vertical
                        // padding and for the gap between icon and label.
                        float horizontalPadding = 20;
                        float horizontalPaddingDp = DpKt.getDp(horizontalPadding);
                        float smallSpacing = 12;
                        Texts.Text(displayTitle, Paddings.padding(modifier, horizontalPaddingDp,
                                DpKt.getDp(smallSpacing)), titleColor, titleSize, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, sheetComposer, 3120, 0, 131056);
                        // The whole row is the click target, with the Button role, and the fixed
                        // tag gives tests a handle on the confirm action.
                        Modifier buttonModifier = TestTagKt.testTag(Paddings.padding(
                                Clickables.clickable(Sizes.fillMaxWidth(modifier, 0.0F, 1, null), false, null,
                                        Roles.getButton(), null, onUnpin, 11, null),
                                DpKt.getDp(horizontalPadding), DpKt.getDp(14)), "btn-favorite-unpin-confirm");
                        Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangements.getStart(), verticalAlignment, sheetComposer, 48);
                        int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(sheetComposer, 0));
                        CompositionLocalMap rowLocals = sheetComposer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(sheetComposer, buttonModifier);
                        Function0 rowFactory = node.getConstructor();
                        if (sheetComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        sheetComposer.startReusableNode();
                        if (sheetComposer.getInserting()) {
                            sheetComposer.createNode(rowFactory);
                        } else {
                            sheetComposer.useNode();
                        }
                        Composer rowUpdater = NodeUpdater.of(sheetComposer);
                        NodeUpdater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                        NodeUpdater.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
                        Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
                        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                            rowUpdater.updateRememberedValue(rowKeyHash);
                            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
                        }
                        NodeUpdater.set(rowUpdater, rowMaterialized, node.getSetModifier());
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        // Outlined star icon in the primary colour, with a null content
                        // description.
                        IconViews.Icon(androidx.compose.material.icons.outlined.StarKt.getStar(Icons.Outlined.INSTANCE), null, null, colors.getTextPrimary(), sheetComposer, 48, 4);
                        SpacerKt.Spacer(Sizes.width(modifier, DpKt.getDp(smallSpacing)), sheetComposer, 6);
                        Texts.Text("\u53d6\u6d88\u6536\u85cf", null, colors.getTextPrimary(), TextUnitKt.getSp(16), null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, sheetComposer, 3078, 0, 131058);
                        // Closes the button row and then the column.
                        sheetComposer.endNode();
                        sheetComposer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scope, Object composerArg, Object changedArg) {
                    content((ColumnScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, $dirty >> 3 & 0xe, 384, 4062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((nextComposer, force) -> restartUnpinConfirmSheet(session, onDismiss, onUnpin, $changed,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Restart entry point for UnpinConfirmSheet; bit 0 forces the body to run.
     */
    public static final Unit restartUnpinConfirmSheet(Session session, Function0 onDismiss, Function0 onUnpin,
            int $changed, Composer composer, int force) {
        UnpinConfirmSheet(session, onDismiss, onUnpin, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
