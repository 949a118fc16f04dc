/*
 * Sends a WAV recording to a speech-to-text endpoint as a multipart upload and exposes the reply
 * through a suspending call. transcribe checks its inputs, builds the request, enqueues it on the
 * shared OkHttpClient and returns either an already-settled result or the suspended marker.
 * ResponseCallback later resumes the same continuation from OkHttp's callback, and CancelHandler
 * cancels the HTTP call if the coroutine is cancelled first. The client and media type are static,
 * built once in the static initializer.
 */
package app.speech;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import util.Results;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import com.renvoro.niateams.data.BackendConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class SpeechClient {
   /**
    * Singleton receiver for transcribe, which is an instance method although the class keeps no
    * per-instance state.
    */
   public static final SpeechClient INSTANCE = new SpeechClient();
   /**
    * Shared by every transcription. It is built in the static block with the BackendConfig
    * host-rewrite interceptor and timeouts of 15 s connect, 30 s write and 90 s read.
    */
   public static final OkHttpClient client;
   public static final MediaType wavMediaType;

   /**
    * Resumes with the transcript text, or fails with SpeechException or IOException. A missing
    * file or a token rejected by StringsKt.isBlank fails before any request is made.
    */
   public final Object transcribe(Context context, SpeechConfig config, File audioFile, String token, String sessionId, Continuation completion) {
      // Wraps the intercepted completion so that resuming goes through the caller's dispatcher;
      // mode 1 is the cancellable resume mode.
      CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
      // Must run before the continuation is used, so that cancellation of the caller's job reaches
      // this continuation.
      cont.initCancellability();
      if (!audioFile.exists()) {
         // The mask-2 constructor drops the status code, so local failures carry a null
         // statusCode.
         cont.resumeWith(ResultKt.createFailure(new SpeechClient.SpeechException("本地音频文件不存在", null, 2, null)));
      } else if (StringsKt.isBlank(token)) {
         cont.resumeWith(ResultKt.createFailure(new SpeechClient.SpeechException("未登录", null, 2, null)));
      } else {
         // The session path is used only when sessionId is non-null and passes StringsKt.isBlank. For
         // example, "abc" gives "/api/sessions/abc/speech-to-text".
         String path = sessionId != null && !StringsKt.isBlank(sessionId) ? "/api/sessions/" + sessionId + "/speech-to-text" : "/api/speech-to-text";
         // The base URL is prepended verbatim, so a trailing slash on it yields a doubled slash
         // before "api".
         String url = config.getApiBaseUrl() + path;
         // One form field named "file", typed audio/wav with file name voice.wav, whose content is
         // read from audioFile when the request is written.
         MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "voice.wav", RequestBody.create(audioFile, getWavMediaType())).build();
         // The User-Agent is computed per request by calling the config's provider with the given
         // context.
         Request req = new Request.Builder().url(url).header("Authorization", "Bearer " + token).header("Accept", "application/json").header("User-Agent", (String)config.getUserAgentProvider().invoke(context)).post(body).build();
         Log.i("SpeechHttp", "POST " + path + " bytes=" + audioFile.length());
         Call call = getClient().newCall(req);
         // Registered before enqueue, so a cancellation at any later point cancels the in-flight
         // call; the resulting onFailure is then ignored because the continuation is no longer
         // active.
         cont.invokeOnCancellation(new SpeechClient.CancelHandler(call));
         call.enqueue(new SpeechClient.ResponseCallback(path, cont));
      }

      // In the validation branches the continuation is already resumed, so no suspended marker
      // comes back; after enqueue it normally returns COROUTINE_SUSPENDED.
      Object result = cont.getResult();
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         // The debug probe is told about a suspension only when the call actually suspends.
         DebugProbesKt.probeCoroutineSuspended(completion);
      }

      return result;
   }

   static {
      wavMediaType = MediaType.get("audio/wav");
      client = new OkHttpClient.Builder().addInterceptor(BackendConfig.INSTANCE.getHostRewrite()).connectTimeout(15L, TimeUnit.SECONDS).readTimeout(90L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).build();
   }

   public static final OkHttpClient getClient() {
      return client;
   }

   public static final MediaType getWavMediaType() {
      return wavMediaType;
   }

   /**
    * Adapts Call.cancel to the Function1 form that invokeOnCancellation expects; the cancellation
    * cause is ignored.
    */
   public static final class CancelHandler implements Function1 {
      public final Call call;

      public CancelHandler(Call call) {
         this.call = call;
      }

      public final void cancelCall(Throwable cause) {
         this.call.cancel();
      }

      @Override
      public Object invoke(Object cause) {
         this.cancelCall((Throwable)cause);
         return Unit.INSTANCE;
      }
   }

   /**
    * Settles the continuation once per response or failure; path is used only in log lines.
    */
   public static final class ResponseCallback implements Callback {
      public final String path;
      public final CancellableContinuation cont;

      public ResponseCallback(String path, CancellableContinuation cont) {
         this.path = path;
         this.cont = cont;
      }

      @Override
      public void onFailure(Call call, IOException e) {
         // Logged even when the continuation is no longer active, for example after cancellation.
         Log.w("SpeechHttp", "POST " + this.path + " → network error: " + e.getMessage());
         // Resumes only while cont.isActive() holds, so a continuation already finished or cancelled is
         // not resumed again.
         if (this.cont.isActive()) {
            this.cont.resumeWith(ResultKt.createFailure(e));
         }

      }

      @Override
      public void onResponse(Call call, Response response) {
         Throwable closeCause = null;

         try {
            ResponseBody body = response.body();
            // The body is read before the active check, and the response is handed to CloseableKt.closeFinally on
            // every path.
            String bodyStr = body != null ? body.string() : null;
            // After a cancellation the response is only closed by the finally block.
            if (!this.cont.isActive()) {
               return;
            }

            // Any non-2xx status becomes a SpeechException carrying the HTTP code. The message
            // comes from a JSON "error" field when present; otherwise a generic message with the
            // code is used. Example: a 500 whose body is "oops" makes JSONObject throw, so
            // parsedError holds a failure, msg is null and the message ends in "(500)".
            if (!response.isSuccessful()) {
               Object parsedError;
               try {
                  // A null body becomes "", which JSONObject rejects, so that case lands in the
                  // catch as well.
                  parsedError = new JSONObject(bodyStr != null ? bodyStr : "").optString("error", null);
               } catch (Throwable parseFailure) {
                  parsedError = ResultKt.createFailure(parseFailure);
               }

               String msg = (String)(Results.isFailure(parsedError) ? null : parsedError);
               Log.w("SpeechHttp", "POST " + this.path + " non-2xx: " + response.code() + " msg=" + msg);
               this.cont.resumeWith(ResultKt.createFailure(new SpeechClient.SpeechException(msg != null ? msg : "服务端错误 (" + response.code() + ")", response.code())));
               return;
            }

            Object parsedText;
            try {
               // A 2xx JSON body without "text" gives the empty string, not an error; only an
               // unparsable body reaches the failure branch below.
               parsedText = new JSONObject(bodyStr != null ? bodyStr : "").optString("text", "");
            } catch (Throwable parseFailure) {
               parsedText = ResultKt.createFailure(parseFailure);
            }

            String text = (String)(Results.isFailure(parsedText) ? null : parsedText);
            if (text != null) {
               // A success is resumed with the raw string, since a successful Result is
               // represented by the value itself.
               this.cont.resumeWith(text);
            } else {
               this.cont.resumeWith(ResultKt.createFailure(new SpeechClient.SpeechException("解析响应失败", null, 2, null)));
            }

         } catch (Throwable failure) {
            closeCause = failure;
            // Rethrows the original throwable unchanged; closeCause is passed to CloseableKt.closeFinally in the
            // finally block.
            throw rethrowUnchecked(failure);
         } finally {
            // closeFinally closes the response; when closeCause is set, a failure while closing is
            // added to it as suppressed instead of replacing it.
            CloseableKt.closeFinally(response, closeCause);
         }

      }

      // Rethrows any throwable, including checked ones this callback does not declare.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }

   public static final class SpeechException extends Exception {
      /**
       * Null for the local failures in transcribe and for unparsable replies; set to the HTTP code
       * for non-2xx responses.
       */
      public final Integer statusCode;

      public SpeechException(String message, Integer statusCode) {
         super(message);
         this.statusCode = statusCode;
      }

      // bit 2 of the mask leaves the status code out
      public SpeechException(String message, Integer statusCode, int mask, DefaultConstructorMarker marker) {
         this(message, (mask & 2) != 0 ? null : statusCode);
      }
   }
}
