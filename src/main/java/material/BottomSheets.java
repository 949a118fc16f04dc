package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.graphics.Shape;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 ModalBottomSheetKt's ModalBottomSheet, whose JVM name Java can't write (ModalBottomSheet-dYc4hso); this hands on to it. */
public final class BottomSheets {
    /**
     * Same hashed name as in AndroidBottomSheets, but on ModalBottomSheetKt; the class looked up
     * decides which overload runs.
     */
    private static final MethodHandle SHEET = Interop.find(androidx.compose.material3.ModalBottomSheetKt.class, "ModalBottomSheet-dYc4hso", Function0.class);

    private BottomSheets() {
    }

    /**
     * contentWindowInsets is a lambda rather than WindowInsets; it goes on unwrapped, unlike
     * dragHandle and content.
     */
    public static void ModalBottomSheet(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth,
            Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle,
            Function2 contentWindowInsets, ModalBottomSheetProperties properties, Function3 content, Composer composer,
            int changed, int changed1, int defaults) {
        Interop.call(SHEET, onDismissRequest, Interop.modifier(modifier), sheetState, sheetMaxWidth, shape, containerColor,
                contentColor, tonalElevation, scrimColor, runtime.JavaContent.content(dragHandle), contentWindowInsets, properties,
                runtime.JavaContent.content(content), composer, changed, changed1, defaults);
    }
}
