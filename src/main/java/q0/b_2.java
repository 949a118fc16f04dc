package q0;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * ComposableLambda under its shrunk name: composable content that other shrunk code calls with an {@link i0.m_2}
 * and real Compose with its own composer.
 */
public final class b_2 implements e5.p_2<Object, Object, Object>, e5.q_2<Object, Object, Object, Object>, i0.Wrapped {
    public final ComposableLambda real;

    public b_2(ComposableLambda real) {
        this.real = real;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return real.invoke(i0.m_2.unwrap(composer), (Integer) changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return real.invoke(scope, i0.m_2.unwrap(composer), (Integer) changed);
    }

    @Override
    public Object unwrap() {
        return real;
    }
}
