package app.ui.main;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * These are cached lambdas for the search screen. Each key must equal the ComposerKt.traceEventStart key inside its
 * body.
 */
public final class SessionSearchSingletons {
    public static final SessionSearchSingletons instance = new SessionSearchSingletons();

    public static Function2 backButton =  ComposableLambdaKt.composableLambdaInstance(-8568896, false, BackButtonLambda.instance);

    public static Function2 clearButton =  ComposableLambdaKt.composableLambdaInstance(-1430670751, false, ClearButtonLambda.instance);

    public final Function2 getBackButton() {
        return backButton;
    }

    public final Function2 getClearButton() {
        return clearButton;
    }
}
