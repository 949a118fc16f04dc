package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.graphics.Shape;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 ModalBottomSheet_androidKt's ModalBottomSheet (the one that takes WindowInsets), whose JVM name Java can't write (ModalBottomSheet-dYc4hso); this hands on to it. */
public final class AndroidBottomSheets {
    /**
     * Same hashed name as in BottomSheets but on ModalBottomSheet_androidKt; the class looked up
     * picks the overload that takes WindowInsets rather than a lambda.
     */
    private static final MethodHandle SHEET = Interop.find(ModalBottomSheet_androidKt.class, "ModalBottomSheet-dYc4hso", Function0.class);

    private AndroidBottomSheets() {
    }

    /** ModalBottomSheet with every parameter, its changed flags and default mask. */
    public static void ModalBottomSheet(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth, Shape shape,
            long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle,
            WindowInsets windowInsets, ModalBottomSheetProperties properties, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        // Arguments go in the callee's order; sheetMaxWidth and tonalElevation are Dp floats, the
        // colours packed longs, and changed, changed1 and defaults pass on as given.
        Interop.call(SHEET, onDismissRequest, Interop.modifier(modifier), sheetState, sheetMaxWidth, shape, containerColor,
                contentColor, tonalElevation, scrimColor, runtime.JavaContent.content(dragHandle), windowInsets, properties,
                runtime.JavaContent.content(content), composer, changed, changed1, defaults);
    }
}
