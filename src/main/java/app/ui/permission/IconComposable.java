/*
 * Builds by hand a 56dp Box layout node with the accent background colour and 16dp rounded
 * corners. A 28dp active-notifications icon, tinted with the accent colour, sits at its centre.
 * The node follows the usual Compose sequence of start, create or reuse, property writes,
 * children, then end.
 */
package app.ui.permission;

import androidx.compose.ui.unit.DpKt;
import layout.Sizes;
import foundation.Backgrounds;
import androidx.compose.foundation.layout.BoxScopeInstance;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;

import androidx.compose.material.icons.filled.NotificationsActiveKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.BoxKt;

import material.IconViews;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import shape.RoundedShapes;

import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;


import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconComposable implements Function2 {

    public static final IconComposable INSTANCE = new IconComposable();

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed are exactly 2 and the composer allows skipping, the
        // whole box is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-387552042, changed, -1, "com.example.orbitchat.ui.permission.ComposableSingletons$PermissionGuideKt.lambda-3.<anonymous> (PermissionGuide.kt:188)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier sizedModifier = Sizes.size(modifierCompanion, DpKt.getDp(56));
        AppColors colors = AppColors.INSTANCE;
        // The size is applied before the background, so the rounded fill covers the full 56dp
        // square.
        Modifier backgroundModifier = Backgrounds.background(sizedModifier, colors.accentBackground(), RoundedShapes.RoundedCornerShape(DpKt.getDp(16)));
        // Centre alignment places the single icon child in the middle of the box.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        // The modifier chain is materialized against this composer before it is written to the
        // node.
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 nodeConstructor = nodeCompanion.getConstructor();
        // A missing applier is reported through invalidApplier before the node is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // startReusableNode is paired with endNode below; a node is created only while inserting,
        // otherwise the current one is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Composer updater = NodeUpdater.of(composer);
        NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        NodeUpdater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
        // The key hash is written when inserting or when it differs from the remembered value, and
        // then it is remembered for the next comparison.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
            updater.updateRememberedValue(keyHash);
            updater.apply(keyHash, setKeyHash);
        }
        NodeUpdater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        ImageVector icon = NotificationsActiveKt.getNotificationsActive(Icons.INSTANCE.getDefault());
        long tint = colors.accent();
        // A null content description is passed, and the icon is drawn at 28dp inside the 56dp box.
        IconViews.Icon(icon, null, Sizes.size(modifierCompanion, DpKt.getDp(28)), tint, composer, 432, 0);
        // Ends the node, making the icon the box's only child.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
