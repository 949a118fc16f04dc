package ui.web;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import f0.B0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class WebEmbedLambda6 implements Function2 {
    public static final WebEmbedLambda6 INSTANCE = new WebEmbedLambda6();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1314731019, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$WebEmbedScreenKt.lambda-6.<anonymous> (WebEmbedScreen.kt:1153)");
            }
            B0_2.b("打开外部链接？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
