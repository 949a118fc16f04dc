package S5;

import java.io.IOException;

import okhttp3.ResponseBody;

/** okhttp3.ResponseBody under its shrunk name: holds the real one. */
public final class D_2 {
    public final ResponseBody real;

    D_2(ResponseBody real) {
        this.real = real;
    }

    /** string. */
    public String l() throws IOException {
        return this.real.string();
    }
}
