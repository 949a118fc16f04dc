/*
 * Records microphone audio to a WAV file in the app cache and publishes progress as observable
 * state and level flows. start creates a uniquely named file and WavWriter, wires AudioRecorder's
 * frame, level and error callbacks to this instance, begins capture and moves to Recording. Frames
 * then flow through onFrame into the writer. stop halts capture, finalizes the header, returns to
 * Idle and hands back a WavRecordResult, or null when nothing usable was kept. The writer and
 * output file are shared by these paths and by discardWriter, which the error, reset and
 * non-recording stop paths use to close and delete a partial file.
 */
package audio.recorder;

import kotlin.Unit;
import util.Results;
import kotlin.ResultKt;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.UUID;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class WavRecorder {
  public static final Companion Companion = new Companion(null);
  public final Context appContext;
  public final AudioRecorder audioEngine;
  /**
   * Read-only views of the mutable flows below; only this class changes their values.
   */
  public final StateFlow<Float> level;
  public final StateFlow<RecorderState> state;
  public final MutableStateFlow<Float> mutableLevel;
  public final MutableStateFlow<RecorderState> mutableState;
  /**
   * outputFile and writer are non-null only between a successful start and the next stop, reset or
   * error. startTimeMs is the wall-clock time capture began.
   */
  public File outputFile;
  public long startTimeMs;
  public WavWriter writer;

  public WavRecorder(Context appContext) {
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    this.appContext = appContext;
    this.mutableState = StateFlowKt.MutableStateFlow(RecorderState.Idle.INSTANCE);
    this.state = FlowKt.asStateFlow(this.mutableState);
    this.mutableLevel = StateFlowKt.MutableStateFlow(0.0f);
    this.level = FlowKt.asStateFlow(this.mutableLevel);
    this.audioEngine = new AudioRecorder();
  }

  /**
   * Frames that arrive when no writer is set, for example after stop or an error has detached it,
   * are dropped.
   */
  public static final Unit onFrame(WavRecorder recorder, byte[] frame) {
    Intrinsics.checkNotNullParameter(frame, "frame");
    WavWriter w = recorder.writer;
    if (w != null) {
      w.writePcm(frame);
    }
    return Unit.INSTANCE;
  }

  public static final Unit onLevel(WavRecorder recorder, float v) {
    recorder.mutableLevel.setValue(v);
    return Unit.INSTANCE;
  }

  /**
   * Throws away the partial file and publishes Failed with the engine's message appended. Because
   * the state leaves Recording, a later stop takes the non-recording branch and returns null.
   */
  public static final Unit onError(WavRecorder recorder, AudioRecorder.Companion companion, String msg) {
    Intrinsics.checkNotNullParameter(companion, "<unused var>");
    Intrinsics.checkNotNullParameter(msg, "msg");
    recorder.discardWriter();
    recorder.mutableState.setValue(new RecorderState.Failed("录音失败: " + msg));
    return Unit.INSTANCE;
  }

  /**
   * Returns the recorder to its initial Idle state with level 0, deleting any file in progress
   * instead of producing a result.
   */
  public final void reset() {
    this.audioEngine.stopCapture();
    discardWriter();
    this.mutableState.setValue(RecorderState.Idle.INSTANCE);
    this.mutableLevel.setValue(0.0f);
  }

  /**
   * Fields are detached before closing, so a second call finds nothing to do and onFrame stops
   * reaching this writer. Close and delete failures are ignored because the file is being thrown
   * away.
   */
  public final void discardWriter() {
    WavWriter w = this.writer;
    this.writer = null;
    try {
      if (w != null) {
        w.close();
      }
    } catch (Throwable th) {
    }
    File f = this.outputFile;
    this.outputFile = null;
    if (f != null) {
      try {
        f.delete();
      } catch (Throwable th2) {
      }
    }
  }

  public final StateFlow<Float> getLevel() {
    return this.level;
  }

  public final AudioRecorder getAudioEngine() {
    return this.audioEngine;
  }

  public final StateFlow<RecorderState> getState() {
    return this.state;
  }

  /**
   * Replaces any earlier callbacks on the engine. start calls this before every capture, and
   * subclasses override it to wrap the frame callback.
   */
  public void installCallbacks() {
    this.audioEngine.setOnFrame(frame -> onFrame(this, frame));
    this.audioEngine.setOnLevel(level -> onLevel(this, level));
    this.audioEngine.setOnError((companion, msg) -> onError(this, companion, msg));
  }

  public boolean start() {
    // A duplicate start keeps the current session and still reports success.
    if (this.mutableState.getValue() instanceof RecorderState.Recording) {
      Log.w("WavRecorder", "start called while already recording — ignoring");
      return true;
    }
    this.mutableLevel.setValue(0.0f);
    // Each session gets a new random file name in the cache fallback directory, so sessions do not
    // overwrite each other.
    File baseDir = Companion.getFallbackDir(this.appContext);
    File file = new File(baseDir, "voice-" + UUID.randomUUID() + ".wav");
    // outputFile is assigned only after the writer opens. On failure the state becomes Failed and
    // capture never starts.
    try {
      this.writer = new WavWriter(file);
      this.outputFile = file;
    } catch (Throwable th) {
      this.mutableState.setValue(new RecorderState.Failed("无法创建本地音频文件: " + th.getMessage()));
      return false;
    }
    installCallbacks();
    this.audioEngine.startCapture();
    // Taken after capture starts; it later serves both as the base for the duration and as
    // recordedAtEpochMs.
    this.startTimeMs = System.currentTimeMillis();
    this.mutableState.setValue(RecorderState.Recording.INSTANCE);
    return true;
  }

  public final WavRecordResult stop() {
    boolean recording = this.mutableState.getValue() instanceof RecorderState.Recording;
    WavRecordResult result = null;
    // Not recording (Idle or Failed): clean up any leftover file and return null without touching
    // the engine.
    if (!recording) {
      discardWriter();
      this.mutableState.setValue(RecorderState.Idle.INSTANCE);
      return null;
    }
    // The writer is detached before it is closed, so a late frame is dropped rather than written
    // after the header.
    this.audioEngine.stopCapture();
    WavWriter w = this.writer;
    this.writer = null;
    // A close failure is stored as a Kotlin Result failure and only logged. The file is still
    // examined below, so a recording can be returned even if its header update failed.
    Object closeResult;
    try {
      if (w != null) {
        w.close();
        closeResult = Unit.INSTANCE;
      } else {
        closeResult = null;
      }
    } catch (Throwable th) {
      closeResult = ResultKt.createFailure(th);
    }
    Throwable closeError = Results.exceptionOrNull(closeResult);
    if (closeError != null) {
      Log.w("WavRecorder", "wav close failed: " + closeError.getMessage());
    }
    File f = this.outputFile;
    this.outputFile = null;
    this.mutableLevel.setValue(0.0f);
    this.mutableState.setValue(RecorderState.Idle.INSTANCE);
    // Example: an 8000-byte file, header included, is deleted and null is returned; a file of 8192
    // bytes or more is kept.
    if (f != null && f.exists()) {
      // Files this small hold too little audio and are treated as silence
      if (f.length() < 8192L) {
        Log.d("WavRecorder", "Silent recording (" + f.length() + " bytes), dropping");
        try {
          f.delete();
        } catch (Throwable th2) {
        }
        return null;
      }
      // Duration is wall-clock time from start to this stop call, not derived from the number of
      // PCM bytes.
      long durationMs = System.currentTimeMillis() - this.startTimeMs;
      result = new WavRecordResult(f.getAbsolutePath(), durationMs, "audio/wav", this.startTimeMs);
    }
    return result;
  }

  public static abstract class RecorderState {
    public RecorderState() {
    }

    public RecorderState(DefaultConstructorMarker marker) {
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
        Intrinsics.checkNotNullParameter(message, "message");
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
        if (!Intrinsics.areEqual(this.message, that.message)) {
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

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final File getFallbackDir(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Creates the cache subdirectory on demand. The mkdirs result is not checked, so a failure
      // shows up when WavWriter opens the file and start reports Failed.
      File dir = new File(context.getCacheDir(), "voice-fallback");
      if (!dir.exists()) {
        dir.mkdirs();
      }
      return dir;
    }
  }
}
