package k3;

/** The test-tag id encoder under another name: sanitize is util.IdEncoder.encode. */
public final class TestTags {
    private TestTags() {
    }

    public static String sanitize(String id) {
        return util.IdEncoder.encode(id);
    }
}
