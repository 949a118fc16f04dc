/*
 * Creates one composable lambda wrapper for each piece of fixed screen content and keeps them in
 * static fields, so every caller shares the same wrapper. Function3 fields wrap button contents
 * that take a RowScope receiver. Function2 fields wrap receiver-free texts and the loading
 * indicator. Each wrapper is built once, during class initialization, from the matching
 * singleton's INSTANCE. Its key equals the key that singleton's content passes to traceEventStart.
 * Callers read the wrappers back through instance getters on INSTANCE.
 */
package app.onboarding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {

    /**
     * The getters are instance methods, so callers reach the static wrappers through this object.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * composableLambdaInstance takes a key, a tracked flag (false here) and the block. The key
     * matches the block's trace key, here -735698451 for the start-config button, and the keys
     * differ across all 19 fields.
     */
    public static Function3 startConfigButton = ComposableLambdaKt.composableLambdaInstance(-735698451, false, StartConfigButtonLambda.INSTANCE);

    /**
     * Static fields initialize in declaration order when the class loads. Each one reads its
     * lambda class's INSTANCE, which loads that class first.
     */
    public static Function2 loadingIndicator = ComposableLambdaKt.composableLambdaInstance(1133891786, false, LoadingIndicatorLambda.INSTANCE);

    /**
     * Function3 wrappers like this one hold RowScope-receiver button contents. The runtime passes
     * the scope, the Composer and the flags.
     */
    public static Function3 retryTextButton = ComposableLambdaKt.composableLambdaInstance(1807081140, false, RetryTextButtonLambda.INSTANCE);

    /**
     * Function2 wrappers hold content with no receiver, invoked with only a Composer and the
     * flags.
     */
    public static Function2 noAuthorizationText = ComposableLambdaKt.composableLambdaInstance(1830655490, false, NoAuthorizationTextLambda.INSTANCE);

    public static Function2 noActionYetText = ComposableLambdaKt.composableLambdaInstance(1363973424, false, NoActionYetTextLambda.INSTANCE);

    public static Function3 disableControlOutlinedButton = ComposableLambdaKt.composableLambdaInstance(82190498, false, DisableControlOutlinedButtonLambda.INSTANCE);

    public static Function3 confirmDisableTextButton = ComposableLambdaKt.composableLambdaInstance(-541334380, false, ConfirmDisableTextButtonLambda.INSTANCE);

    public static Function3 cancelDisableTextButton = ComposableLambdaKt.composableLambdaInstance(-155471978, false, CancelDisableTextButtonLambda.INSTANCE);

    public static Function2 confirmDisableText = ComposableLambdaKt.composableLambdaInstance(282548123, false, ConfirmDisableTextLambda.INSTANCE);

    public static Function2 revokeWarning = ComposableLambdaKt.composableLambdaInstance(475479324, false, RevokeWarningLambda.INSTANCE);

    public static Function3 enableTextButton = ComposableLambdaKt.composableLambdaInstance(1341812142, false, EnableTextButtonLambda.INSTANCE);

    public static Function3 saveTextButton = ComposableLambdaKt.composableLambdaInstance(784511167, false, SaveTextButtonLambda.INSTANCE);

    public static Function3 cancelTextButton = ComposableLambdaKt.composableLambdaInstance(-138656259, false, CancelTextButtonLambda.INSTANCE);

    public static Function2 maxLengthHint = ComposableLambdaKt.composableLambdaInstance(-333626072, false, MaxLengthHintLambda.INSTANCE);

    public static Function3 terminateTextButton = ComposableLambdaKt.composableLambdaInstance(1930955158, false, TerminateTextButtonLambda.INSTANCE);

    public static Function3 terminateSmallTextButton = ComposableLambdaKt.composableLambdaInstance(-39582861, false, TerminateSmallTextButtonLambda.INSTANCE);

    public static Function3 cancelSessionButton = ComposableLambdaKt.composableLambdaInstance(1406998005, false, CancelSessionButtonLambda.INSTANCE);

    public static Function2 terminateSessionTitle = ComposableLambdaKt.composableLambdaInstance(1437520058, false, TerminateSessionTitleLambda.INSTANCE);

    public static Function2 revokeSessionDescription = ComposableLambdaKt.composableLambdaInstance(-2134156805, false, RevokeSessionDescriptionLambda.INSTANCE);

    /**
     * Getters appear in a different order than the fields. Every field has exactly one getter, and
     * its Function2 or Function3 type matches the field.
     */
    public final Function3 getStartConfigButton() {
        return startConfigButton;
    }

    public final Function2 getRevokeWarning() {
        return revokeWarning;
    }

    public final Function3 getEnableTextButton() {
        return enableTextButton;
    }

    public final Function3 getSaveTextButton() {
        return saveTextButton;
    }

    public final Function3 getCancelTextButton() {
        return cancelTextButton;
    }

    public final Function2 getMaxLengthHint() {
        return maxLengthHint;
    }

    public final Function3 getTerminateTextButton() {
        return terminateTextButton;
    }

    public final Function3 getTerminateSmallTextButton() {
        return terminateSmallTextButton;
    }

    public final Function3 getCancelSessionButton() {
        return cancelSessionButton;
    }

    public final Function2 getTerminateSessionTitle() {
        return terminateSessionTitle;
    }

    public final Function2 getRevokeSessionDescription() {
        return revokeSessionDescription;
    }

    public final Function2 getLoadingIndicator() {
        return loadingIndicator;
    }

    public final Function3 getRetryTextButton() {
        return retryTextButton;
    }

    public final Function2 getNoAuthorizationText() {
        return noAuthorizationText;
    }

    public final Function2 getNoActionYetText() {
        return noActionYetText;
    }

    public final Function3 getDisableControlOutlinedButton() {
        return disableControlOutlinedButton;
    }

    public final Function3 getConfirmDisableTextButton() {
        return confirmDisableTextButton;
    }

    public final Function3 getCancelDisableTextButton() {
        return cancelDisableTextButton;
    }

    public final Function2 getConfirmDisableText() {
        return confirmDisableText;
    }
}
