package app.speech;

import O4.G_2;
import O4.q_2;
import O4.r_2;

import S5.A_2;
import S5.B_2;
import S5.C_2;
import S5.D_2;
import S5.w_2;
import S5.y_2;

import U4.d_2;

import V4.c_2;

import W4.h_2;

import android.content.Context;
import android.util.Log;

import e5.l_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import o5.x_2;

import org.json.JSONObject;

import r5.m_2;

/**
 * Singleton that uploads a WAV file for transcription over one shared HTTP client.
 */
public final class SpeechClient {
   public static final SpeechClient INSTANCE = new SpeechClient();
   public static final y_2 client;
   public static final w_2 wavMediaType;

   /**
    * Resumes with the transcript text, or fails with SpeechException or IOException. A missing
    * file or a token rejected by x_2.c0 fails before any request is made.
    */
   public final Object transcribe(Context context, SpeechConfig config, File audioFile, String token, String sessionId, d_2 completion) {
      m_2 cont = new m_2(V4.b_2.c(completion), 1);
      cont.F();
      if (!audioFile.exists()) {
         q_2.a_2 companion = q_2.b;
         cont.resumeWith(q_2.b(r_2.a(new SpeechClient.SpeechException("本地音频文件不存在", null, 2, null))));
      } else if (x_2.c0(token)) {
         q_2.a_2 companion = q_2.b;
         cont.resumeWith(q_2.b(r_2.a(new SpeechClient.SpeechException("未登录", null, 2, null))));
      } else {
         // The session path is used only when sessionId is non-null and passes x_2.c0. For
         // example, "abc" gives "/api/sessions/abc/speech-to-text".
         String path = sessionId != null && !x_2.c0(sessionId) ? "/api/sessions/" + sessionId + "/speech-to-text" : "/api/speech-to-text";
         // Plain concatenation: path starts with '/', so a base URL ending in '/' yields "//".
         String url = config.getApiBaseUrl() + path;
         // The multipart part is always named "file", with filename voice.wav and type audio/wav,
         // whatever the real file name.
         S5.x_2 body = new S5.x_2.a_2(null, 1, null).d(S5.x_2.l).a("file", "voice.wav", B_2.a.a(audioFile, getWavMediaType())).c();
         A_2 req = new A_2.a_2().o(url).f("Authorization", "Bearer " + token).f("Accept", "application/json").f("User-Agent", (String)config.getUserAgentProvider().invoke(context)).j(body).b();
         Log.i("SpeechHttp", "POST " + path + " bytes=" + audioFile.length());
         S5.e_2 call = getClient().a(req);
         // The cancel handler is installed before the call is enqueued, so cancelling the
         // continuation also cancels a call that is still in flight.
         cont.o(new SpeechClient.CancelHandler(call));
         call.v(new SpeechClient.ResponseCallback(path, cont));
      }

      Object result = cont.y();
      if (result == c_2.f()) {
         h_2.c(completion);
      }

      return result;
   }

   static {
      wavMediaType = w_2.e.a("audio/wav");
      // Timeouts of 15, 90 and 30 seconds, shared by every request.
      client = new y_2.a_2().e(15L, TimeUnit.SECONDS).M(90L, TimeUnit.SECONDS).N(30L, TimeUnit.SECONDS).b();
   }

   public static final y_2 getClient() {
      return client;
   }

   public static final w_2 getWavMediaType() {
      return wavMediaType;
   }

   public static final class CancelHandler implements l_2 {
      public final S5.e_2 call;

      public CancelHandler(S5.e_2 call) {
         this.call = call;
      }

      /**
       * The cause is ignored; any cancellation cancels the call.
       */
      public final void cancelCall(Throwable cause) {
         this.call.cancel();
      }

      @Override
      public Object invoke(Object cause) {
         this.cancelCall((Throwable)cause);
         return G_2.a;
      }
   }

   public static final class ResponseCallback implements S5.f_2 {
      public final String path;
      public final r5.k_2 cont;

      public ResponseCallback(String path, r5.k_2 cont) {
         this.path = path;
         this.cont = cont;
      }

      @Override
      public void a(S5.e_2 call, IOException e) {
         Log.w("SpeechHttp", "POST " + this.path + " → network error: " + e.getMessage());
         // Resumes only while cont.b() holds, so a continuation already finished or cancelled is
         // not resumed again.
         if (this.cont.b()) {
            d_2 continuation = this.cont;
            q_2.a_2 companion = q_2.b;
            continuation.resumeWith(q_2.b(r_2.a(e)));
         }

      }

      @Override
      public void b(S5.e_2 call, C_2 response) {
         Throwable closeCause = null;

         try {
            D_2 bodyVal = response.a();
            // The body is read before the active check, and the response is handed to b5.b_2.a on
            // every path.
            String bodyStr = bodyVal != null ? bodyVal.l() : null;
            if (!this.cont.b()) {
               return;
            }

            // For a non-2xx response, the "error" field becomes the message. An empty or non-JSON
            // body makes JSONObject throw, which leaves msg null and falls back to the status
            // text, e.g. code 500.
            if (!response.D()) {
               Object parsedError;
               try {
                  q_2.a_2 companion = q_2.b;
                  parsedError = q_2.b(new JSONObject(bodyStr != null ? bodyStr : "").optString("error", (String)null));
               } catch (Throwable parseFailure) {
                  q_2.a_2 companion = q_2.b;
                  parsedError = q_2.b(r_2.a(parseFailure));
               }

               String msg = (String)(q_2.g(parsedError) ? null : parsedError);
               Log.w("SpeechHttp", "POST " + this.path + " non-2xx: " + response.g() + " msg=" + msg);
               this.cont.resumeWith(q_2.b(r_2.a(new SpeechClient.SpeechException(msg != null ? msg : "服务端错误 (" + response.g() + ")", Integer.valueOf(response.g())))));
               return;
            }

            Object parsedText;
            try {
               q_2.a_2 companion = q_2.b;
               // A missing "text" field yields "", which counts as success. Only a body that
               // JSONObject cannot parse fails.
               parsedText = q_2.b(new JSONObject(bodyStr != null ? bodyStr : "").optString("text", ""));
            } catch (Throwable parseFailure) {
               q_2.a_2 companion = q_2.b;
               parsedText = q_2.b(r_2.a(parseFailure));
            }

            String niceVal = (String)(q_2.g(parsedText) ? null : parsedText);
            if (niceVal != null) {
               this.cont.resumeWith(q_2.b(niceVal));
            } else {
               this.cont.resumeWith(q_2.b(r_2.a(new SpeechClient.SpeechException("解析响应失败", null, 2, null))));
            }

            G_2 unit = G_2.a;
         } catch (Throwable failure) {
            closeCause = failure;
            // Rethrows the original throwable unchanged; closeCause is passed to b5.b_2.a in the
            // finally block.
            throw rethrowUnchecked(failure);
         } finally {
            b5.b_2.a(response, closeCause);
         }

      }

      // Rethrows any throwable, including checked ones this callback does not declare.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }

   public static final class SpeechException extends Exception {
      public final Integer statusCode;

      public SpeechException(String message, Integer statusCode) {
         super(message);
         this.statusCode = statusCode;
      }

      // bit 2 of the mask leaves the status code out
      public SpeechException(String message, Integer statusCode, int mask, f5.k_2 marker) {
         // marker is not used.
         this(message, (mask & 2) != 0 ? null : statusCode);
      }
   }
}
