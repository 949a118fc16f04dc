package S5;

import okhttp3.MultipartBody;

/** okhttp3.MultipartBody under its shrunk name: holds the real one. */
public final class x_2 extends B_2 {
    /** MultipartBody.FORM. */
    public static final w_2 l = new w_2(MultipartBody.FORM);

    x_2(MultipartBody real) {
        super(real);
    }

    /** MultipartBody.Builder. */
    public static final class a_2 {
        private final MultipartBody.Builder real;

        /** Builder(boundary) with the default boundary (bit 1 of mask). */
        public a_2(String boundary, int mask, f5.k_2 marker) {
            this.real = (mask & 1) != 0 ? new MultipartBody.Builder() : new MultipartBody.Builder(boundary);
        }

        /** setType. */
        public a_2 d(w_2 type) {
            this.real.setType(type.real);
            return this;
        }

        /** addFormDataPart(name, filename, body). */
        public a_2 a(String name, String filename, B_2 body) {
            this.real.addFormDataPart(name, filename, body.real);
            return this;
        }

        /** build. */
        public x_2 c() {
            return new x_2(this.real.build());
        }
    }
}
