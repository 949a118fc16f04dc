/*
 * Draws a full-screen voice-recording overlay with Jetpack Compose. When visible is false,
 * VoiceRecordingOverlay emits nothing. Otherwise it fills its space with a centred Box that holds
 * a half-transparent black backdrop and, above it, one of two columns chosen by cancelArmed.
 * RecordingContent shows BigWave, a row of animated bars whose heights follow amplitudeNorm01,
 * above a pill-shaped hint label; CancelArmedContent shows a close icon and a label in CancelRed.
 * Each composable records which arguments changed in a $changed bitmask, may skip itself when
 * nothing changed, and registers a restart lambda (the *At and *Alt helpers) that calls it again
 * with the same arguments.
 */
package ui.voice;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import graphics.Colors;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.ui.graphics.vector.ImageVector;

import foundation.Backgrounds;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

import pointer.PointerInputs;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.material.icons.Icons;

import layout.Arrangements;
import layout.Paddings;
import layout.Sizes;
import shape.RoundedShapes;
import pointer.PointerInputEventHandler;

import androidx.compose.material.icons.filled.CloseKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import material.Texts;
import material.IconViews;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;

import animation.AnimationSpecs;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import animation.AnimatedStates;
import unit.Dps;
import androidx.compose.ui.text.font.FontWeight;

public abstract class VoiceRecordingOverlayKt {

    /**
     * Fully opaque colour (alpha 1.0) shared by the icon and the label of the cancel-armed state;
     * the trailing 16 and null leave the colour space at its default.
     */
    public static final long CancelRed =
            Colors.Color(0.9098039F, 0.3529412F, 0.30588236F, 1.0F, null, 16, null);

    /**
     * The parameters after modifier are composer bookkeeping. $changed packs a 3-bit slot per
     * argument (visible at bits 1-3, cancelArmed 4-6, amplitudeNorm01 7-9, modifier 10-12), and
     * bit 0 forces recomposition. $default carries 1, 2, 4 or 8 when the matching argument was
     * omitted; only modifier gets a real fallback, Modifier.Companion.
     */
    public static final void VoiceRecordingOverlay(
            final boolean visible,
            final boolean cancelArmed,
            final float amplitudeNorm01,
            Modifier modifier,
            Composer composer,
            final int $changed,
            final int $default
    ) {
        // $dirty starts from the caller's flags and, for each argument, gains 4 when the composer
        // sees a new value or 2 when it sees the same one, shifted into that argument's slot; an
        // omitted argument gets both bits (6, 48, 384 or 3072).
        int $dirty = $changed;
        Composer composer2 = composer.startRestartGroup(-1239535129);
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= composer2.changed(visible) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= composer2.changed(cancelArmed) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= composer2.changed(amplitudeNorm01) ? 256 : 128;
        }
        // Kept in a local because it is used twice: once to mark the slot here and once to
        // substitute Modifier.Companion when the body runs.
        int modifierDefault = $default & 8;
        if (modifierDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= composer2.changed(modifier) ? 2048 : 1024;
        }
        // 1171 selects bit 0 plus the low bit of each of the four slots, and 1170 means no forced
        // rerun with every argument reported unchanged. Example: all four unchanged gives
        // 2|16|128|1024 = 1170, so the body is skipped if the composer is also skipping. If
        // visible changed, its slot holds 4, bit 1 is clear, and the body runs.
        if (($dirty & 1171) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1239535129, $dirty, -1, "com.renvoro.niateams.ui.voice.VoiceRecordingOverlay (VoiceRecordingOverlay.kt:54)");
            }
            // The hidden state emits no node, so anything shown before is removed from the tree.
            // The trace and the restart group are still closed here because the early return would
            // otherwise leave the group opened above unbalanced.
            if (!visible) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
                if (scopeUpdate != null) {
                    final Modifier hiddenModifier = modifier;
                    // The restart lambda calls this function again with the original $changed and
                    // $default; the helper adds bit 0 so the restarted call cannot skip.
                    scopeUpdate.updateScope((composerArg, changedArg) -> voiceRecordingOverlayAt(visible, cancelArmed,
                            amplitudeNorm01, hiddenModifier, $changed, $default, (Composer) composerArg, (Integer) changedArg));
                }
                return;
            }
            // The outer Box takes all the space the caller's modifier allows; the 1 mask leaves
            // the fill fraction at its default.
            Modifier modifier2 = Sizes.fillMaxSize(modifier, 0.0F, 1, null);
            // The handler is remembered in its own replace group. The slot is written only while
            // it is still empty, on first composition, so later recompositions read back the same
            // instance.
            composer2.startReplaceGroup(-483116275);
            Object rememberedValue = composer2.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = NoOpPointerHandler.INSTANCE;
                composer2.updateRememberedValue(rememberedValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) rememberedValue;
            composer2.endReplaceGroup();
            // Pointer input whose handler does nothing.
            Modifier pointerModifier = PointerInputs.pointerInput(modifier2, Unit.INSTANCE, handler);
            // Box policy that centres each child and does not pass minimum constraints down
            // (false). The content column keeps its own size, while the backdrop fills the box
            // through its own fillMaxSize.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // From here to endNode, one layout node is created on first insertion or reused
            // afterwards, and then its measure policy, composition locals, key hash and modifier
            // are written to it.
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, pointerModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            // A composer without an applier cannot hold layout nodes, so invalidApplier aborts
            // composition before any node is started.
            if (composer2.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Composer updater = NodeUpdater.of(composer2);
            NodeUpdater.set(updater, boxMeasurePolicy, companion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is kept in the slot table and pushed to the node only on insertion or
            // when it differs from the stored value, which avoids a write on every recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(updater, materializedModifier, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Dimmed full-screen backdrop
            BoxKt.Box(Backgrounds.background(Sizes.fillMaxSize(Modifier.Companion, 0.0F, 1, null),
                    Colors.copy(Colors.getBlack(), 0.5F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null), composer2, 6);
            // The backdrop is emitted before this branch, so it is drawn beneath the centred
            // content. Each branch sits in a replace group with its own key, so toggling
            // cancelArmed replaces the whole subtree instead of reusing the other branch's slots.
            if (cancelArmed) {
                composer2.startReplaceGroup(-754797460);
                // Passes 0 as flags: CancelArmedContent has no arguments, so it may skip whenever
                // the composer is skipping.
                CancelArmedContent(composer2, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-754747519);
                // ($dirty >> 6) & 14 moves the amplitudeNorm01 slot (mask 384) down to bits 1-3,
                // where RecordingContent reads its first argument. For example, 256 (changed)
                // becomes 4 and 128 (unchanged) becomes 2.
                RecordingContent(amplitudeNorm01, composer2, ($dirty >> 6) & 14);
                composer2.endReplaceGroup();
            }
            // Closes the outer Box node, which every path through the visible branch reaches.
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Reached after both a skip and a full composition. Registering the lambda here lets the
        // runtime recompose this scope alone with the last arguments.
        ScopeUpdateScope scopeUpdate2 = composer2.endRestartGroup();
        if (scopeUpdate2 != null) {
            final Modifier finalModifier = modifier;
            scopeUpdate2.updateScope((composerArg, changedArg) -> voiceRecordingOverlayAlt(visible, cancelArmed,
                    amplitudeNorm01, finalModifier, $changed, $default, (Composer) composerArg, (Integer) changedArg));
        }
    }

    /**
     * Restart entry for the hidden path. The changedArg supplied by the runtime is ignored;
     * $changed | 1 sets the force bit before updateChangedFlags passes the flags on.
     */
    public static final Unit voiceRecordingOverlayAt(boolean visible, boolean cancelArmed, float amplitudeNorm01,
            Modifier modifier, int $changed, int $default, Composer composer, int changedArg) {
        VoiceRecordingOverlay(visible, cancelArmed, amplitudeNorm01, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Same as voiceRecordingOverlayAt but registered by the visible and skip paths; both rerun the
     * whole function, which chooses its branch again from visible.
     */
    public static final Unit voiceRecordingOverlayAlt(boolean visible, boolean cancelArmed, float amplitudeNorm01,
            Modifier modifier, int $changed, int $default, Composer composer, int changedArg) {
        VoiceRecordingOverlay(visible, cancelArmed, amplitudeNorm01, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Column holding the wave and the hint label, centred horizontally with 16 dp between
     * children; $changed carries only the amplitudeNorm01 slot in bits 1-3.
     */
    public static final void RecordingContent(final float amplitudeNorm01, Composer composer, final int $changed) {
        int $dirty = $changed;
        Composer composer2 = composer.startRestartGroup(-1789272579);
        if (($changed & 6) == 0) {
            $dirty |= composer2.changed(amplitudeNorm01) ? 4 : 2;
        }
        // A value of 2 for $dirty & 3 means the argument was seen unchanged and no rerun was
        // forced; only then, with the composer skipping, is the body skipped. Any other value,
        // such as 0 when a changed amplitude set 4, composes it.
        if (($dirty & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1789272579, $dirty, -1, "com.renvoro.niateams.ui.voice.RecordingContent (VoiceRecordingOverlay.kt:110)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Arrangement.HorizontalOrVertical verticalArrangement = Arrangements.INSTANCE.spacedBy(DpKt.getDp(16));
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer2, 54);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            if (composer2.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Composer updater = NodeUpdater.of(composer2);
            NodeUpdater.set(updater, columnMeasurePolicy, companion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(updater, materializedModifier, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // $dirty & 14 forwards the amplitude slot as it is, since that slot sits at bits 1-3
            // in both functions.
            BigWave(amplitudeNorm01, composer2, $dirty & 14);
            long textColor = Colors.copy(Colors.getWhite(), 0.9F, 0.0F, 0.0F, 0.0F, 14, null);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            long fontSize = TextUnitKt.getSp(14);
            // The hint label (swipe up to cancel) is 14 sp, medium weight, white at 0.9 alpha. Its
            // pill shape comes from clipping to RoundedCornerShape(50), meaning 50 percent
            // corners, then a 0.14-alpha white fill, then 14 dp horizontal and 6 dp vertical
            // padding inside that fill. Clipping first keeps the fill within the rounded outline.
            Texts.Text("上滑 取消",
                    Paddings.padding(Backgrounds.background(ClipKt.clip(modifier, RoundedCornerShapeKt.RoundedCornerShape(50)),
                    Colors.copy(Colors.getWhite(), 0.14F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null), DpKt.getDp(14), DpKt.getDp(6)), textColor,
                    fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200070, 0,
                    131024);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((composerArg, changedArg) -> recordingContentAt(amplitudeNorm01, $changed,
                    (Composer) composerArg, (Integer) changedArg));
        }
    }

    /**
     * Restart entry for RecordingContent; $changed | 1 sets the force bit so the rerun composes
     * even when the amplitude is unchanged.
     */
    public static final Unit recordingContentAt(float amplitudeNorm01, int $changed, Composer composer, int changedArg) {
        RecordingContent(amplitudeNorm01, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Row of rounded bars, each 3.5 dp wide and 4 dp apart, vertically centred in a 48 dp tall row
     * so that bars grow up and down from the middle line.
     */
    public static final void BigWave(final float amplitudeNorm01, Composer composer, final int $changed) {
        int $dirty = $changed;
        Composer composer2 = composer.startRestartGroup(472216626);
        if (($changed & 6) == 0) {
            $dirty |= composer2.changed(amplitudeNorm01) ? 4 : 2;
        }
        if (($dirty & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(472216626, $dirty, -1, "com.renvoro.niateams.ui.voice.BigWave (VoiceRecordingOverlay.kt:137)");
            }
            // barCount must stay above 1, because kCenter below is the divisor and with a single
            // bar it would be 0.
            int barCount = 11;
            float barWidth = DpKt.getDp((float) 3.5);
            float gap = DpKt.getDp(4);
            float maxHeight = DpKt.getDp(48);
            // Every bar keeps at least baseHeight, so silence still draws 4 dp stubs; amplitude
            // can add up to maxHeight - baseHeight = 44 dp on top.
            float baseHeight = DpKt.getDp(4);
            Modifier rowModifier = Sizes.height(Modifier.Companion, maxHeight);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangements.INSTANCE.spacedBy(gap), Alignment.Companion.getCenterVertically(), composer2, 54);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, rowModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            if (composer2.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Composer updater = NodeUpdater.of(composer2);
            NodeUpdater.set(updater, rowMeasurePolicy, companion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(updater, materializedModifier, companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The loop sits in one replace group so its animation states keep their slots in a
            // fixed order across recompositions.
            composer2.startReplaceGroup(-454272513);
            // Bars are taller towards the middle and pulse with the amplitude.
            for (int i = 0; i < barCount; i++) {
                double kCenter = (barCount - 1) / 2.0d;
                // dD is the bar's distance from the middle bar as a fraction. With 11 bars kCenter
                // is 5, so bar 0 gives 1.0, bar 3 gives 0.4 and bar 5 gives 0.
                double dD = Math.abs(i - kCenter) / kCenter;
                double radial = 1 - dD;
                // window runs from 0.6 at the ends to 1.0 in the middle, which makes the centre
                // bars tallest even at constant amplitude.
                double window = 0.6d + (0.4d * radial);
                // pulse stays within 0.4..1.0. The per-bar phase step of 1.9 staggers neighbouring
                // bars, and 9 × amplitude shifts every phase as the level moves, so the bars
                // jitter rather than move in step.
                double pulse = 0.7d + (0.3d * Math.sin((i * 1.9d) + (9.0d * amplitudeNorm01)));
                // Clamping to 0..1 stops an out-of-range amplitude from exceeding maxHeight, and a
                // negative amplitude gives 0. Example at amplitude 1.0, bar 0: window 0.6, sin(9)
                // ≈ 0.412 so pulse ≈ 0.824, level ≈ 0.494, target ≈ 4 + 44 × 0.494 ≈ 25.7 dp.
                double level = RangesKt.coerceIn(amplitudeNorm01 * window * pulse, 0.0d, 1.0d);
                // The target height is baseHeight + 44 dp × level, floored at baseHeight.
                // animateDpAsState moves each bar toward a new target over a 60 ms tween, and the
                // wave-bar-i label only names the animation for tooling. At amplitude 0 every
                // level is 0, so all bars settle at 4 dp.
                State barHeight = AnimatedStates.animateDpAsState(((Dp) RangesKt.coerceAtLeast(Dps.box(DpKt.getDp(DpKt.getDp(DpKt.getDp(maxHeight - baseHeight) * (float) level) + baseHeight)),
                        Dps.box(baseHeight))).getValue(), AnimationSpecs.tween(60, 0, null, 6, null), "wave-bar-" + i, null, composer2, 48, 8);
                // readDp reads the animated State during composition, so each animation frame
                // recomposes this scope and resizes the bar. Clipping before the 0.85-alpha white
                // background rounds the fill with 2 dp corners.
                BoxKt.Box(Backgrounds.background(ClipKt.clip(Sizes.height(
                        Sizes.width(Modifier.Companion, barWidth), readDp(barHeight)),
                        RoundedShapes.RoundedCornerShape(DpKt.getDp(2))), Colors.copy(Colors.getWhite(), 0.85F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null),
                        composer2, 0);
            }
            composer2.endReplaceGroup();
            composer2.endNode();
            SpacerKt.Spacer(Sizes.width(Modifier.Companion, DpKt.getDp(0)), composer2, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((composerArg, changedArg) -> bigWaveAt(amplitudeNorm01, $changed,
                    (Composer) composerArg, (Integer) changedArg));
        }
    }

    /**
     * Restart entry that reruns BigWave with the force bit set.
     */
    public static final Unit bigWaveAt(float amplitudeNorm01, int $changed, Composer composer, int changedArg) {
        BigWave(amplitudeNorm01, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Unwraps the animated Dp into a raw float for Sizes.height. Because state.getValue() is read
     * inside composition, the read is registered, and later changes to the State recompose the
     * calling scope.
     */
    public static final float readDp(State state) {
        return ((Dp) state.getValue()).getValue();
    }

    /**
     * Column with a 40 dp close icon above a semibold 14 sp label (release to cancel), both tinted
     * CancelRed; with no arguments, $changed can carry only the force bit.
     */
    public static final void CancelArmedContent(Composer composer, final int $changed) {
        Composer composer2 = composer.startRestartGroup(-488508523);
        // Skips only when called with 0 flags and the composer allows skipping. The overlay always
        // passes 0, while restarts pass the force bit, so a restart always composes.
        if ($changed == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-488508523, $changed, -1, "com.renvoro.niateams.ui.voice.CancelArmedContent (VoiceRecordingOverlay.kt:85)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Arrangement.HorizontalOrVertical verticalArrangement = Arrangements.INSTANCE.spacedBy(DpKt.getDp(16));
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer2, 54);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            if (composer2.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            Composer updater = NodeUpdater.of(composer2);
            NodeUpdater.set(updater, columnMeasurePolicy, companion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(updater, materializedModifier, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The icon's content description is null, so the icon gives accessibility services no
            // label; the text below carries the message.
            ImageVector icon = CloseKt.getClose(Icons.INSTANCE.getDefault());
            float iconSize = 40;
            // Height and width are both 40 dp, which gives a square icon.
            IconViews.Icon(icon, null, Sizes.width(Sizes.height(modifier,
                    DpKt.getDp(iconSize)), DpKt.getDp(iconSize)), CancelRed, composer2, 3504, 0);
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            Texts.Text("松开 取消", null, CancelRed, TextUnitKt.getSp(14), null, fontWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer2, 200070, 0, 131026);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdate = composer2.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope((composerArg, changedArg) -> cancelArmedContentAt($changed, (Composer) composerArg,
                    (Integer) changedArg));
        }
    }

    /**
     * Restart entry for CancelArmedContent, forcing a rerun through bit 0.
     */
    public static final Unit cancelArmedContentAt(int $changed, Composer composer, int changedArg) {
        CancelArmedContent(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

}
