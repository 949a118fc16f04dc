package S5;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** okhttp3.Response under its shrunk name: holds the real one. */
public final class C_2 implements Closeable {
    public final Response real;

    C_2(Response real) {
        this.real = real;
    }

    /** body. */
    public D_2 a() {
        ResponseBody body = this.real.body();
        return body == null ? null : new D_2(body);
    }

    /** isSuccessful. */
    public boolean D() {
        return this.real.isSuccessful();
    }

    /** code. */
    public int g() {
        return this.real.code();
    }

    @Override
    public void close() {
        this.real.close();
    }
}
