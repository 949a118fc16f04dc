package audio.recorder;

import O4.G_2;

import android.content.Context;
import android.util.Log;

import e5.l_2;

import f5.k_2;
import f5.t_2;

public final class PcmTapWavRecorder extends WavRecorder {
  public static final Companion Companion = new Companion(null);
  /**
   * Volatile because it is set from the caller's thread but read on each frame callback; null
   * means no observer.
   */
  public volatile l_2 pcmObserver;

  public PcmTapWavRecorder(Context appContext) {
    super(appContext);
    t_2.g(appContext, "appContext");
  }

  /**
   * Runs the tap the base class installed first, so the frame reaches the WAV file before the
   * observer sees it. An observer that throws is logged and swallowed, so it cannot stop recording
   * or skip the write.
   */
  public static final G_2 dispatchFrame(l_2 tap, PcmTapWavRecorder recorder, byte[] frame) {
    t_2.g(frame, "frame");
    if (tap != null) {
      tap.invoke(frame);
    }
    l_2 observer = recorder.pcmObserver;
    if (observer != null) {
      try {
        observer.invoke(frame);
      } catch (Throwable e) {
        Log.w("PcmTapWavRecorder", "pcmObserver threw: " + e.getMessage());
      }
    }
    return G_2.a;
  }

  @Override
  public void installCallbacks() {
    super.installCallbacks();
    // Chain the frame callback installed by the base class with the observer tap
    final l_2 tap = getAudioEngine().getOnFrame();
    getAudioEngine().setOnFrame(frame -> dispatchFrame(tap, this, (byte[]) frame));
  }

  public final void setPcmObserver(l_2 observer) {
    this.pcmObserver = observer;
  }

  public static final class Companion {
    public Companion() {
    }
    public Companion(k_2 marker) {
      this();
    }
  }
}
