/*
 * Shows the empty-state text 暂无授权… ("No authorizations yet…"). The text says an authorization
 * request appears when AI first calls a device-control tool in a session, and that the request
 * shows here after confirmation. It uses the same 13 sp secondary color, 19 sp line height and 16
 * dp padding as the no-action message.
 */
package app.onboarding;

import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


import layout.Paddings;
import theme.AppColors;

import androidx.compose.ui.Modifier;

public final class NoAuthorizationTextLambda implements Function2 {
    public static final NoAuthorizationTextLambda INSTANCE = new NoAuthorizationTextLambda();

    public final void content(Composer composer, int changed) {
        // Changed 2 with a skipping composer keeps the earlier text. Any other masked value
        // re-emits it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1830655490, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-4.<anonymous> (DeviceBridgeManageActivity.kt:246)");
        }
        // The color is read from AppColors on each run, so a theme change is picked up the next
        // time this content runs.
        long textColor = AppColors.INSTANCE.textSecondary();
        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
        long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(19);
        // The padding comes from Paddings.padding on the empty Modifier and is passed as the
        // second argument, next to the color, size and line height.
        Texts.Text("暂无授权. 当 AI 在某个会话里第一次调控制本机的工具时, 会发起授权请求 — 你确认后这里会出现.", Paddings.padding(Modifier.Companion, DpKt.getDp(16)), textColor, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 3126, 6, 130032);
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
