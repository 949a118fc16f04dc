package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import i0.Shrunk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** material3 OutlinedTextFieldKt under its shrunk name. */
public final class V_2 {
    private V_2() {
    }

    /** OutlinedTextField(String, ...) with every parameter. */
    public static void a(String value, Function1 onValueChange, Object modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon,
            Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape,
            TextFieldColors colors, Object composer, int changed, int changed1, int changed2, int defaults) {
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, Shrunk.modifier(modifier), enabled, readOnly, textStyle,
                i0.JavaContent.content(label), i0.JavaContent.content(placeholder), i0.JavaContent.content(leadingIcon), i0.JavaContent.content(trailingIcon),
                i0.JavaContent.content(prefix), i0.JavaContent.content(suffix), i0.JavaContent.content(supportingText), isError, visualTransformation,
                keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors,
                (Composer) composer, changed, changed1, changed2, defaults);
    }
}
