package S5;

import okhttp3.Request;

/** okhttp3.Request under its shrunk name: holds the real one. */
public final class A_2 {
    public final Request real;

    A_2(Request real) {
        this.real = real;
    }

    /** Request.Builder. */
    public static final class a_2 {
        private final Request.Builder real = new Request.Builder();

        /** url. */
        public a_2 o(String url) {
            this.real.url(url);
            return this;
        }

        /** header. */
        public a_2 f(String name, String value) {
            this.real.header(name, value);
            return this;
        }

        /** post. */
        public a_2 j(B_2 body) {
            this.real.post(body.real);
            return this;
        }

        /** build. */
        public A_2 b() {
            return new A_2(this.real.build());
        }
    }
}
