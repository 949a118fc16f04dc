/*
 * Builds six composable lambda wrappers at class initialization, one for each label or icon
 * singleton of the in-app browser, and returns them through getters on INSTANCE. Each wrapper is
 * created with tracking off and with the same key its target traces with, for example 1329576596
 * for RefreshLabelContent.
 */
package ui.web;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// Composable content shared by the in-app browser screen
public final class InAppBrowserLambdas {
    public static final InAppBrowserLambdas INSTANCE = new InAppBrowserLambdas();
    /**
     * Class initialization completes all six assignments before any outside caller can reach a
     * getter, so a getter never returns an unset field.
     */
    public static Function2 closeLabelContent = ComposableLambdaKt.composableLambdaInstance(-1086008174, false, CloseLabelContent.INSTANCE);
    public static Function2 moreLabelContent = ComposableLambdaKt.composableLambdaInstance(-907320436, false, MoreLabelContent.INSTANCE);
    public static Function2 refreshLabelContent = ComposableLambdaKt.composableLambdaInstance(1329576596, false, RefreshLabelContent.INSTANCE);
    /**
     * Wraps OpenIconContent, whose body draws the filled Refresh icon without a description.
     */
    public static Function2 openIconContent = ComposableLambdaKt.composableLambdaInstance(1348767895, false, OpenIconContent.INSTANCE);
    public static Function2 copyLinkLabelContent = ComposableLambdaKt.composableLambdaInstance(-1234258101, false, CopyLinkLabelContent.INSTANCE);
    public static Function2 openInBrowserLabelContent = ComposableLambdaKt.composableLambdaInstance(1652498444, false, OpenInBrowserLabelContent.INSTANCE);

    public final Function2 getCloseLabelContent() {
        return closeLabelContent;
    }

    public final Function2 getMoreLabelContent() {
        return moreLabelContent;
    }

    public final Function2 getRefreshLabelContent() {
        return refreshLabelContent;
    }

    public final Function2 getOpenIconContent() {
        return openIconContent;
    }

    public final Function2 getCopyLinkLabelContent() {
        return copyLinkLabelContent;
    }

    public final Function2 getOpenInBrowserLabelContent() {
        return openInBrowserLabelContent;
    }
}
