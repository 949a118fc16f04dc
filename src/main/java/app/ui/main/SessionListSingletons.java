package app.ui.main;

import e5.p_2;
import e5.q_2;

import q0.g_2;

/**
 * These hold composable lambdas created once, so recomposition of the session list reuses the same
 * instances. Each integer is that lambda's group key and must match the key its body passes to
 * w_2.U.
 */
public final class SessionListSingletons {
    public static final SessionListSingletons instance = new SessionListSingletons();

    public static p_2 lambda1 =  g_2.b(384318316, false, AppTitleLambda.instance);

    public static q_2 lambda2 =  g_2.b(946062242, false, RetryButtonLambda.instance);

    public static q_2 lambda3 =  g_2.b(-375120347, false, ConfirmButtonLambda.instance);

    public static q_2 lambda4 =  g_2.b(1023833255, false, CancelButtonLambda.instance);

    public static p_2 lambda5 =  g_2.b(-999794324, false, RenameSessionTitleLambda.instance);

    public static p_2 lambda6 =  g_2.b(-1915921434, false, SessionNameLabelLambda.instance);

    /**
     * This returns the shared title content. The p_2 instances take a composer and flags.
     */
    public final p_2 getLambda1() {
        return lambda1;
    }

    /**
     * The q_2 instances also take a row-scope receiver from Button or TextButton.
     */
    public final q_2 getLambda2() {
        return lambda2;
    }

    public final q_2 getLambda3() {
        return lambda3;
    }

    public final q_2 getLambda4() {
        return lambda4;
    }

    public final p_2 getLambda5() {
        return lambda5;
    }

    public final p_2 getLambda6() {
        return lambda6;
    }
}
