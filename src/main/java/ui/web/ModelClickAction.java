/*
 * A click callback bound to one model id: invoking it passes that id to onSelect. NiaItemContent
 * builds it with the bare preset id, without any prefix.
 */
package ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModelClickAction implements Function0 {
   public final Function1 onSelect;
   public final String modelId;

   public ModelClickAction(final Function1 onSelect, final String modelId) {
      this.onSelect = onSelect;
      this.modelId = modelId;
   }

   public final void select() {
      this.onSelect.invoke(this.modelId);
   }

   @Override
   public Object invoke() {
      this.select();
      return Unit.INSTANCE;
   }
}
