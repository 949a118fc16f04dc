package app.ui.main;

import kotlin.coroutines.EmptyCoroutineContext;

import i0.m_2;
import i0.w_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 记住回弹状态：绑定到组合内的协程作用域，作用域变化时重新创建。
 */
public abstract class BounceOverscrollKt {

    /**
     * Returns one StretchOverscrollEffect per call site, cached in the composition. A new effect
     * is built only when the remembered coroutine scope differs from the last composition.
     */
    public static final StretchOverscrollEffect rememberBounceState(m_2 composer, int changed) {
        composer.T(1468861023);
        if (w_2.L()) {
            w_2.U(1468861023, changed, -1, "com.example.chatapp.ui.main.rememberBounceState (BounceOverscroll.kt:183)");
        }
        // The scope is remembered first, so the effect's cache check below compares against a
        // stable scope instead of a fresh one each recomposition.
        Object rememberedScope = composer.f();
        m_2.a_2 composerCompanion = m_2.a;
        if (rememberedScope == composerCompanion.a()) {
            rememberedScope = i0.b0_2.j(EmptyCoroutineContext.INSTANCE, composer);
            composer.K(rememberedScope);
        }
        CoroutineScope scope = (CoroutineScope) rememberedScope;
        composer.T(-2083817801);
        // The S check must run even when a state is already cached, so the slot table stays in
        // step.
        boolean scopeChanged = composer.S(scope);
        Object rememberedState = composer.f();
        if (scopeChanged || rememberedState == composerCompanion.a()) {
            rememberedState = new StretchOverscrollEffect(scope);
            composer.K(rememberedState);
        }
        StretchOverscrollEffect stretchOverscrollEffect = (StretchOverscrollEffect) rememberedState;
        composer.J();
        if (w_2.L()) {
            w_2.T();
        }
        composer.J();
        return stretchOverscrollEffect;
    }
}
