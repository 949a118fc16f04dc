/*
 * Wraps each permission-guide body singleton in a composable lambda instance with tracking off and
 * exposes it through a static field and getter. Two of the wrapped bodies take a row scope
 * (Function3), and three take only the composer and flags (Function2).
 */
package app.ui.permission;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PermissionGuideComposables {

    public static final PermissionGuideComposables INSTANCE = new PermissionGuideComposables();
    /**
     * Each key matches the key its body passes to traceEventStart, for example -665982820 for the
     * settings button.
     */
    public static Function3 settingsButtonContent = ComposableLambdaKt.composableLambdaInstance(-665982820, false, SettingsButtonComposable.INSTANCE);
    public static Function3 laterButtonContent = ComposableLambdaKt.composableLambdaInstance(9177306, false, LaterButtonComposable.INSTANCE);
    public static Function2 iconContent = ComposableLambdaKt.composableLambdaInstance(-387552042, false, IconComposable.INSTANCE);
    public static Function2 backgroundRunContent = ComposableLambdaKt.composableLambdaInstance(2097511669, false, BackgroundRunComposable.INSTANCE);
    public static Function2 batteryOptimizationContent = ComposableLambdaKt.composableLambdaInstance(287608084, false, BatteryOptimizationComposable.INSTANCE);

    /**
     * The getters return the static fields as they stand, so reassigning a field changes what
     * later callers receive.
     */
    public final Function3 getSettingsButtonContent() {
        return settingsButtonContent;
    }

    public final Function3 getLaterButtonContent() {
        return laterButtonContent;
    }

    public final Function2 getIconContent() {
        return iconContent;
    }

    public final Function2 getBackgroundRunContent() {
        return backgroundRunContent;
    }

    public final Function2 getBatteryOptimizationContent() {
        return batteryOptimizationContent;
    }
}
