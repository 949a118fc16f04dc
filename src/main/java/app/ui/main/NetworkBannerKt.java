/*
 * Renders a full-width banner row holding a small white spinner, a 7dp gap and a white
 * medium-weight message over the theme's unavailable-alert background. NetworkBanner builds the
 * modifier chain, emits one row layout node by hand and composes the three children inside it.
 * restartNetworkBanner lets the runtime re-enter it when its restart scope is invalidated. The
 * only input is the optional modifier, whose change state decides whether the whole group may be
 * skipped.
 */
package app.ui.main;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import graphics.Colors;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;


import foundation.Backgrounds;
import kotlin.jvm.functions.Function2;

import material.ProgressIndicators;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.NodeUpdater;
import androidx.compose.runtime.ComposerKt;


import layout.Paddings;
import layout.Sizes;
import theme.AppColors;

import androidx.compose.ui.ComposedModifierKt;
import material.Texts;
import androidx.compose.ui.text.font.FontWeight;

/**
 * 网络状态横幅：显示加载指示器和“正在连接...”提示
 */
public abstract class NetworkBannerKt {

    /**
     * Bit 1 of defaults means no modifier was passed, and Modifier.Companion is used instead. changedFlags
     * carries the caller's two-bit stability state for the modifier.
     */
    public static final void NetworkBanner(Modifier modifierArg, Composer parentComposer, int changedFlags, int defaults) {
        Modifier modifier = modifierArg;
        int changed = changedFlags;
        Composer composer = parentComposer.startRestartGroup(-270927156);
        // An omitted modifier is marked static (6). With no force bit, 6 & 3 = 2, so the group can
        // still skip.
        if ((defaults & 1) != 0) {
            changed |= 6;
        } else if ((changedFlags & 6) == 0) {
            changed |= composer.changed(modifier) ? 4 : 2;
        }
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The default is substituted only on the executing path, so a skipped pass hands the
            // restart lambda the argument as passed, together with the defaults bit.
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-270927156, changed, -1, "com.example.chatapp.ui.main.NetworkBanner (NetworkBanner.kt:17)");
            }
            // Fill comes before background so the colour spans the full width, and padding comes
            // last so it sits inside the coloured area.
            Modifier fillWidthModifier = Sizes.fillMaxWidth(modifier, 0.0f, 1, null);
            Modifier backgroundModifier = Backgrounds.background(fillWidthModifier, AppColors.INSTANCE.getAlertModalUnavailable(), null, 2, null);
            Modifier paddedModifier = Paddings.padding(backgroundModifier, DpKt.getDp(16), DpKt.getDp(7));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            // Emitting a layout node needs an applier. When none is present, androidx.compose.runtime.ComposablesKt.invalidApplier() is called
            // before any node is created.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // Node emission keeps a fixed order: start a reusable node, create it when inserting
            // or reuse the existing one, push the measure policy, locals, key hash and modifier,
            // compose the children, then call endNode.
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
            // The key hash is pushed only on insert, or when it differs from the remembered value,
            // which avoids a node update on every recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            NodeUpdater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ProgressIndicators.CircularProgressIndicator(Sizes.size(Modifier.Companion, DpKt.getDp(14)), Colors.getWhite(), DpKt.getDp(1.5f), 0L, 0, composer, 438, 24);
            SpacerKt.Spacer(Sizes.width(Modifier.Companion, DpKt.getDp(7)), composer, 6);
            Texts.Text("正在连接...", null, Colors.getWhite(), TextUnitKt.getSp(13), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a scope is returned, the registered lambda re-runs the banner on invalidation with
        // the same modifier, flags and defaults.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            final Modifier modifierFinal = modifier;
            recomposeScope.updateScope((nextComposer, force) -> restartNetworkBanner(modifierFinal, changedFlags, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    public static final Unit restartNetworkBanner(Modifier modifier, int changedFlags, int defaults, Composer composer, int force) {
        // Bit 0 is set on the caller's flags to mark a forced restart before updateChangedFlags
        // prepares them for the new pass.
        NetworkBanner(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
        return Unit.INSTANCE;
    }
}
