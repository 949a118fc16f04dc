/*
 * Streams raw PCM bytes into a file and, on close, writes the 44-byte RIFF/WAVE header in front of
 * them. The constructor reserves the header region, and writePcm appends frames after it and
 * counts their bytes. close seeks back to offset 0 to fill in sizes taken from that count. A
 * single lock serializes writePcm and close, and the closed flag turns later writes into no-ops.
 */
package audio.recorder;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.text.Charsets;

public final class WavWriter implements Closeable {
  public static final Companion Companion = new Companion(null);
  public static final byte[] RIFF_TAG = "RIFF".getBytes(Charsets.US_ASCII);
  public static final byte[] WAVE_TAG = "WAVE".getBytes(Charsets.US_ASCII);
  public static final byte[] FMT_TAG = "fmt ".getBytes(Charsets.US_ASCII);
  public static final byte[] DATA_TAG = "data".getBytes(Charsets.US_ASCII);
  public final RandomAccessFile file;
  /**
   * Count of PCM bytes after the header; it becomes the data chunk size and feeds the RIFF size.
   */
  public long bytesWritten;
  public boolean closed;
  public final Object lock;

  public WavWriter(File file) throws IOException {
    Intrinsics.checkNotNullParameter(file, "file");
    this.file = new RandomAccessFile(file, "rw");
    this.lock = new Object();
    // Reserve space for the 44-byte header, filled in on close
    this.file.write(new byte[44]);
  }

  public final byte[] toLittleEndianShort(int value) {
    // Keeps only the low 16 bits of value, written low byte first.
    byte[] bytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) value).array();
    Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
    return bytes;
  }

  public final byte[] toLittleEndianInt(int value) {
    byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
    return bytes;
  }

  /**
   * IO errors are rethrown unchecked through sneakyThrow, so callers such as onFrame can receive
   * an IOException that no throws clause declares.
   */
  public final void writePcm(byte[] pcm) {
    try {
      Intrinsics.checkNotNullParameter(pcm, "pcm");
      synchronized (this.lock) {
        if (!this.closed) {
          this.file.write(pcm);
          this.bytesWritten += (long) pcm.length;
        }
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  public void close() throws IOException {
    synchronized (this.lock) {
      if (!this.closed) {
        // closed is set before any header write, so even a failed header write leaves the writer
        // closed, and the finally block still releases the file handle.
        this.closed = true;
        long headerSize = 44;
        try {
          // RIFF size is the total file length minus the 8-byte RIFF tag and size field; for
          // example, 32000 PCM bytes give 44 + 32000 - 8 = 32036.
          int riffSize = (int) (headerSize + this.bytesWritten - 8);
          this.file.seek(0L);
          this.file.write(RIFF_TAG);
          this.file.write(toLittleEndianInt(riffSize));
          this.file.write(WAVE_TAG);
          this.file.write(FMT_TAG);
          // The fmt chunk body for plain PCM is 16 bytes long.
          this.file.write(toLittleEndianInt(16));
          // PCM format, mono
          this.file.write(toLittleEndianShort(1));
          this.file.write(toLittleEndianShort(1));
          // 16 kHz sample rate, byte rate
          this.file.write(toLittleEndianInt(AudioRecorder.SAMPLE_RATE));
          this.file.write(toLittleEndianInt(32000));
          // block align, bits per sample
          this.file.write(toLittleEndianShort(2));
          this.file.write(toLittleEndianShort(16));
          this.file.write(DATA_TAG);
          this.file.write(toLittleEndianInt((int) this.bytesWritten));
        } finally {
          try {
            this.file.close();
          } catch (Throwable th) {
          }
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {
    public Companion() {
    }
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
