/*
 * Holds one shared composable lambda that draws the retry button's content through
 * RetryButtonLambda. The lambda is built once, when the class loads.
 */
package ui.web;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * Created with key 818236898 and tracking off; RetryButtonLambda reports the same key when
    * tracing.
    */
   public static Function3 retryButtonContent = ComposableLambdaKt.composableLambdaInstance(818236898, false, RetryButtonLambda.INSTANCE);

   public final Function3 getRetryButtonContent() {
      return retryButtonContent;
   }
}
