package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupProperties;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** material3 AndroidMenu_androidKt's DropdownMenu, whose JVM name Java can't write (DropdownMenu-IlH_yew); this hands on to it. */
public final class Menus {
    private static final MethodHandle MENU = Interop.find(AndroidMenu_androidKt.class, "DropdownMenu-IlH_yew", boolean.class);

    private Menus() {
    }

    /** DropdownMenu with every parameter. */
    public static void DropdownMenu(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, ScrollState scrollState,
            PopupProperties properties, Shape shape, long containerColor, float tonalElevation, float shadowElevation,
            BorderStroke border, Function3 content, Composer composer, int changed, int changed1, int defaults) {
        // offset is a DpOffset packed into one long, the elevations Dp floats, containerColor a
        // packed Color. Twelve parameters need more than one changed int, so changed and changed1
        // both pass on.
        Interop.call(MENU, expanded, onDismissRequest, Interop.modifier(modifier), offset, scrollState, properties, shape,
                containerColor, tonalElevation, shadowElevation, border, runtime.JavaContent.content(content), composer,
                changed, changed1, defaults);
    }
}
