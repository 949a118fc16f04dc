/*
 * Holds four shared composable wrappers for the asynchronous voice capsule: two RowScope button
 * labels (settings and cancel) and two plain texts (no microphone and permission hint). Each is
 * built once at class load with the key its lambda also traces with, and is returned by the
 * matching getter.
 */
package ui.web;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambda instances of the asynchronous voice capsule.
public final class VoiceCapsuleAsyncComposables {
    public static final VoiceCapsuleAsyncComposables INSTANCE = new VoiceCapsuleAsyncComposables();

    /**
     * Function3 slots take a receiver, composer and flags; Function2 slots take only composer and
     * flags.
     */
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(1304531472, false, AsyncSettingsButtonLambda.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(1394591762, false, AsyncCancelButtonLambda.INSTANCE);

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-237749353, false, AsyncNoMicrophoneLambda.INSTANCE);

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1954764440, false, AsyncPermissionHintLambda.INSTANCE);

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
}
