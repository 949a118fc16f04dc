/*
 * A content-type function that returns null for every element, so all cursor rows share the same
 * null type.
 */
package ui.web;

import kotlin.jvm.functions.Function1;

public final class NoCursorItemType implements Function1 {
   public static final NoCursorItemType INSTANCE = new NoCursorItemType();

   @Override
   public final Void invoke(final Object it) {
      return null;
   }
}
