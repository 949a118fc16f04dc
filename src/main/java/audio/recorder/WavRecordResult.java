/*
 * Immutable description of a finished recording: the absolute file path, elapsed time, MIME type
 * and the capture start time in epoch milliseconds. WavRecorder.stop builds it only when a kept
 * file remains. Equality, hashing and the text form cover all four fields.
 */
package audio.recorder;

import kotlin.jvm.internal.Intrinsics;

public final class WavRecordResult {
  public final String wavPath;
  public final long durationMs;
  public final String mimeType;
  /**
   * Holds the moment capture started, not the moment the file was finalized.
   */
  public final long recordedAtEpochMs;

  public WavRecordResult(String wavPath, long durationMs, String mimeType, long recordedAtEpochMs) {
    Intrinsics.checkNotNullParameter(wavPath, "wavPath");
    Intrinsics.checkNotNullParameter(mimeType, "mimeType");
    this.wavPath = wavPath;
    this.durationMs = durationMs;
    this.mimeType = mimeType;
    this.recordedAtEpochMs = recordedAtEpochMs;
  }

  public final long getDurationMs() {
    return this.durationMs;
  }

  public final long getRecordedAtEpochMs() {
    return this.recordedAtEpochMs;
  }

  public final String getWavPath() {
    return this.wavPath;
  }

  /**
   * Fields are compared in declaration order: longs by value, strings with null-tolerant equality,
   * although the constructor rejects null strings.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WavRecordResult)) {
      return false;
    }
    WavRecordResult that = (WavRecordResult) obj;
    if (!Intrinsics.areEqual(this.wavPath, that.wavPath)) {
      return false;
    }
    if (this.durationMs != that.durationMs) {
      return false;
    }
    if (!Intrinsics.areEqual(this.mimeType, that.mimeType)) {
      return false;
    }
    if (this.recordedAtEpochMs != that.recordedAtEpochMs) {
      return false;
    }
    return true;
  }

  /**
   * Combines the four fields with the usual 31 multiplier, in the same order that equals compares
   * them, so equal results hash alike.
   */
  public int hashCode() {
    return ((((this.wavPath.hashCode() * 31) + Long.hashCode(this.durationMs)) * 31) + this.mimeType.hashCode()) * 31 + Long.hashCode(this.recordedAtEpochMs);
  }

  public String toString() {
    return "WavRecordResult(wavPath=" + this.wavPath + ", durationMs=" + this.durationMs + ", mimeType=" + this.mimeType + ", recordedAtEpochMs=" + this.recordedAtEpochMs + ")";
  }
}
