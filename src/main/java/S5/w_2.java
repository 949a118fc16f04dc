package S5;

import okhttp3.MediaType;

/** okhttp3.MediaType under its shrunk name: holds the real one. */
public final class w_2 {
    /** MediaType.Companion. */
    public static final a_2 e = new a_2();
    public final MediaType real;

    w_2(MediaType real) {
        this.real = real;
    }

    public static final class a_2 {
        private a_2() {
        }

        /** MediaType.get(string). */
        public w_2 a(String mediaType) {
            return new w_2(MediaType.get(mediaType));
        }
    }
}
