package i0;

/** A shrunk-name wrapper of a real Compose object; adapters hand {@link #unwrap()} on to the real API. */
public interface Wrapped {
    Object unwrap();
}
