/*
 * Sorts strings that start with the prefix ahead of all others, and orders each group with
 * compareTo using ignoreCase. The startsWith test is case-sensitive. With prefix "ab", "abz" comes
 * before "aa".
 */
package app.networking.callbacks

class PrefixFirstComparator(private val prefix: String,
                                        private val ignoreCase: Boolean) : Comparator<String> {
    override fun compare(p0: String, p1: String): Int {
        if(p0.startsWith(prefix) && p1.startsWith(prefix)){
            return p0.compareTo(p1,ignoreCase)
        }
        if(p0.startsWith(prefix)) return -1
        if(p1.startsWith(prefix)) return 1
        return p0.compareTo(p1, ignoreCase)
    }
}
