/*
 * Emits warning text saying the server will be told to delete this device binding, the old
 * authorization token becomes invalid at once, the background service stops and local pairing
 * credentials are cleared. None of those actions happen here; this content only displays the text.
 */
package app.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RevokeWarningLambda implements Function2 {
    public static final RevokeWarningLambda INSTANCE = new RevokeWarningLambda();

    public final void content(Composer composer, int changed) {
        // Changed 2 on a skipping composer reuses the earlier text, while 0, 1 or 3 emit it again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(475479324, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-10.<anonymous> (DeviceBridgeManageActivity.kt:357)");
        }
        // The message is one string in default style, shown in full on every run that is not
        // skipped.
        Texts.Text("将通知 server 删除此设备绑定 (旧授权 token 立即失效), 停止后台服务, 清除本机配对凭证. 之后 AI 无法控制本机, 直到你重新配置.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
