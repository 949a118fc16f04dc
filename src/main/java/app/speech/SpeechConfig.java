package app.speech;

import e5.l_2;

import f5.t_2;

/**
 * Value type with equality over both fields. The provider is invoked with a context to produce the
 * User-Agent header.
 */
public final class SpeechConfig {
   public final String apiBaseUrl;
   public final l_2 userAgentProvider;

   public SpeechConfig(String apiBaseUrl, l_2 userAgentProvider) {
      this.apiBaseUrl = apiBaseUrl;
      this.userAgentProvider = userAgentProvider;
   }

   public final String getApiBaseUrl() {
      return this.apiBaseUrl;
   }

   public final l_2 getUserAgentProvider() {
      return this.userAgentProvider;
   }

   /**
    * Two configs are equal only when t_2.b accepts both the base URLs and the providers.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpeechConfig)) {
         return false;
      } else {
         String ownBaseUrl = this.apiBaseUrl;
         if (!t_2.b(ownBaseUrl, ((SpeechConfig)other).apiBaseUrl)) {
            return false;
         } else {
            l_2 ownProvider = this.userAgentProvider;
            if (!t_2.b(ownProvider, ((SpeechConfig)other).userAgentProvider)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   public int hashCode() {
      // Both fields are dereferenced here, so hashCode requires them to be non-null.
      int result = this.apiBaseUrl.hashCode();
      return result * 31 + this.userAgentProvider.hashCode();
   }

   public String toString() {
      // The printed label is VoiceResilienceConfig, not this class name.
      return "VoiceResilienceConfig(apiBaseUrl=" + this.apiBaseUrl + ", userAgentProvider=" + this.userAgentProvider + ")";
   }
}
