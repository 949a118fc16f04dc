package H;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListScope;
import i0.Shrunk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** LazyListScope under its shrunk name; b is items(count, key, contentType, itemContent). */
public final class K_2 implements i0.Wrapped {
    public final LazyListScope real;

    public K_2(LazyListScope real) {
        this.real = real;
    }

    @Override
    public Object unwrap() {
        return real;
    }

    public void b(int count, Function1 key, Function1 contentType, Object itemContent) {
        real.items(count, key, contentType, (Function4) Shrunk.real(itemContent));
    }
}
