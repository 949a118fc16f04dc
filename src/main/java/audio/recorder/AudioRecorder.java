package audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

/**
 * The audio capture engine of the recorders and AsrClient: 16 kHz mono 16-bit
 * PCM from the microphone through AudioRecord, read on its own thread in 100 ms frames. Each frame
 * goes to onFrame, its level (0..1) to onLevel; a microphone that cannot be opened or read goes to
 * onError, from the capture thread.
 */
public final class AudioRecorder {
  public static final Companion Companion = new Companion();
  public static final int SAMPLE_RATE = 16000;
  /** 100 ms of 16 kHz, 16-bit mono PCM. */
  public static final int FRAME_BYTES = 3200;
  private volatile Function1<byte[], Object> onFrame;
  private volatile Function1<Float, Object> onLevel;
  private volatile Function2<Companion, String, Object> onError;
  private volatile boolean running;
  private Thread thread;

  public final Function1<byte[], Object> getOnFrame() {
    return this.onFrame;
  }

  public final void setOnFrame(Function1<byte[], Object> onFrame) {
    this.onFrame = onFrame;
  }

  public final void setOnLevel(Function1<Float, Object> onLevel) {
    this.onLevel = onLevel;
  }

  public final void setOnError(Function2<Companion, String, Object> onError) {
    this.onError = onError;
  }

  /** Starts capturing; a second start while capturing does nothing. */
  public final synchronized void startCapture() {
    if (this.running) {
      return;
    }
    this.running = true;
    this.thread = new Thread(this::capture, "audio-capture");
    this.thread.start();
  }

  /**
   * Stops capturing and waits for the capture thread, so every frame read so far has been handed
   * to onFrame when this returns.
   */
  public final void stopCapture() {
    Thread t;
    synchronized (this) {
      this.running = false;
      t = this.thread;
      this.thread = null;
    }
    if (t != null && t != Thread.currentThread()) {
      try {
        t.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  private void capture() {
    AudioRecord record = null;
    try {
      int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
      record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
          AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAME_BYTES * 4));
      if (record.getState() != AudioRecord.STATE_INITIALIZED) {
        fail("麦克风不可用");
        return;
      }
      record.startRecording();
      byte[] buffer = new byte[FRAME_BYTES];
      while (this.running) {
        int n = record.read(buffer, 0, buffer.length);
        if (n < 0) {
          fail("读取麦克风失败 (" + n + ")");
          return;
        }
        if (n == 0) {
          continue;
        }
        byte[] frame = Arrays.copyOf(buffer, n);
        Function1<byte[], Object> frameCb = this.onFrame;
        if (frameCb != null) {
          frameCb.invoke(frame);
        }
        Function1<Float, Object> levelCb = this.onLevel;
        if (levelCb != null) {
          levelCb.invoke(level(frame));
        }
      }
    } catch (RuntimeException e) {
      fail(String.valueOf(e.getMessage()));
    } finally {
      if (record != null) {
        try {
          if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
          }
        } catch (IllegalStateException ignored) {
        }
        record.release();
      }
    }
  }

  private void fail(String message) {
    boolean wasRunning = this.running;
    this.running = false;
    Function2<Companion, String, Object> errorCb = this.onError;
    if (wasRunning && errorCb != null) {
      errorCb.invoke(Companion, message);
    }
  }

  /** RMS of the frame's samples, scaled so that loud speech (RMS 8000) reaches 1. */
  static float level(byte[] frame) {
    double sum = 0;
    int samples = frame.length / 2;
    for (int i = 0; i + 1 < frame.length; i += 2) {
      int s = (short) ((frame[i] & 0xFF) | (frame[i + 1] << 8));
      sum += (double) s * s;
    }
    double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
    return (float) Math.min(1.0, rms / 8000.0);
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
