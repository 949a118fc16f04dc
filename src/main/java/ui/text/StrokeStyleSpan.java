package ui.text;

import E0.g_2;
import E0.j_2;
import E0.k_2;

import kotlin.NoWhenBranchMatchedException;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.ui.graphics.AndroidPathEffect_androidKt;
import androidx.compose.ui.graphics.PathEffect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the held style to the paint. The j_2.a singleton selects fill, a k_2 selects a stroke
 * with its parameters, and any other style throws NoWhenBranchMatchedException.
 */
public final class StrokeStyleSpan extends CharacterStyle implements UpdateAppearance {
   public final g_2 style;

   public StrokeStyleSpan(g_2 style) {
      this.style = style;
   }

   public void updateDrawState(TextPaint textPaint) {
      // A null paint is ignored and nothing is changed.
      if (textPaint != null) {
         g_2 drawStyle = this.style;
         if (Intrinsics.areEqual(drawStyle, j_2.a)) {
            textPaint.setStyle(Paint.Style.FILL);
         } else if (drawStyle instanceof k_2) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(((k_2)this.style).f());
            textPaint.setStrokeMiter(((k_2)this.style).d());
            textPaint.setStrokeJoin(StrokeMapping.toJoin(((k_2)this.style).c()));
            textPaint.setStrokeCap(StrokeMapping.toCap(((k_2)this.style).b()));
            // The stroke's path effect is applied; a stroke without one clears any on the paint.
            PathEffect pathEffect = ((k_2)this.style).e();
            textPaint.setPathEffect(pathEffect == null ? null : AndroidPathEffect_androidKt.asAndroidPathEffect(pathEffect));
         } else {
            throw new NoWhenBranchMatchedException();
         }
      }

   }
}
