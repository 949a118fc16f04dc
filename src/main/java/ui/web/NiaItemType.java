/*
 * Adapts a per-id content-type function to the index-based callback of LazyListScope.items by
 * reading the preset id at that index.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NiaItemType implements Function1 {
   public final Function1 type;
   public final List models;

   public NiaItemType(final Function1 type, final List models) {
      this.type = type;
      this.models = models;
   }

   /**
    * The index must lie within models, since List.get throws otherwise.
    */
   public final Object invoke(final int index) {
      return this.type.invoke(this.models.get(index));
   }

   @Override
   public Object invoke(Object index) {
      return this.invoke(((Number)index).intValue());
   }
}
