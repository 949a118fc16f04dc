/*
 * Provides 取消 ("Cancel") text for a text button, stored in ComposableSingletons as
 * cancelTextButton. content runs a skip check, optional tracing and a single Text call.
 */
package app.onboarding;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import material.Texts;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class CancelTextButtonLambda implements Function3 {
    /**
     * Only instance; it has no state, so one object serves every composition that uses it.
     */
    public static final CancelTextButtonLambda INSTANCE = new CancelTextButtonLambda();

    public final void content(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Skips when bit 0 of changed is clear, bit 4 is set and the composer allows it. For
        // example, changed 16 skips and changed 17 does not.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing brackets the Text call only while a trace is active. The start here and the end
        // below must stay paired around it.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-138656259, changed, -1, "com.example.niateams.ui.devicebridge.ComposableSingletons$DeviceBridgeManageActivityKt.lambda-13.<anonymous> (DeviceBridgeManageActivity.kt:588)");
        }
        Texts.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
