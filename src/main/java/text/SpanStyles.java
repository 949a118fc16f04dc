package text;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformSpanStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** SpanStyle's default-argument constructor, which Java can't call (it is synthetic); this hands its arguments on unchanged. */
public final class SpanStyles {
    /**
     * This is the synthetic default-argument constructor: all sixteen style arguments, then the
     * int mask and a DefaultConstructorMarker.
     */
    private static final MethodHandle NEW;

    static {
        try {
            Class<?> real = SpanStyle.class;
            ClassLoader loader = real.getClassLoader();
            // The parameter types must match the constructor exactly. Three of them are named by
            // string and loaded through SpanStyle's own loader without being initialised.
            NEW = MethodHandles.publicLookup().findConstructor(real, MethodType.methodType(void.class, long.class, long.class,
                    FontWeight.class, Class.forName("androidx.compose.ui.text.font.FontStyle", false, loader),
                    Class.forName("androidx.compose.ui.text.font.FontSynthesis", false, loader), FontFamily.class, String.class,
                    long.class, Class.forName("androidx.compose.ui.text.style.BaselineShift", false, loader),
                    TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class, Shadow.class,
                    PlatformSpanStyle.class, DrawStyle.class, int.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            // Any lookup failure here fails class initialisation, so no SpanStyle can be built
            // through this class.
            throw new IllegalStateException(e);
        }
    }

    private SpanStyles() {
    }

    /** SpanStyle(color, fontSize, ..., drawStyle) with the defaults its mask marks. */
    public static SpanStyle SpanStyle(long color, long fontSize, FontWeight fontWeight, Object fontStyle, Object fontSynthesis,
            FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, Object baselineShift,
            TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration,
            Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle, int mask, Object marker) {
        // Arguments go in constructor order. A fontStyle, fontSynthesis or baselineShift of
        // another type throws ClassCastException when the handle is called.
        return (SpanStyle) runtime.Interop.call(NEW, color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
                textDecoration, shadow, platformStyle, drawStyle, mask, marker);
    }
}
