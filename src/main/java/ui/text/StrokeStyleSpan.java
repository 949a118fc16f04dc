package ui.text;

import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.NoWhenBranchMatchedException;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.ui.graphics.AndroidPathEffect_androidKt;
import androidx.compose.ui.graphics.PathEffect;

import kotlin.jvm.internal.Intrinsics;
import graphics.Strokes;

/**
 * Applies the held style to the paint. The Fill singleton selects fill, a Stroke selects a stroke
 * with its parameters, and any other style throws NoWhenBranchMatchedException.
 */
public final class StrokeStyleSpan extends CharacterStyle implements UpdateAppearance {
   public final DrawStyle style;

   public StrokeStyleSpan(DrawStyle style) {
      this.style = style;
   }

   public void updateDrawState(TextPaint textPaint) {
      // A null paint is ignored and nothing is changed.
      if (textPaint != null) {
         DrawStyle drawStyle = this.style;
         if (Intrinsics.areEqual(drawStyle, Fill.INSTANCE)) {
            textPaint.setStyle(Paint.Style.FILL);
         } else if (drawStyle instanceof Stroke) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(((Stroke)this.style).getWidth());
            textPaint.setStrokeMiter(((Stroke)this.style).getMiter());
            textPaint.setStrokeJoin(StrokeMapping.toJoin(Strokes.getJoin((Stroke)this.style)));
            textPaint.setStrokeCap(StrokeMapping.toCap(Strokes.getCap((Stroke)this.style)));
            // The stroke's path effect is applied; a stroke without one clears any on the paint.
            PathEffect pathEffect = ((Stroke)this.style).getPathEffect();
            textPaint.setPathEffect(pathEffect == null ? null : AndroidPathEffect_androidKt.asAndroidPathEffect(pathEffect));
         } else {
            throw new NoWhenBranchMatchedException();
         }
      }

   }
}
