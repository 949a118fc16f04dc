package S5;

import java.io.File;

import okhttp3.RequestBody;

/** okhttp3.RequestBody under its shrunk name: holds the real one. */
public class B_2 {
    /** RequestBody.Companion. */
    public static final a_2 a = new a_2();
    public final RequestBody real;

    B_2(RequestBody real) {
        this.real = real;
    }

    public static final class a_2 {
        private a_2() {
        }

        /** RequestBody.create(file, contentType). */
        public B_2 a(File file, w_2 contentType) {
            return new B_2(RequestBody.create(file, contentType.real));
        }
    }
}
