/*
 * Creates a composable lambda wrapper around each of four content singletons once, when the class
 * initializes, and exposes them through getters on INSTANCE. Each wrapper's key equals the key its
 * target passes to traceEventStart, for example -128865157 for ConfirmButtonContent and -835461763
 * for CancelButtonContent.
 */
package ui.web;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable content shared by the chat more-menu
public final class ChatMoreMenuLambdas {
    public static final ChatMoreMenuLambdas INSTANCE = new ChatMoreMenuLambdas();
    /**
     * Passing false creates an untracked wrapper, and none of the wrapped singletons holds any
     * field that would need tracking.
     */
    public static Function3 confirmButtonContent = ComposableLambdaKt.composableLambdaInstance(-128865157, false, ConfirmButtonContent.INSTANCE);
    public static Function3 cancelButtonContent = ComposableLambdaKt.composableLambdaInstance(-835461763, false, CancelButtonContent.INSTANCE);
    public static Function2 renameMenuContent = ComposableLambdaKt.composableLambdaInstance(-1801255806, false, RenameMenuContent.INSTANCE);
    public static Function2 sessionNameContent = ComposableLambdaKt.composableLambdaInstance(1320679292, false, SessionNameContent.INSTANCE);

    public final Function3 getConfirmButtonContent() {
        return confirmButtonContent;
    }

    public final Function3 getCancelButtonContent() {
        return cancelButtonContent;
    }

    public final Function2 getRenameMenuContent() {
        return renameMenuContent;
    }

    public final Function2 getSessionNameContent() {
        return sessionNameContent;
    }
}
