package S5;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** okhttp3.Call under its shrunk name: holds the real one. */
public final class e_2 {
    public final Call real;

    e_2(Call real) {
        this.real = real;
    }

    /** enqueue. */
    public void v(f_2 callback) {
        this.real.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.a(e_2.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.b(e_2.this, new C_2(response));
            }
        });
    }

    public void cancel() {
        this.real.cancel();
    }
}
