/*
 * Adapts a per-id key function to the index-based key callback of LazyListScope.items by reading
 * the preset id at that index.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NiaItemKey implements Function1 {
   public final Function1 key;
   public final List models;

   public NiaItemKey(final Function1 key, final List models) {
      this.key = key;
      this.models = models;
   }

   /**
    * The index must lie within models, since List.get throws otherwise.
    */
   public final Object invoke(final int index) {
      return this.key.invoke(this.models.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return this.invoke(((Number)index).intValue());
   }
}
