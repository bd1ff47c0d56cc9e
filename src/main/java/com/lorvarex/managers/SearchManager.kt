package com.lorvarex.managers

import app.networking.callbacks.PrefixFirstComparator
import com.lorvarex.util.Util

/**
 * The mode is shared state that every call to performFiltering overwrites. Read it after a call to
 * learn which pass produced that call's result.
 */
object SearchManager {
    @JvmField
    var searchMode = SearchMode.Normal

    /**
     * Normal means the substring pass matched or the query was blank. Fuzzy means the scored pass
     * matched. Empty means neither pass matched.
     */
    enum class SearchMode {
        Normal,
        Fuzzy,
        Empty,
    }

    /**
     * Returns the items that contain the cleaned query. If none do, it returns the items that pass
     * the fuzzy score. Otherwise it returns an empty list. A null query returns empty without
     * changing searchMode.
     */
    fun performFiltering(
        query: String?,
        items: List<String>,
        ignoreCase: Boolean = true
    ): List<String> {
        if (query == null) return emptyList()

        searchMode = SearchMode.Normal
        val charSequence = query.replace(Util.nonAlphanumericPattern.toRegex(), "")

        // A query made only of stripped characters matches nothing.
        if (charSequence.isEmpty()) {
            searchMode = SearchMode.Normal
        } else {
            if (searchMode == SearchMode.Normal) {
                val filteredList = ArrayList<String>()
                for (item in items) {
                    if (ignoreCase) {
                        if (item.contains(charSequence, ignoreCase = true)) {
                            filteredList.add(item)
                        }
                    } else {
                        if (item.contains(charSequence, ignoreCase = false)) {
                            filteredList.add(item)
                        }
                    }
                }
                // The comparator gets the same case rule that was used for matching.
                filteredList.sortWith(PrefixFirstComparator(charSequence, ignoreCase))

                // No substring hit falls through to the fuzzy pass within the same call.
                if (filteredList.isEmpty()) {
                    searchMode = SearchMode.Fuzzy
                } else {
                    return filteredList
                }
            }

            if (searchMode == SearchMode.Fuzzy) {
                val lowThreshold = 0.2
                val sortedList: MutableList<Pair<String, Double>> = ArrayList()
                for (item in items) {
                    val score = fuzzyScore(item, charSequence, ignoreCase)
                    // The threshold is exclusive. A miss on the first character scores
                    // (0.3*ratio + 0.3)/2, so it is dropped when the length ratio is below 1/3.
                    if (score > lowThreshold) {
                        sortedList.add(Pair(item, score))
                    }
                }
                if (sortedList.size > 1) {
                    // sortByDescending puts higher scores first.
                    sortedList.sortByDescending { it.second }
                }
                val filteredList = sortedList.map { it.first }

                if (filteredList.isEmpty()) {
                    searchMode = SearchMode.Empty
                } else {
                    return filteredList
                }
            }
        }

        return emptyList()
    }

    // Scores how closely the string matches the search string, between 0.0 and 1.0
    private fun fuzzyScore(string: String, searchString: String, ignoreCase: Boolean): Double {
        if (searchString.isEmpty()) return 0.0
        if (string.equals(searchString, ignoreCase)) return 1.0

        var i: Int
        var chunkScore: Double

        var searchStringLength = searchString.length
        var stringRemaining = string
        var totalScore = 0.0
        var first = false
        i = 0

        // Score each search character by where it is found in the rest of the string.
        while (i < searchStringLength) {
            i += 1
            // Each step takes one character as a String, so indexOf matches it as a substring.
            val char = searchString.substring(i - 1, i)

            // The search resumes after the previous hit, so search characters must appear in
            // order.
            val index = stringRemaining.indexOf(char, ignoreCase = ignoreCase)

            if (index == -1) {
                // A character is missing: only a close edit distance keeps a partial score, otherwise no match.
                if (levenshteinDistance(string, searchString, ignoreCase) <= 3) {
                    totalScore += 0.3
                    break
                }
                return 0.0
            } else {
                // If the search character is the first character of the remaining string it receives a higher score.
                if (index == 0) {
                    chunkScore = 0.8
                    if (i == 1) {
                        first = true
                    }
                } else {// The character was found further along the remaining string
                    // The match is past index 0, so this takes the single character before it. A
                    // whitespace character there means the match starts a word and scores 1.0.
                    val beginsWord = stringRemaining.substring(index -1, index -1 + 1)
                    if (beginsWord.isBlank()) { chunkScore = 1.0 } else chunkScore = 0.2
                }
            }
            totalScore += chunkScore

            // Update the string to only contain the remainder of the string (after the found character)
            if (index + 1 <= stringRemaining.length) {
                // The index is always below the length here, so this holds. The remainder may
                // become empty.
                stringRemaining = stringRemaining.substring(index + 1)
            }

            if (i >= searchStringLength) {
                break
            }
        }

        // Average/increase our score
        var score = (totalScore.toFloat() * (searchString.length.toFloat() / string.length) + totalScore) / 2

        // Bonus when the first search character starts the string
        if (first) {
            // The bonus applies only while the score stays below 1. "ab" in "abc" gives chunks
            // 0.8+0.8 = 1.6 and ratio 2/3, so the score already passes 1 and gets no bonus.
            if (score + 0.15 < 1) { score += 0.15 }
        }
        // A search at least as long as the item can exceed 1. "abcd" vs "abc" gives 2.4+0.3 = 2.7,
        // ratio 4/3, score 3.15, capped to 1.0.
        if (score > 1) score = 1.0
        return score

    }

    // Edit distance between the two strings, keeping only two rows of the table
    private fun levenshteinDistance(string: String, searchString: String, ignoreCase: Boolean): Int {
        // Columns follow string and rows follow searchString. Two rows are swapped instead of
        // allocating a new one per row.
        val width = string.length + 1
        var current = IntArray(width) { it }
        var previous = IntArray(width)
        for (row in 1..searchString.length) {
            val swap = previous
            previous = current
            current = swap
            // Column 0 is the cost of deleting the first row characters.
            current[0] = row
            for (column in 1 until width) {
                val cost = if (string[column - 1].equals(searchString[row - 1], ignoreCase)) 0 else 1
                current[column] = minOf(minOf(previous[column] + 1, current[column - 1] + 1), previous[column - 1] + cost)
            }
        }
        // An empty searchString returns string.length.
        return current[width - 1]
    }
}
