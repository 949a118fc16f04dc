package o1;

import android.text.TextPaint;

import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;

/** ui-text AndroidTextPaint_androidKt under its shrunk name. */
public final class j_2 {
    private j_2() {
    }

    /** setAlpha. */
    public static void a(TextPaint textPaint, float alpha) {
        AndroidTextPaint_androidKt.setAlpha(textPaint, alpha);
    }
}
