/*
 * Draws two full-width chat banners: an error banner with a warning icon, a message and a retry
 * button, and a join banner with a prompt and a join button that shows a spinner while busy. Each
 * entry point opens a restart group and checks whether its two arguments changed since the last
 * composition. When neither changed it skips the body; otherwise it emits a row layout node (plus,
 * for the error banner, a nested box) with its children, then closes the nodes innermost first.
 * Finally it registers its companion recompose method so the runtime can re-run it alone with the
 * same arguments. The callbacks run only when the buttons are pressed, and the class holds no
 * state.
 */
package ui.web;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.graphics.vector.ImageVector;


import graphics.Colors;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.WarningKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import material.IconViews;
import material.ProgressIndicators;
import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import runtime.NodeUpdater;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.TextUnitKt;

import layout.Paddings;
import layout.Sizes;
import shape.RoundedShapes;
import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import foundation.Backgrounds;
import androidx.compose.foundation.layout.BoxScopeInstance;
import material.Buttons;

/**
 * Holds only static composable functions; being abstract, it is never instantiated.
 */
public abstract class ChatBanners {
    /**
     * $changed packs change information per argument: message uses the bits under mask 6, onRetry
     * those under mask 48, and the lowest bit forces the body to run.
     */
    public static final void errorBanner(final String message, final Function0 onRetry, Composer composer, final int $changed) {
        int dirty = $changed;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Composer startRestartGroup = composer.startRestartGroup(-564793418);
        // When the caller gave no change information for message, the composer compares it with
        // the last value: 4 means changed, 2 means unchanged.
        if (($changed & 6) == 0) {
            dirty = (startRestartGroup.changed(message) ? 4 : 2) | $changed;
        }
        // onRetry is compared by instance, recording 32 when changed and 16 when unchanged.
        if (($changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onRetry) ? 32 : 16;
        }
        // Skips only when both arguments are known unchanged and the force bit is clear. 2 | 16 =
        // 18, and masking with 19 keeps those two bits plus the force bit, so a changed argument
        // or a forced run fails the test. Skipping leaves the previously emitted nodes in place.
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // Tracing runs only while a composition trace is recording, and it is paired with
            // traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-564793418, dirty, -1, "com.renvoro.niateams.ui.web.ErrorBanner (ChatBanners.kt:101)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The row spans the full width on the banner background and is padded by 16dp and
            // 10dp.
            Modifier fillMaxWidth$default = Sizes.fillMaxWidth(companion, 0.0f, 1, null);
            AppColors appColors = AppColors.INSTANCE;
            Modifier background = Backgrounds.background(fillMaxWidth$default, appColors.getBannerBackground(), null, 2, null);
            float largeSpacing = 16;
            Modifier padding = Paddings.padding(background, DpKt.getDp(largeSpacing), DpKt.getDp(10));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            // Children are placed from the start and centred vertically; largeSpacing is also
            // reused for the icon size.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, startRestartGroup, 48);
            // The key hash identifies this position in the composition and is written to the node
            // further down only when it differs.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalScope = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, padding);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // A composer without an applier cannot build layout nodes, so this is reported before
            // any node is started.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // On first composition a new node is created; on later passes the node already at this
            // slot is reused.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(updater, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            NodeUpdater.set(updater, currentCompositionLocalScope, companion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion2.getSetCompositeKeyHash();
            // The hash is written when the node is new or the remembered hash differs, so an
            // unchanged recomposition skips the write.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), hashCode)) {
                updater.updateRememberedValue(hashCode);
                updater.apply(hashCode, setCompositeKeyHash);
            }
            // The materialized modifier carries the width, background and padding built above.
            NodeUpdater.set(updater, materializeModifier, companion2.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            ImageVector icon = WarningKt.getWarning(Icons.Filled.INSTANCE);
            long errorColor = appColors.getError();
            // Shows a 16dp warning icon in the error color with no content description.
            IconViews.Icon(icon, null, Sizes.size(companion, DpKt.getDp(largeSpacing)), errorColor, startRestartGroup, 432, 0);
            float smallSpacing = 8;
            // Adds an 8dp gap between the icon and the message; the same gap is repeated before
            // the button.
            SpacerKt.Spacer(Sizes.width(companion, DpKt.getDp(smallSpacing)), startRestartGroup, 6);
            // A weight of 1 with fill set makes the message box take all the width left over after
            // the icon, the gaps and the button. A long message therefore wraps or narrows instead
            // of pushing the button off the row.
            Modifier weight = rowScopeInstance.weight(companion, 1.0f, true);
            // The box places its content at the top start and does not pass its minimum
            // constraints on to it.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalScope2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(startRestartGroup, weight);
            Function0 constructor2 = companion2.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor2);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater2 = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(updater2, boxMeasurePolicy, companion2.getSetMeasurePolicy());
            NodeUpdater.set(updater2, currentCompositionLocalScope2, companion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = companion2.getSetCompositeKeyHash();
            if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), hashCode2)) {
                updater2.updateRememberedValue(hashCode2);
                updater2.apply(hashCode2, setCompositeKeyHash2);
            }
            NodeUpdater.set(updater2, materializeModifier2, companion2.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // dirty & 0xe forwards message's change bits as Text's first-argument flags, so Text
            // can skip when the message is unchanged.
            Texts.Text(message, null, appColors.getError(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, null,
                    startRestartGroup, dirty & 0xe | 0xc00, 3072, 122866);
            // Closes the box, so the spacer and button that follow attach to the row.
            startRestartGroup.endNode();
            SpacerKt.Spacer(Sizes.width(companion, DpKt.getDp(smallSpacing)), startRestartGroup, 6);
            // dirty >> 3 & 0xe moves onRetry's bits into the first-parameter slot, since onRetry
            // is Button's first argument: an unchanged 16 becomes 2 and a changed 32 becomes 4.
            // The container uses the error color, with buttonColors mask 14 leaving the other
            // three colors at their defaults. The label comes from a shared composable singleton.
            ButtonKt.Button(onRetry, null, false, RoundedShapes.RoundedCornerShape(DpKt.getDp(smallSpacing)),
                    Buttons.buttonColors(ButtonDefaults.INSTANCE, appColors.getError(), 0L, 0L, 0L, startRestartGroup, ButtonDefaults.$stable << 12, 14), null,
                    null, Paddings.PaddingValues(DpKt.getDp(12), DpKt.getDp(6)), null, ComposableSingletons.INSTANCE.getRetryButtonContent(), startRestartGroup,
                    dirty >> 3 & 0xe | 0x30c00000, 358);
            // Closes the row node opened at the start of the body.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null result means there is no restart scope to keep. Otherwise the lambda lets the
        // runtime re-invoke errorBanner with the captured arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed2) -> errorBannerRecompose(message, onRetry, $changed, (Composer) composer2, (Integer) changed2));
        }
    }

    /**
     * Re-entry point for recomposition: it sets the lowest flag bit before updateChangedFlags, so
     * the 18 test fails and the body runs again.
     */
    public static final Unit errorBannerRecompose(String message, Function0 onRetry, int $changed, Composer composer, int changed) {
        errorBanner(message, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * busy both disables the button and switches its content to a spinner with a different label,
     * so onJoin can only fire while busy is false.
     */
    public static final void joinBanner(final boolean busy, final Function0 onJoin, Composer composer, final int $changed) {
        int dirty = $changed;
        Intrinsics.checkNotNullParameter(onJoin, "onJoin");
        Composer startRestartGroup = composer.startRestartGroup(16709767);
        // busy is compared by value, with 4 for changed and 2 for unchanged; onJoin uses 32 and 16
        // in the same way as onRetry above.
        if (($changed & 6) == 0) {
            dirty = (startRestartGroup.changed(busy) ? 4 : 2) | $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onJoin) ? 32 : 16;
        }
        // The skip rule is the same as in errorBanner: both arguments unchanged and no force bit.
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(16709767, dirty, -1, "com.renvoro.niateams.ui.web.JoinBanner (ChatBanners.kt:43)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillMaxWidth$default = Sizes.fillMaxWidth(companion, 0.0f, 1, null);
            AppColors appColors = AppColors.INSTANCE;
            Modifier background = Backgrounds.background(fillMaxWidth$default, appColors.getBannerBackground(), null, 2, null);
            float largeSpacing = 16;
            // Uses the same full-width background and 16dp by 10dp padding as the error banner, so
            // the two banners line up.
            Modifier padding = Paddings.padding(background, DpKt.getDp(largeSpacing), DpKt.getDp(10));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy task = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, startRestartGroup, 48);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalScope = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, padding);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = NodeUpdater.of(startRestartGroup);
            NodeUpdater.set(updater, task, companion2.getSetMeasurePolicy());
            NodeUpdater.set(updater, currentCompositionLocalScope, companion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion2.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), hashCode)) {
                updater.updateRememberedValue(hashCode);
                updater.apply(hashCode, setCompositeKeyHash);
            }
            NodeUpdater.set(updater, materializeModifier, companion2.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Shows a fixed prompt in the secondary text color at 14sp.
            Texts.Text("加入会话后可以发送消息", null, appColors.getTextSecondary(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, startRestartGroup, 3078, 0, 131058);
            // The weighted spacer absorbs the spare width, so the button sits at the end of the
            // row.
            SpacerKt.Spacer(rowScopeInstance.weight(companion, 1.0f, true), startRestartGroup, 0);
            float smallSpacing = 8;
            // enabled is !busy. buttonColors mask 10 leaves the content and disabled-content
            // colors at their defaults and sets both containers. The disabled container is the
            // primary color copied at 0.7 alpha, with copy mask 14 keeping the other channels, so
            // the busy button stays close to its normal look.
            ButtonKt.Button(onJoin, null, !busy, RoundedShapes.RoundedCornerShape(DpKt.getDp(smallSpacing)),
                    Buttons.buttonColors(ButtonDefaults.INSTANCE, appColors.getPrimary(), 0L, Colors.copy(appColors.getPrimary(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), 0L,
                            startRestartGroup, ButtonDefaults.$stable << 12, 10),
                    null, null, Paddings.PaddingValues(DpKt.getDp(largeSpacing), DpKt.getDp(smallSpacing)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1399740083, true, new Function3() {
                // Button content, re-read with the current busy value each time the remembered
                // lambda runs.
                public final void invoke(RowScope $this$Button, Composer composer2, int changed2) {
                    Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                    // Skips when the composer allows it and the flags equal 16 once masked with
                    // 17, which means the force bit is clear.
                    if ((changed2 & 17) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1399740083, changed2, -1,
                                    "com.renvoro.niateams.ui.web.JoinBanner.<anonymous>.<anonymous> (ChatBanners.kt:70)");
                        }
                        // The replace group wraps the optional spinner, so when busy toggles these
                        // nodes are inserted or removed without disturbing the label's slots after
                        // them.
                        composer2.startReplaceGroup(2122510534);
                        // Progress spinner shown while joining
                        if (busy) {
                            float strokeWidth = DpKt.getDp(2);
                            long contentColor = Colors.getWhite();
                            Modifier.Companion companion3 = Modifier.Companion;
                            // Draws a 14dp white spinner with a 2dp stroke, followed by a 6dp gap
                            // before the label.
                            ProgressIndicators.CircularProgressIndicator(Sizes.size(companion3, DpKt.getDp(14)), contentColor, strokeWidth, 0L, 0, composer2, 438, 24);
                            SpacerKt.Spacer(Sizes.width(companion3, DpKt.getDp(6)), composer2, 6);
                        }
                        composer2.endReplaceGroup();
                        // The label switches between two fixed strings depending on busy and is
                        // drawn white at 14sp in medium weight.
                        Texts.Text(busy ? "加入中…" : "加入会话", null, Colors.getWhite(), TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200064, 0, 131026);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    // Generic Function3 bridge: it unboxes the flags, calls the typed invoke and
                    // returns Unit as the interface requires.
                    invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, startRestartGroup, 54), startRestartGroup, dirty >> 3 & 0xe | 0x30c00000, 354);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers joinBannerRecompose so the runtime can re-run this banner alone with the
            // same busy and onJoin.
            endRestartGroup.updateScope((composer2, changed2) -> joinBannerRecompose(busy, onJoin, $changed, (Composer) composer2, (Integer) changed2));
        }
    }

    /**
     * Re-entry point for recomposition; like errorBannerRecompose, it forces the body to run by
     * setting the lowest bit.
     */
    public static final Unit joinBannerRecompose(boolean busy, Function0 onJoin, int $changed, Composer composer, int changed) {
        joinBanner(busy, onJoin, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
