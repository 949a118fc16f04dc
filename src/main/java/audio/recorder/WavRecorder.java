package audio.recorder;

import O4.G_2;
import O4.q_2;
import O4.r_2;

import android.content.Context;
import android.util.Log;

import f5.k_2;
import f5.t_2;

import java.io.File;
import java.util.UUID;

import kotlinx.coroutines.flow.StateFlow;
import u5.N_2;
import u5.h_2;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class WavRecorder {
  public static final Companion Companion = new Companion(null);
  public final Context appContext;
  public final ApiClient audioEngine;
  public final StateFlow<Float> level;
  public final StateFlow<RecorderState> state;
  public final MutableStateFlow<Float> mutableLevel;
  public final MutableStateFlow<RecorderState> mutableState;
  public File outputFile;
  public long startTimeMs;
  public WavWriter writer;

  public WavRecorder(Context appContext) {
    t_2.g(appContext, "appContext");
    this.appContext = appContext;
    this.mutableState = N_2.a(RecorderState.Idle.INSTANCE);
    this.state = h_2.b(this.mutableState);
    this.mutableLevel = N_2.a(Float.valueOf(0.0f));
    this.level = h_2.b(this.mutableLevel);
    this.audioEngine = new ApiClient();
  }

  public static final G_2 onFrame(WavRecorder recorder, byte[] frame) {
    t_2.g(frame, "frame");
    WavWriter w = recorder.writer;
    if (w != null) {
      w.writePcm(frame);
    }
    return G_2.a;
  }

  public static final G_2 onLevel(WavRecorder recorder, float v) {
    recorder.mutableLevel.setValue(Float.valueOf(v));
    return G_2.a;
  }

  /**
   * An engine error throws away the partial file, and the state becomes Failed with the engine's
   * message.
   */
  public static final G_2 onError(WavRecorder recorder, ApiClient.Companion companion, String msg) {
    t_2.g(companion, "<unused var>");
    t_2.g(msg, "msg");
    recorder.discardWriter();
    recorder.mutableState.setValue(new RecorderState.Failed("录音失败: " + msg));
    return G_2.a;
  }

  /**
   * Capture stops before the writer is discarded, so no frame writes to a file that is being
   * deleted.
   */
  public final void reset() {
    this.audioEngine.stopCapture();
    discardWriter();
    this.mutableState.setValue(RecorderState.Idle.INSTANCE);
    this.mutableLevel.setValue(Float.valueOf(0.0f));
  }

  /**
   * Detaches and closes the writer, then deletes its file. Errors from both steps are captured and
   * ignored, and it is safe to call when nothing is open.
   */
  public final void discardWriter() {
    WavWriter w = this.writer;
    this.writer = null;
    try {
      q_2.a_2 resultCompanion = q_2.b;
      G_2 unit = null;
      if (w != null) {
        w.close();
        unit = G_2.a;
      }
      q_2.b(unit);
    } catch (Throwable th) {
      q_2.a_2 resultCompanion = q_2.b;
      q_2.b(r_2.a(th));
    }
    File f = this.outputFile;
    this.outputFile = null;
    if (f != null) {
      try {
        q_2.b(Boolean.valueOf(f.delete()));
      } catch (Throwable th2) {
        q_2.a_2 resultCompanion = q_2.b;
        q_2.b(r_2.a(th2));
      }
    }
  }

  public final StateFlow<Float> getLevel() {
    return this.level;
  }

  public final ApiClient getAudioEngine() {
    return this.audioEngine;
  }

  public final StateFlow<RecorderState> getState() {
    return this.state;
  }

  public void installCallbacks() {
    this.audioEngine.setOnFrame(frame -> onFrame(this, (byte[]) frame));
    this.audioEngine.setOnLevel(level -> onLevel(this, (Float) level));
    this.audioEngine.setOnError((companion, msg) -> onError(this, (ApiClient.Companion) companion, (String) msg));
  }

  public boolean start() {
    // A repeat start while recording is a no-op that reports success, so it does not open a second
    // file or replace the writer.
    if (this.mutableState.getValue() instanceof RecorderState.Recording) {
      Log.w("WavRecorder", "start called while already recording — ignoring");
      return true;
    }
    this.mutableLevel.setValue(Float.valueOf(0.0f));
    File baseDir = Companion.getFallbackDir(this.appContext);
    File file = new File(baseDir, "voice-" + UUID.randomUUID() + ".wav");
    try {
      this.writer = new WavWriter(file);
      this.outputFile = file;
    } catch (Throwable th) {
      this.mutableState.setValue(new RecorderState.Failed("无法创建本地音频文件: " + th.getMessage()));
      return false;
    }
    // Callbacks are installed on every start, after the writer exists, so the first frame has a
    // target.
    installCallbacks();
    this.audioEngine.startCapture();
    this.startTimeMs = System.currentTimeMillis();
    this.mutableState.setValue(RecorderState.Recording.INSTANCE);
    return true;
  }

  public final WavRecordResult stop() {
    boolean recording = this.mutableState.getValue() instanceof RecorderState.Recording;
    WavRecordResult result = null;
    // Not recording: any leftover writer and its file are deleted and null is returned.
    if (!recording) {
      discardWriter();
      this.mutableState.setValue(RecorderState.Idle.INSTANCE);
      return null;
    }
    // Capture stops before the writer is detached and closed, so no more frames reach it once the
    // header is written.
    this.audioEngine.stopCapture();
    WavWriter w = this.writer;
    // Cleared before closing so that onFrame, which reads this field, stops writing even if close
    // fails.
    this.writer = null;
    Object closeResult;
    try {
      q_2.a_2 resultCompanion = q_2.b;
      G_2 unit;
      if (w != null) {
        w.close();
        unit = G_2.a;
      } else {
        unit = null;
      }
      closeResult = q_2.b(unit);
    } catch (Throwable th) {
      q_2.a_2 resultCompanion = q_2.b;
      closeResult = q_2.b(r_2.a(th));
    }
    // A failed close is only logged. The file may still be returned if it is large enough, even
    // though its header may be incomplete.
    Throwable closeError = q_2.e(closeResult);
    if (closeError != null) {
      Log.w("WavRecorder", "wav close failed: " + closeError.getMessage());
    }
    File f = this.outputFile;
    this.outputFile = null;
    this.mutableLevel.setValue(Float.valueOf(0.0f));
    this.mutableState.setValue(RecorderState.Idle.INSTANCE);
    // State has already returned to Idle here, whatever happens to the file, so a caller never
    // stays in Recording after stop.
    if (f != null && f.exists()) {
      // Files this small hold too little audio and are treated as silence
      if (f.length() < 8192L) {
        Log.d("WavRecorder", "Silent recording (" + f.length() + " bytes), dropping");
        try {
          q_2.b(Boolean.valueOf(f.delete()));
        } catch (Throwable th2) {
          q_2.a_2 resultCompanion = q_2.b;
          q_2.b(r_2.a(th2));
        }
        return null;
      }
      long durationMs = System.currentTimeMillis() - this.startTimeMs;
      String absolutePath = f.getAbsolutePath();
      long startedAt = this.startTimeMs;
      result = new WavRecordResult(absolutePath, durationMs, "audio/wav", startedAt);
    }
    return result;
  }

  public static abstract class RecorderState {
    public RecorderState() {
    }

    public RecorderState(k_2 marker) {
      this();
    }

    public static final class Idle extends RecorderState {
      public static final Idle INSTANCE = new Idle();

      public Idle() {
        super(null);
      }

      public boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }
        if (!(obj instanceof Idle)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return -362367937;
      }

      public String toString() {
        return "Idle";
      }
    }

    public static final class Recording extends RecorderState {
      public static final Recording INSTANCE = new Recording();

      public Recording() {
        super(null);
      }

      public boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }
        if (!(obj instanceof Recording)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return 316806246;
      }

      public String toString() {
        return "Recording";
      }
    }

    public static final class Failed extends RecorderState {
      public final String message;

      public Failed(String message) {
        super(null);
        t_2.g(message, "message");
        this.message = message;
      }

      public boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }
        if (!(obj instanceof Failed)) {
          return false;
        }
        Failed that = (Failed) obj;
        if (!t_2.b(this.message, that.message)) {
          return false;
        }
        return true;
      }

      public int hashCode() {
        return this.message.hashCode();
      }

      public String toString() {
        return "Failed(message=" + this.message + ")";
      }
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(k_2 marker) {
      this();
    }

    public final File getFallbackDir(Context context) {
      t_2.g(context, "context");
      // Lives under the app cache directory, so the system may remove recordings there. The mkdirs
      // result is not checked; a failure shows up later when the WavWriter is created.
      File dir = new File(context.getCacheDir(), "voice-fallback");
      if (!dir.exists()) {
        dir.mkdirs();
      }
      return dir;
    }
  }
}
