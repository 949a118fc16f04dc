package app.ui.main;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * These hold composable lambdas created once, so recomposition of the session list reuses the same
 * instances. Each integer is that lambda's group key and must match the key its body passes to
 * ComposerKt.traceEventStart.
 */
public final class SessionListSingletons {
    public static final SessionListSingletons instance = new SessionListSingletons();

    public static Function2 appTitle =  ComposableLambdaKt.composableLambdaInstance(384318316, false, AppTitleLambda.instance);

    public static Function3 retryButton =  ComposableLambdaKt.composableLambdaInstance(946062242, false, RetryButtonLambda.instance);

    public static Function3 confirmButton =  ComposableLambdaKt.composableLambdaInstance(-375120347, false, ConfirmButtonLambda.instance);

    public static Function3 cancelButton =  ComposableLambdaKt.composableLambdaInstance(1023833255, false, CancelButtonLambda.instance);

    public static Function2 renameSessionTitle =  ComposableLambdaKt.composableLambdaInstance(-999794324, false, RenameSessionTitleLambda.instance);

    public static Function2 sessionNameLabel =  ComposableLambdaKt.composableLambdaInstance(-1915921434, false, SessionNameLabelLambda.instance);

    /**
     * This returns the shared title content. The Function2 instances take a composer and flags.
     */
    public final Function2 getAppTitle() {
        return appTitle;
    }

    /**
     * The Function3 instances also take a row-scope receiver from Button or TextButton.
     */
    public final Function3 getRetryButton() {
        return retryButton;
    }

    public final Function3 getConfirmButton() {
        return confirmButton;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }

    public final Function2 getRenameSessionTitle() {
        return renameSessionTitle;
    }

    public final Function2 getSessionNameLabel() {
        return sessionNameLabel;
    }
}
