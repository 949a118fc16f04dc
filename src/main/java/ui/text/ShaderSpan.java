package ui.text;

import geometry.Sizes;

import androidx.compose.ui.graphics.ShaderBrush;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import runtime.States;
import androidx.compose.runtime.State;

import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;
import graphics.ShaderBrushes;
import androidx.compose.ui.geometry.Size;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {
   public final ShaderBrush shaderFactory;
   public final float alpha;
   public final MutableState sizeState;
   public final State shaderState;

   public final long getSizeState() {
      return Sizes.unbox((Size)this.sizeState.getValue());
   }

   public final void setSizeState(long size) {
      this.sizeState.setValue(Sizes.box(size));
   }

   /**
    * Returns null while the size is the NaN-packed value or Sizes.isEmpty holds for it. The factory is
    * asked for a shader only once a usable size is set.
    */
   public static final Shader computeShader(ShaderSpan span) {
      // 9205357640488583168L packs NaN into both dimensions
      return span.getSizeState() == 9205357640488583168L || Sizes.isEmpty(span.getSizeState()) ? null : ShaderBrushes.createShader(span.shaderFactory, span.getSizeState());
   }

   public ShaderSpan(ShaderBrush shaderFactory, float alpha) {
      this.shaderFactory = shaderFactory;
      this.alpha = alpha;
      // The size starts at Sizes.getUnspecified(). setSizeState replaces it later, and computeShader reads it
      // through getSizeState.
      this.sizeState = States.mutableStateOf(Sizes.box(Sizes.getUnspecified()), null, 2, null);
      ShaderSpan span = this;
      this.shaderState = SnapshotStateKt.derivedStateOf(() -> computeShader(span));
   }

   public void updateDrawState(TextPaint textPaint) {
      // Alpha is applied to the paint first; the shader comes from shaderState and may be null.
      AndroidTextPaint_androidKt.setAlpha(textPaint, this.alpha);
      textPaint.setShader((Shader)this.shaderState.getValue());
   }
}
