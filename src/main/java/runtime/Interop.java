package runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * What the adapters for Java share: the modifier to hand on, and handles on the real composable functions whose JVM
 * names Java can't write (Kotlin adds a hash to the names of functions with value-class parameters, e.g.
 * {@code Text--4IGK_g}).
 */
public final class Interop {
    private Interop() {
    }

    /** The modifier to hand on: the real one, or Modifier itself where the caller gave none. */
    public static androidx.compose.ui.Modifier modifier(androidx.compose.ui.Modifier modifier) {
        // Modifier.Companion is the empty modifier, so a null argument adds nothing to the chain.
        return modifier == null ? androidx.compose.ui.Modifier.Companion : modifier;
    }

    /** The static method {@code name} of {@code owner} whose first parameter is {@code first}. */
    public static MethodHandle find(Class<?> owner, String name, Class<?> first) {
        // The first method whose name and first parameter type both match is taken.
        // getDeclaredMethods has no fixed order.
        for (Method method : owner.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length > 0 && types[0] == first) {
                try {
                    // publicLookup reaches public members only. A failure here becomes
                    // IllegalStateException.
                    return MethodHandles.publicLookup().unreflect(method);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No " + owner.getName() + "." + name + "(" + first.getName() + ", ...)");
    }

    /** Calls a handle from {@link #find}; its exceptions pass through unchanged. */
    public static Object call(MethodHandle handle, Object... args) {
        try {
            return handle.invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions pass through as they are. Only checked ones are wrapped.
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
