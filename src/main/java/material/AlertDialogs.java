package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 AndroidAlertDialog_androidKt's AlertDialog, whose JVM name Java can't write (AlertDialog-Oix01E0); this hands on to it. */
public final class AlertDialogs {
    private static final MethodHandle DIALOG = Shrunk.find(AndroidAlertDialog_androidKt.class, "AlertDialog-Oix01E0", Function0.class);

    private AlertDialogs() {
    }

    /** AlertDialog with every parameter. */
    public static void AlertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton,
            Function2 icon, Function2 title, Function2 text, Shape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, float tonalElevation, DialogProperties properties,
            Composer composer, int changed, int changed1, int defaults) {
        Shrunk.call(DIALOG, onDismissRequest, i0.JavaContent.content(confirmButton), Shrunk.modifier(modifier),
                i0.JavaContent.content(dismissButton), i0.JavaContent.content(icon), i0.JavaContent.content(title), i0.JavaContent.content(text), shape,
                containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties,
                composer, changed, changed1, defaults);
    }
}
