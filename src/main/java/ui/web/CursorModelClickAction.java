/*
 * A click callback bound to one key: invoking it passes that key to onSelect. CursorItemContent
 * builds it with the "cursor:"-prefixed model id.
 */
package ui.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CursorModelClickAction implements Function0 {
   public final Function1 onSelect;
   public final String key;

   public CursorModelClickAction(final Function1 onSelect, final String key) {
      this.onSelect = onSelect;
      this.key = key;
   }

   public final void select() {
      this.onSelect.invoke(this.key);
   }

   @Override
   public Object invoke() {
      this.select();
      return Unit.INSTANCE;
   }
}
