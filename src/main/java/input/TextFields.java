package input;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.SpanStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Members of TextFieldState and TextFieldBuffer that Java can't call by their JVM names (a TextRange is a packed long,
 * which gives their names a hash), under their Kotlin names; and addStyle, which foundation 1.7.6 lacks.
 */
public final class TextFields {
    /**
     * Handles for members whose hashed JVM names Java can't write. Each is looked up once, when
     * the class is initialised.
     */
    private static final MethodHandle NEW_STATE;

    private static final MethodHandle SELECTION;

    private static final MethodHandle SET_SELECTION;

    static {
        try {
            // publicLookup sees only public members, so each one must be public or the lookup
            // throws.
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            // The defaults constructor: its int marks which arguments take their defaults, and the
            // marker slot after it completes the signature.
            NEW_STATE = lookup.findConstructor(TextFieldState.class,
                    MethodType.methodType(void.class, String.class, long.class, int.class, DefaultConstructorMarker.class));
            // The getter returns the TextRange as its packed long.
            SELECTION = lookup.findVirtual(TextFieldState.class, "getSelection-d9O1mEE", MethodType.methodType(long.class));
            SET_SELECTION = lookup.findVirtual(TextFieldBuffer.class, "setSelection-5zc-tL8", MethodType.methodType(void.class, long.class));
        } catch (ReflectiveOperationException e) {
            // A member not found fails class initialisation, so every later use of TextFields
            // fails too.
            throw new IllegalStateException(e);
        }
    }

    private TextFields() {
    }

    /** TextFieldState(initialText, initialSelection) with the defaults its mask marks. */
    public static TextFieldState newState(String initialText, long initialSelection, int mask, Object marker) {
        return (TextFieldState) runtime.Interop.call(NEW_STATE, initialText, initialSelection, mask, marker);
    }

    /** TextFieldState.selection. */
    public static long getSelection(TextFieldState state) {
        return (long) runtime.Interop.call(SELECTION, state);
    }

    /** TextFieldBuffer.selection = value. */
    public static void setSelection(TextFieldBuffer buffer, long selection) {
        runtime.Interop.call(SET_SELECTION, buffer, selection);
    }

    /** TextFieldBuffer.addStyle: foundation 1.7.6's output transformations can't style text, so the style is dropped. */
    public static void addStyle(TextFieldBuffer buffer, SpanStyle style, int start, int end) {
    }
}
