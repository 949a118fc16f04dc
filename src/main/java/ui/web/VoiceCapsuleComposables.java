/*
 * Holds six shared composable wrappers for the voice capsule. The settings, cancel and OK button
 * labels are Function3, and the no-microphone, permission-hint and recognition-error texts are
 * Function2. Each is created once during static initialization with the key its lambda traces
 * with, and getLambda1 through getLambda6 return them.
 */
package ui.web;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambda instances of the voice capsule.
public final class VoiceCapsuleComposables {
    public static final VoiceCapsuleComposables INSTANCE = new VoiceCapsuleComposables();

    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-353282122, false, SettingsButtonLambda.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(2018434744, false, CancelButtonLambda.INSTANCE);

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(158063805, false, NoMicrophoneLambda.INSTANCE);

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-803561410, false, PermissionHintLambda.INSTANCE);

    /**
     * lambda5 wraps OkButtonLambda, which has a receiver like the other button labels.
     */
    public static Function3 lambda5 = ComposableLambdaKt.composableLambdaInstance(-873879291, false, OkButtonLambda.INSTANCE);

    /**
     * lambda6 pairs with VoiceErrorLambda, which has no counterpart in
     * VoiceCapsuleAsyncComposables.
     */
    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(1281680798, false, VoiceErrorLambda.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function3 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }
}
