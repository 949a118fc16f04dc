/*
 * Keeps one overscroll effect per call site across recompositions by storing it, and the coroutine
 * scope it runs in, in the composer's remembered slots. The outer replace group holds the scope
 * and the inner group holds the effect. The groups are ended in reverse order of starting, so the
 * slot layout matches on every pass.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.ComposerKt;

import kotlinx.coroutines.CoroutineScope;
import runtime.Effects;

/**
 * 记住回弹状态：绑定到组合内的协程作用域，作用域变化时重新创建。
 */
public abstract class BounceOverscrollKt {

    public static final StretchOverscrollEffect rememberBounceState(Composer composer, int changed) {
        composer.startReplaceGroup(1468861023);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1468861023, changed, -1, "com.example.chatapp.ui.main.rememberBounceState (BounceOverscroll.kt:183)");
        }
        Object rememberedScope = composer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        // The scope is created only on the first composition, while the slot still holds the empty
        // marker, so later passes reuse the same scope.
        if (rememberedScope == composerCompanion.getEmpty()) {
            rememberedScope = Effects.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(rememberedScope);
        }
        CoroutineScope scope = (CoroutineScope) rememberedScope;
        composer.startReplaceGroup(-2083817801);
        // This compares the scope with the one stored on the last pass and records it. A different
        // scope therefore builds a fresh effect even when one is already remembered.
        boolean scopeChanged = composer.changed(scope);
        Object rememberedState = composer.rememberedValue();
        if (scopeChanged || rememberedState == composerCompanion.getEmpty()) {
            rememberedState = new StretchOverscrollEffect(scope);
            composer.updateRememberedValue(rememberedState);
        }
        StretchOverscrollEffect stretchOverscrollEffect = (StretchOverscrollEffect) rememberedState;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return stretchOverscrollEffect;
    }
}
