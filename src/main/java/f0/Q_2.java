package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.graphics.Shape;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** material3 ModalBottomSheet_androidKt under its shrunk name. */
public final class Q_2 {
    private static final MethodHandle SHEET = Shrunk.find(ModalBottomSheet_androidKt.class, "ModalBottomSheet-dYc4hso", Function0.class);

    private Q_2() {
    }

    /** ModalBottomSheet with every parameter, its changed flags and default mask. */
    public static void a(Function0 onDismissRequest, Object modifier, SheetState sheetState, float sheetMaxWidth, Shape shape,
            long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2 dragHandle,
            WindowInsets windowInsets, ModalBottomSheetProperties properties, Function3 content, Object composer, int changed,
            int changed1, int defaults) {
        Shrunk.call(SHEET, onDismissRequest, Shrunk.modifier(modifier), sheetState, sheetMaxWidth, shape, containerColor,
                contentColor, tonalElevation, scrimColor, i0.JavaContent.content(dragHandle), windowInsets, properties,
                i0.JavaContent.content(content), (Composer) composer, changed, changed1, defaults);
    }
}
