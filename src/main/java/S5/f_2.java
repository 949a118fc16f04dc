package S5;

import java.io.IOException;

/** okhttp3.Callback under its shrunk name. */
public interface f_2 {
    /** onFailure. */
    void a(e_2 call, IOException e);

    /** onResponse. */
    void b(e_2 call, C_2 response);
}
