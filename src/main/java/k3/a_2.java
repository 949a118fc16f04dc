package k3;

/** The test-tag id encoder under its shrunk name: util.IdEncoder. */
public final class a_2 {
    private a_2() {
    }

    public static String a(String id) {
        return util.IdEncoder.encode(id);
    }
}
