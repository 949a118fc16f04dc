package ui.text;

import B0.k_2;

import C0.r1_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import runtime.States;
import androidx.compose.runtime.State;

import o1.j_2;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
   public final r1_2 shaderFactory;
   public final float alpha;
   public final MutableState sizeState;
   public final State shaderState;

   public final long getSizeState() {
      return ((k_2)this.sizeState.getValue()).m();
   }

   public final void setSizeState(long size) {
      this.sizeState.setValue(k_2.c(size));
   }

   /**
    * Returns null while the size is the NaN-packed value or k_2.k holds for it. The factory is
    * asked for a shader only once a usable size is set.
    */
   public static final Shader computeShader(ShaderSpan span) {
      // 9205357640488583168L packs NaN into both dimensions
      return span.getSizeState() == 9205357640488583168L || k_2.k(span.getSizeState()) ? null : span.shaderFactory.b(span.getSizeState());
   }

   public ShaderSpan(r1_2 shaderFactory, float alpha) {
      this.shaderFactory = shaderFactory;
      this.alpha = alpha;
      // The size starts at k_2.b.a(). setSizeState replaces it later, and computeShader reads it
      // through getSizeState.
      this.sizeState = States.mutableStateOf(k_2.c(k_2.b.a()), null, 2, null);
      ShaderSpan span = this;
      this.shaderState = SnapshotStateKt.derivedStateOf(() -> computeShader(span));
   }

   public void updateDrawState(TextPaint textPaint) {
      // Alpha is applied to the paint first; the shader comes from shaderState and may be null.
      j_2.a(textPaint, this.alpha);
      textPaint.setShader((Shader)this.shaderState.getValue());
   }
}
