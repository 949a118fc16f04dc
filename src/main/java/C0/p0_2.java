package C0;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/** ColorKt under its shrunk name; a Color is its packed long. */
public final class p0_2 {
    private p0_2() {
    }

    /** Color(red, green, blue, alpha, colorSpace) with its defaults. */
    public static long e(float red, float green, float blue, float alpha, ColorSpace colorSpace, int mask, Object marker) {
        return ColorKt.Color(red, green, blue, (mask & 8) != 0 ? 1f : alpha,
                (mask & 16) != 0 ? ColorSpaces.INSTANCE.getSrgb() : colorSpace);
    }
}
