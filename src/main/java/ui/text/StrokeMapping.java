/*
 * Converts Compose stroke join and cap codes into the matching Paint enums, which StrokeStyleSpan
 * needs before it can configure a TextPaint.
 */
package ui.text;

import graphics.StrokeCaps;
import graphics.StrokeJoins;

import android.graphics.Paint;

public abstract class StrokeMapping {
   public static final Paint.Join toJoin(int value) {
      Paint.Join join;
      if (StrokeJoins.equals(value, StrokeJoins.getMiter())) {
         join = Paint.Join.MITER;
      } else if (StrokeJoins.equals(value, StrokeJoins.getRound())) {
         join = Paint.Join.ROUND;
      } else if (StrokeJoins.equals(value, StrokeJoins.getBevel())) {
         join = Paint.Join.BEVEL;
      } else {
         // Any unrecognised join code falls back to MITER, the same result as the miter code.
         join = Paint.Join.MITER;
      }

      return join;
   }

   public static final Paint.Cap toCap(int value) {
      Paint.Cap cap;
      if (StrokeCaps.equals(value, StrokeCaps.getButt())) {
         cap = Paint.Cap.BUTT;
      } else if (StrokeCaps.equals(value, StrokeCaps.getRound())) {
         cap = Paint.Cap.ROUND;
      } else if (StrokeCaps.equals(value, StrokeCaps.getSquare())) {
         cap = Paint.Cap.SQUARE;
      } else {
         // Any unrecognised cap code falls back to BUTT, the same result as the butt code.
         cap = Paint.Cap.BUTT;
      }

      return cap;
   }
}
