/*
 * Extends the WAV recorder so each captured PCM frame goes first to the base class's frame
 * callback, which writes it to the file, and then to an optional observer. The observer can be set
 * or cleared at any time, and errors it throws are logged and swallowed so frames keep reaching
 * the file.
 */
package audio.recorder;

import kotlin.Unit;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PcmTapWavRecorder extends WavRecorder {
  public static final Companion Companion = new Companion(null);
  public volatile Function1 pcmObserver;

  public PcmTapWavRecorder(Context appContext) {
    super(appContext);
    Intrinsics.checkNotNullParameter(appContext, "appContext");
  }

  /**
   * The base callback runs first and is not guarded, so an error it throws skips the observer. The
   * volatile field is read once into a local, so a concurrent clear cannot null it between the
   * check and the call.
   */
  public static final Unit dispatchFrame(Function1 tap, PcmTapWavRecorder recorder, byte[] frame) {
    Intrinsics.checkNotNullParameter(frame, "frame");
    if (tap != null) {
      tap.invoke(frame);
    }
    Function1 observer = recorder.pcmObserver;
    if (observer != null) {
      try {
        observer.invoke(frame);
      } catch (Throwable e) {
        Log.w("PcmTapWavRecorder", "pcmObserver threw: " + e.getMessage());
      }
    }
    return Unit.INSTANCE;
  }

  /**
   * super reinstalls a fresh frame callback on every start, so the captured tap is the base writer
   * callback and wrappers do not pile up across repeated starts.
   */
  @Override
  public void installCallbacks() {
    super.installCallbacks();
    // Chain the frame callback installed by the base class with the observer tap
    final Function1 tap = getAudioEngine().getOnFrame();
    getAudioEngine().setOnFrame(frame -> dispatchFrame(tap, this, frame));
  }

  /**
   * Passing null turns the observer off; frames still go to the file.
   */
  public final void setPcmObserver(Function1 observer) {
    this.pcmObserver = observer;
  }

  public static final class Companion {
    public Companion() {
    }
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
