/*
 * Immutable pair of a base URL and a user-agent function, both read by SpeechClient.transcribe for
 * each request, with value-style equals, hashCode and toString.
 */
package app.speech;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechConfig {
   /**
    * Prefix placed in front of the "/api/..." endpoint paths, with no separator added.
    */
   public final String apiBaseUrl;
   /**
    * Called with a Context for every request; its result becomes the User-Agent header value.
    */
   public final Function1 userAgentProvider;

   public SpeechConfig(String apiBaseUrl, Function1 userAgentProvider) {
      this.apiBaseUrl = apiBaseUrl;
      this.userAgentProvider = userAgentProvider;
   }

   public final String getApiBaseUrl() {
      return this.apiBaseUrl;
   }

   public final Function1 getUserAgentProvider() {
      return this.userAgentProvider;
   }

   /**
    * Two configs are equal only when Intrinsics.areEqual accepts both the base URLs and the providers.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpeechConfig)) {
         return false;
      } else {
         if (!Intrinsics.areEqual(this.apiBaseUrl, ((SpeechConfig)other).apiBaseUrl)) {
            return false;
         } else {
            if (!Intrinsics.areEqual(this.userAgentProvider, ((SpeechConfig)other).userAgentProvider)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   public int hashCode() {
      // Combines both fields with the usual multiplier 31, matching the two fields compared in
      // equals; either field being null makes this throw.
      int result = this.apiBaseUrl.hashCode();
      return result * 31 + this.userAgentProvider.hashCode();
   }

   public String toString() {
      return "VoiceResilienceConfig(apiBaseUrl=" + this.apiBaseUrl + ", userAgentProvider=" + this.userAgentProvider + ")";
   }
}
