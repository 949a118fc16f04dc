package ui.web;

import functions.ComposableFunction2;

import functions.ComposableFunction3;

import lambdas.ComposableLambdas;

// Cached composable lambda instances of the asynchronous voice capsule.
public final class VoiceCapsuleAsyncComposables {
    public static final VoiceCapsuleAsyncComposables INSTANCE = new VoiceCapsuleAsyncComposables();

    /**
     * Lambdas 1 and 2 take a RowScope receiver for button content. Lambdas 3 and 4 take none.
     */
    public static ComposableFunction3 lambda1 = ComposableLambdas.lambdaInstance(1304531472, false, AsyncSettingsButtonLambda.INSTANCE);

    public static ComposableFunction3 lambda2 = ComposableLambdas.lambdaInstance(1394591762, false, AsyncCancelButtonLambda.INSTANCE);

    /**
     * Each key must equal the traceEventStart key inside its lambda so composition groups and
     * traces line up.
     */
    public static ComposableFunction2 lambda3 = ComposableLambdas.lambdaInstance(-237749353, false, AsyncNoMicrophoneLambda.INSTANCE);

    public static ComposableFunction2 lambda4 = ComposableLambdas.lambdaInstance(1954764440, false, AsyncPermissionHintLambda.INSTANCE);

    public final ComposableFunction3 getLambda1() {
        return lambda1;
    }

    public final ComposableFunction3 getLambda2() {
        return lambda2;
    }

    public final ComposableFunction2 getLambda3() {
        return lambda3;
    }

    public final ComposableFunction2 getLambda4() {
        return lambda4;
    }
}
