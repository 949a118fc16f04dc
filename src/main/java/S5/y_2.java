package S5;

import com.renvoro.niateams.data.BackendConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** okhttp3.OkHttpClient under its shrunk name: holds the real one. */
public final class y_2 {
    public final OkHttpClient real;

    y_2(OkHttpClient real) {
        this.real = real;
    }

    /** newCall. */
    public e_2 a(A_2 request) {
        return new e_2(this.real.newCall(request.real));
    }

    /** OkHttpClient.Builder; like every client of the app, it sends the code's hosts where BackendConfig says. */
    public static final class a_2 {
        private final OkHttpClient.Builder real = new OkHttpClient.Builder().addInterceptor(BackendConfig.INSTANCE.getHostRewrite());

        /** connectTimeout. */
        public a_2 e(long timeout, TimeUnit unit) {
            this.real.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout. */
        public a_2 M(long timeout, TimeUnit unit) {
            this.real.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout. */
        public a_2 N(long timeout, TimeUnit unit) {
            this.real.writeTimeout(timeout, unit);
            return this;
        }

        /** build. */
        public y_2 b() {
            return new y_2(this.real.build());
        }
    }
}
