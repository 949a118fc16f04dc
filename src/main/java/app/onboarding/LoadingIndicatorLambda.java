/*
 * Draws a 20 dp circular progress indicator in the accent color, centered in a full-width box with
 * 24 dp padding. content lays the box out by hand. It computes the modifier and measure policy,
 * opens a reusable layout node, creates that node on first composition or reuses it later, writes
 * the node's properties, emits the indicator as its child and closes the node.
 */
package app.onboarding;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.BoxKt;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.BoxScopeInstance;
import layout.Paddings;
import layout.Sizes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import material.ProgressIndicators;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import runtime.NodeUpdater;


import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class LoadingIndicatorLambda implements kotlin.jvm.functions.Function2 {
    public static final LoadingIndicatorLambda INSTANCE = new LoadingIndicatorLambda();

    public final void content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1133891786, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-2.<anonymous> (DeviceBridgeManageActivity.kt:223)");
        }
        // Inlined Box layout holding a single progress indicator
        Modifier boxModifier = Paddings.padding(Sizes.fillMaxWidth(Modifier.Companion, 0.0f, 1, null), DpKt.getDp(24));
        // Centers the child. The false argument turns off passing the box's minimum constraints
        // down to the child.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        // The current composite key hash is folded from long to int. It is written to the node
        // below only when needed.
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 nodeFactory = nodeCompanion.getConstructor();
        // Fails through invalidApplier when no applier exists, before any node is opened.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // startReusableNode must pair with endNode below. createNode runs only while inserting; on
        // recomposition useNode keeps the existing node.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        Composer updater = NodeUpdater.of(composer);
        NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        NodeUpdater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
        // On insert the hash is always stored and applied. On recomposition it is rewritten only
        // if it differs from the remembered value, so an unchanged hash leaves the node alone.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        NodeUpdater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // This call sits between node setup and endNode, which makes the indicator the box's only
        // child. It is sized 20 dp and colored with the accent.
        ProgressIndicators.CircularProgressIndicator(Sizes.size(Modifier.Companion, DpKt.getDp(20)), AppColors.INSTANCE.accent(), 0.0f, 0L, 0, composer, 6, 28);
        // Closes the box node. Tracing ends only after the node is closed.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
