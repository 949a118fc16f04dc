package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/** material3 TextKt's Text, whose JVM names Java can't write (Text--4IGK_g, Text-IbK3jfQ); these hand on to them. */
public final class Texts {
    /**
     * Found once, at class load, by name and first parameter type. If either handle fails to
     * resolve, neither overload can be used.
     */
    private static final MethodHandle TEXT = Interop.find(TextKt.class, "Text--4IGK_g", String.class);

    /**
     * The AnnotatedString overload has its own hashed name, so it needs its own handle.
     */
    private static final MethodHandle ANNOTATED_TEXT = Interop.find(TextKt.class, "Text-IbK3jfQ", AnnotatedString.class);

    private Texts() {
    }

    /** Text(String, ...) with every parameter, its changed flags and default mask. */
    public static void Text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        // Arguments follow the real function's parameter order. changed, changed1 and defaults
        // pass through unchanged, so their bits must match that order.
        Interop.call(TEXT, text, Interop.modifier(modifier), color, fontSize, fontStyle, fontWeight, fontFamily,
                letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
                style, composer, changed, changed1, defaults);
    }

    /** Text(AnnotatedString, ...) with every parameter, its changed flags and default mask. */
    public static void Text(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // Same as the String form, with inlineContent between minLines and onTextLayout, where the
        // real function takes it.
        Interop.call(ANNOTATED_TEXT, text, Interop.modifier(modifier), color, fontSize, fontStyle, fontWeight,
                fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                inlineContent, onTextLayout, style, composer, changed, changed1, defaults);
    }
}
