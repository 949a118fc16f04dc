/*
 * Builds by hand a Column layout node whose children stack from the top and align to the start
 * edge. Inside it, a 14sp body line asks the user to set the app's battery usage to fully allowed
 * so that messages and mentions arrive in time. A 12dp spacer follows, then a smaller secondary
 * line warning that without this setting, clearing background apps stops all notifications.
 */
package app.ui.permission;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import layout.Sizes;
import material.Texts;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;

import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;


public final class BatteryOptimizationComposable implements Function2 {

    public static final BatteryOptimizationComposable INSTANCE = new BatteryOptimizationComposable();

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(287608084, changed, -1, "com.example.orbitchat.ui.permission.ComposableSingletons$PermissionGuideKt.lambda-5.<anonymous> (PermissionGuide.kt:211)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        // The composite key hash is folded from long to int with Long.hashCode, then written to
        // the node only when it changes.
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 nodeConstructor = nodeCompanion.getConstructor();
        // A missing applier is reported through invalidApplier before any node is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // startReusableNode must be matched by endNode below; a node is created only while
        // inserting, otherwise the existing one is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Composer updater = NodeUpdater.of(composer);
        // Node properties are applied in a fixed order: measure policy, composition locals, key
        // hash, then modifier.
        NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        NodeUpdater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
        // The key hash is written when inserting or when it differs from the remembered value, and
        // it is remembered so the next pass can compare against it.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
            updater.updateRememberedValue(keyHash);
            updater.apply(keyHash, setKeyHash);
        }
        NodeUpdater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Main line in body colour, 14sp with a 21sp line height.
        Texts.Text("为及时收到会话消息和 @ 提醒，请把 Nia Teams 在「电池 → 耗电管理」里设为「完全允许」。", null, AppColors.INSTANCE.bodyText(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, TextUnitKt.getSp(21), 0, false, 0, 0, null, null, composer, 3078, 6, 130034);
        // 12dp vertical gap between the two lines.
        SpacerKt.Spacer(Sizes.height(modifierCompanion, DpKt.getDp(12)), composer, 6);
        // Warning line in secondary colour, 12sp with an 18sp line height.
        Texts.Text("未开启 = 手机清理后台后将收不到任何 Nia Teams 通知。", null, AppColors.INSTANCE.secondaryText(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null, composer, 3078, 6, 130034);
        // Closes the node opened by startReusableNode; the texts and the spacer composed above
        // become its children.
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
