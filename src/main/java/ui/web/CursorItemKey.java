/*
 * Adapts a per-model key function to the index-based key callback of LazyListScope.items by
 * reading the model at that index.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CursorItemKey implements Function1 {
   public final Function1 key;
   public final List cursorModels;

   public CursorItemKey(final Function1 key, final List cursorModels) {
      this.key = key;
      this.cursorModels = cursorModels;
   }

   /**
    * The index must lie within cursorModels, since List.get throws otherwise.
    */
   public final Object invoke(final int index) {
      return this.key.invoke(this.cursorModels.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return this.invoke(((Number)index).intValue());
   }
}
