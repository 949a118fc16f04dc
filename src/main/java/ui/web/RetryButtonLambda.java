/*
 * Draws the content of a retry button inside the button's row: a 14 dp white refresh icon, a 4 dp
 * gap and a 13 sp white label. It keeps no state and is exposed as one shared instance, which
 * ComposableSingletons wraps once.
 */
package ui.web;

import androidx.compose.ui.unit.DpKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import graphics.Colors;

import androidx.compose.material.icons.filled.RefreshKt;

import androidx.compose.material.icons.Icons;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;

import layout.Sizes;
import material.IconViews;
import material.Texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class RetryButtonLambda implements Function3 {
   public static final RetryButtonLambda INSTANCE = new RetryButtonLambda();

   public final void invoke(final RowScope $this$Button, Composer $composer, final int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Mask 17 covers bit 0 (force) and bit 4, and the content is skipped only when the result is
      // 16 and the composer allows skipping. For example, $changed 17 always redraws.
      if (($changed & 17) == 16 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         // Trace key 818236898 matches the key ComposableSingletons uses for this lambda.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(818236898, $changed, -1, "com.renvoro.niateams.ui.web.ComposableSingletons$ChatBannersKt.lambda-1.<anonymous> (ChatBanners.kt:134)");
         }

         ImageVector retryIcon = RefreshKt.getRefresh(Icons.Filled.INSTANCE);
         long tint = Colors.getWhite();
         Modifier.Companion modifier = Modifier.Companion;
         // The icon gets a null content description, and the text label follows it in the same
         // row.
         IconViews.Icon(retryIcon, null, Sizes.size(modifier, DpKt.getDp(14)), tint, $composer, 3504, 0);
         // A 4 dp spacer separates the icon from the label.
         SpacerKt.Spacer(Sizes.width(modifier, DpKt.getDp(4)), $composer, 6);
         // The label is 13 sp and white, matching the icon tint.
         Texts.Text("重试", null, Colors.getWhite(), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3462, 0, 131058);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // Bridges the generic Function3 entry to the typed one and returns Unit.
      this.invoke((RowScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
