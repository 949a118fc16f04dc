package app

import org.junit.Assert.assertEquals
import org.junit.Test

class PathEncoderTest {
    @Test
    fun encodesEachSegmentAndKeepsTheSlashes() {
        assertEquals("/docs/a%20b/c%2Bd%26e.md", PathEncoder.encodePath("/docs/a b/c+d&e.md"))
        // Empty segments are kept, so the double slash and the trailing slash come back as given.
        assertEquals("%E8%AE%BE%E8%AE%A1//x/", PathEncoder.encodePath("设计//x/"))
    }
}
