/*
 * Draws one row of the preset section of the picker list. It reads the preset id at the given
 * index and marks the row selected or default by comparing that bare id with the given ids. It
 * then hands ModelPickerSheetKt.renderModelRow a click action that reports the bare id through
 * onSelect. The click action is remembered and rebuilt only when onSelect or the id changes.
 */
package ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

public final class NiaItemContent implements Function4 {
   public final List presetModels;
   public final String selectedModelId;
   public final String defaultModelId;
   public final Function1 onSelect;

   public NiaItemContent(final List presetModels, final String selectedModelId, final String defaultModelId, final Function1 onSelect) {
      this.presetModels = presetModels;
      this.selectedModelId = selectedModelId;
      this.defaultModelId = defaultModelId;
      this.onSelect = onSelect;
   }

   public final void invoke(final LazyItemScope $this$items, final int index, Composer $composer, final int $changed) {
      int $dirty;
      // Bits 1–3 of $changed describe the item scope; when they are 0 (unknown), the composer is
      // asked and 4 (changed) or 2 (same) is recorded.
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer.changed($this$items) ? 4 : 2);
      } else {
         $dirty = $changed;
      }

      // The index uses bits 4–6 the same way: 32 means changed, 16 means unchanged.
      if (($changed & 48) == 0) {
         $dirty |= $composer.changed(index) ? 32 : 16;
      }

      // The second argument is false only when the masked flags equal 146. For example, a new
      // index sets 32 in place of 16, so the value differs and the row is redrawn.
      if (runtime.ComposerCompat.shouldExecute($composer, ($dirty & 147) != 146, $dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         final String modelId = (String)this.presetModels.get(index);
         $composer.startReplaceGroup(880377590);
         // The bare id is compared directly, so selectedModelId must hold the unprefixed preset id
         // for this row to show as selected.
         boolean isSelected = Intrinsics.areEqual(modelId, this.selectedModelId);
         boolean isDefault = Intrinsics.areEqual(modelId, this.defaultModelId);
         $composer.startReplaceGroup(28405179);
         // The non-short-circuit | makes both changed() calls run every time, keeping each stored
         // value in its own slot.
         boolean invalid = $composer.changed(this.onSelect) | $composer.changed(modelId);
         Object remembered = $composer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ModelClickAction(this.onSelect, modelId);
            $composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0)remembered;
         $composer.endReplaceGroup();
         ModelPickerSheetKt.renderModelRow(modelId, isSelected, isDefault, onClick, $composer, 0);
         $composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Nothing changed, so the composer reuses this row's previous output.
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      // Bridges the generic Function4 entry to the typed one and returns Unit.
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
