/*
 * Emits body text saying that this session's authorization will be revoked at once and that all
 * ongoing AI operations, such as long swipes or screenshots, will be interrupted, without
 * affecting other sessions. This content only displays that text.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RevokeSessionDescriptionLambda implements Function2 {
    public static final RevokeSessionDescriptionLambda INSTANCE = new RevokeSessionDescriptionLambda();

    public final void content(Composer composer, int changed) {
        // Returns early for changed & 3 equal to 2 when the composer allows skipping, for example
        // changed 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2134156805, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-19.<anonymous> (DeviceBridgeManageActivity.kt:630)");
        }
        // The long message goes out as one Text with default style. Line wrapping is left to Text.
        Texts.Text("立即撤销该会话授权 + 中断 AI 正在进行的所有操作 (长滑动 / 截屏等). 不影响其他会话.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
