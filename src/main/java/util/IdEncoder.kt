package util

/**
 * Turns an id into the part of a test tag that names the item: every character other than a letter, a digit, '-' or
 * '_' becomes '_'. Ids that differ only in such characters give the same tag.
 */
object IdEncoder {
    /**
     * The '-' at the end of the class is literal: "a.b/c" becomes "a_b_c".
     */
    private val unsafe = Regex("[^A-Za-z0-9_-]")

    @JvmStatic
    fun encode(id: String): String = id.replace(unsafe, "_")
}
