/*
 * Draws one row of the cursor-model section of the picker list. It reads the model at the given
 * index and marks the row selected or default by comparing the model's "cursor:"-prefixed id with
 * the given ids. It then hands ModelPickerSheetKt.renderModelRow a click action that reports that
 * prefixed id through onSelect. The click action is remembered across recompositions and rebuilt
 * only when onSelect or the key changes.
 */
package ui.web;

import kotlin.Unit;

import com.renvoro.niateams.data.CursorModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

/**
 * Captured values are fixed per instance; buildModelList builds a new instance each time it runs.
 */
public final class CursorItemContent implements Function4 {
   public final List cursorModels;
   public final String selectedModelId;
   public final String defaultModelId;
   public final Function1 onSelect;

   public CursorItemContent(final List cursorModels, final String selectedModelId, final String defaultModelId, final Function1 onSelect) {
      this.cursorModels = cursorModels;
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
      // index puts 32 in place of 16, so the masked value no longer equals 146 and the row is
      // redrawn.
      if (runtime.ComposerCompat.shouldExecute($composer, ($dirty & 147) != 146, $dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         final CursorModel model = (CursorModel)this.cursorModels.get(index);
         $composer.startReplaceGroup(881226928);
         final String key = "cursor:" + model.getId();
         final String modelId = model.getId();
         // Selection and default are tested on the prefixed key, not the bare id, so
         // selectedModelId must carry "cursor:" to match. The row text still shows the bare id.
         boolean isSelected = Intrinsics.areEqual(key, this.selectedModelId);
         boolean isDefault = Intrinsics.areEqual(key, this.defaultModelId);
         $composer.startReplaceGroup(28434681);
         // The non-short-circuit | makes both changed() calls run every time. Each call stores its
         // value in the slot table, and skipping one would misalign the slots read after it.
         boolean invalid = $composer.changed(this.onSelect) | $composer.changed(key);
         Object remembered = $composer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new CursorModelClickAction(this.onSelect, key);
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
