package app

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NameMatcherTest {
    private val matcher = NameMatcher.INSTANCE

    @Test
    fun matchesHanNamesByPinyinAndInitials() {
        assertTrue(matcher.matchesQuery("张三丰", "zhangsan"))
        assertTrue(matcher.matchesQuery("张三丰", "zsf"))
        assertTrue(matcher.matchesQuery("张三丰", "三丰"))
        assertFalse(matcher.matchesQuery("张三丰", "lisi"))
    }

    @Test
    fun latinNamesMatchCaseInsensitivelyOnly() {
        assertTrue(matcher.matchesQuery("Alice Wong", "WONG"))
        // Only Han names match by initials. For a Latin name, "aw" fails.
        assertFalse(matcher.matchesQuery("Alice Wong", "aw"))
        // An empty query matches every name.
        assertTrue(matcher.matchesQuery("Alice Wong", ""))
    }
}
