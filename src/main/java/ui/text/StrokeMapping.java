package ui.text;

import C0.w1_2;
import C0.x1_2;

import android.graphics.Paint;

public abstract class StrokeMapping {
   /**
    * Values that match none of the three joins fall back to MITER, the same result as the first
    * match.
    */
   public static final Paint.Join toJoin(int value) {
      x1_2.a_2 companion = x1_2.a;
      Paint.Join join;
      if (x1_2.e(value, companion.b())) {
         join = Paint.Join.MITER;
      } else if (x1_2.e(value, companion.c())) {
         join = Paint.Join.ROUND;
      } else if (x1_2.e(value, companion.a())) {
         join = Paint.Join.BEVEL;
      } else {
         join = Paint.Join.MITER;
      }

      return join;
   }

   /**
    * Values that match none of the three caps fall back to BUTT, the same result as the first
    * match.
    */
   public static final Paint.Cap toCap(int value) {
      w1_2.a_2 companion = w1_2.a;
      Paint.Cap cap;
      if (w1_2.e(value, companion.a())) {
         cap = Paint.Cap.BUTT;
      } else if (w1_2.e(value, companion.b())) {
         cap = Paint.Cap.ROUND;
      } else if (w1_2.e(value, companion.c())) {
         cap = Paint.Cap.SQUARE;
      } else {
         cap = Paint.Cap.BUTT;
      }

      return cap;
   }
}
