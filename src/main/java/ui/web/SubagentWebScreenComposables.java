package ui.web;

import functions.ComposableFunction2;

import lambdas.ComposableLambdas;

// Cached composable lambda instances of the subagent web screen.
public final class SubagentWebScreenComposables {
    public static final SubagentWebScreenComposables INSTANCE = new SubagentWebScreenComposables();

    /**
     * Each key matches the traceEventStart key of its lambda, -481892349 for the title and
     * 1832258082 for the back icon.
     */
    public static ComposableFunction2 lambda1 = ComposableLambdas.lambdaInstance(-481892349, false, SubagentTitleLambda.INSTANCE);

    public static ComposableFunction2 lambda2 = ComposableLambdas.lambdaInstance(1832258082, false, BackButtonLambda.INSTANCE);

    public final ComposableFunction2 getLambda1() {
        return lambda1;
    }

    public final ComposableFunction2 getLambda2() {
        return lambda2;
    }
}
