package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 AndroidAlertDialog_androidKt's AlertDialog, whose JVM name Java can't write (AlertDialog-Oix01E0); this hands on to it. */
public final class AlertDialogs {
    /**
     * The hash in the name follows AlertDialog's parameter types, so changing them changes this
     * name too.
     */
    private static final MethodHandle DIALOG = Interop.find(AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0", Function0.class);

    private AlertDialogs() {
    }

    /** AlertDialog with every parameter. */
    public static void AlertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton,
            Function2 icon, Function2 title, Function2 text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, DialogProperties properties,
            Composer composer, int changed, int changed1, int defaults) {
        // Content lambdas go through JavaContent.content and the modifier through
        // Interop.modifier; colours stay packed longs, tonalElevation a Dp float, and the changed
        // and default masks pass on as given, in the callee's order.
        Interop.call(DIALOG, onDismissRequest, runtime.JavaContent.content(confirmButton), Interop.modifier(modifier),
                runtime.JavaContent.content(dismissButton), runtime.JavaContent.content(icon), runtime.JavaContent.content(title), runtime.JavaContent.content(text), shape,
                containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties,
                composer, changed, changed1, defaults);
    }
}
