/*
 * A content-type function that returns null for every element, so all preset rows share one null
 * type.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

public final class NoItemType implements Function1 {
   public static final NoItemType INSTANCE = new NoItemType();

   @Override
   public final Void invoke(final Object it) {
      return null;
   }
}
