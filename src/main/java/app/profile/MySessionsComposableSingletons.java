/*
 * Holds the sessions screen's four composable bodies, each built once at class initialisation by
 * wrapping a renderer's shared instance in a composable lambda. Callers therefore reuse the same
 * lambda objects rather than creating new ones per composition. Three are plain (composer, flags)
 * bodies; the retry text also receives a row scope, hence Function3.
 */
package app.profile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class MySessionsComposableSingletons {

    public static final MySessionsComposableSingletons INSTANCE = new MySessionsComposableSingletons();

    public final Function2 getTitle() {
        return title;
    }

    public final Function2 getBackIcon() {
        return backIcon;
    }

    public final Function2 getSearchIcon() {
        return searchIcon;
    }

    public final Function3 getRetryText() {
        return retryText;
    }


    /**
     * Each key passed to ComposableLambdaKt.composableLambdaInstance matches the trace key in that lambda's render, so the two should
     * stay in step if either changes.
     */
    public static Function2 title = ComposableLambdaKt.composableLambdaInstance(-1461169262, false, MySessionsTitle.instance);


    public static Function2 backIcon = ComposableLambdaKt.composableLambdaInstance(-751120493, false, MySessionsBackIcon.instance);


    public static Function2 searchIcon = ComposableLambdaKt.composableLambdaInstance(-378991708, false, MySessionsSearchIcon.instance);


    /**
     * This one is Function3 because the body runs inside a button's row scope and receives that
     * scope before the composer and flags.
     */
    public static Function3 retryText = ComposableLambdaKt.composableLambdaInstance(-318037714, false, MySessionsRetryText.instance);
}
