/*
 * Holds two shared composable wrappers for the subagent screen: the title from SubagentTitleLambda
 * and the back icon from BackButtonLambda. Each is created once at class load and returned by its
 * getter.
 */
package ui.web;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambda instances of the subagent web screen.
public final class SubagentWebScreenComposables {
    public static final SubagentWebScreenComposables INSTANCE = new SubagentWebScreenComposables();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-481892349, false, SubagentTitleLambda.INSTANCE);

    /**
     * Key 1832258082 equals the key BackButtonLambda traces with, so the wrapper and its body name
     * the same group.
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1832258082, false, BackButtonLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
