/*
 * Adapts a per-model content-type function to the index-based callback of LazyListScope.items by
 * reading the model at that index.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CursorItemType implements Function1 {
   public final Function1 type;
   public final List cursorModels;

   public CursorItemType(final Function1 type, final List cursorModels) {
      this.type = type;
      this.cursorModels = cursorModels;
   }

   /**
    * The index must lie within cursorModels, since List.get throws otherwise.
    */
   public final Object invoke(final int index) {
      return this.type.invoke(this.cursorModels.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return this.invoke(((Number)index).intValue());
   }
}
