/*
 * Holds the shared composable lambdas for the web embed screen in static fields. Each field is
 * built once, when the class loads, by wrapping one singleton content class with
 * composableLambdaInstance under the key that class passes to its own trace events. The instance
 * getters expose the fields, and menuIconContent offers lambda2 without going through INSTANCE.
 */
package ui.web;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WebEmbedComposables {
    public static final WebEmbedComposables INSTANCE = new WebEmbedComposables();

    /**
     * Each key here matches the wrapped class's traceEventStart key. For example, -190625327
     * belongs to TopBarBackIcon.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-190625327, false, TopBarBackIcon.INSTANCE);

    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1205092958, false, TopBarMoreIcon.INSTANCE);

    /**
     * lambda3 and the other Function3 fields take a receiver scope, while the Function2 ones take
     * only composer and flags.
     */
    public static Function3 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1057223078, false, OverlayPanelLambda.INSTANCE);

    public static Function3 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1367930126, false, OpenLinkConfirmLabel.INSTANCE);

    public static Function3 lambda5 = ComposableLambdaKt.composableLambdaInstance(1309054384, false, OpenLinkCancelLabel.INSTANCE);

    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(1314731019, false, OpenLinkTitle.INSTANCE);

    public static Function3 lambda7 = ComposableLambdaKt.composableLambdaInstance(1437941451, false, ButtonLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    /** The top bar's menu button icon. */
    public static Function2 menuIconContent() {
        // Returns the same object as getLambda2.
        return lambda2;
    }

    public final Function3 getLambda3() {
        return lambda3;
    }

    public final Function3 getLambda4() {
        return lambda4;
    }

    public final Function3 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }

    public final Function3 getLambda7() {
        return lambda7;
    }
}
