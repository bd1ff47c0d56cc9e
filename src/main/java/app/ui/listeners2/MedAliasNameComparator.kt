/*
 * Orders aliases by name using case-sensitive lexicographic string comparison.
 */
package app.ui.listeners2

import com.lorvarex.struct.Alias

object MedAliasNameComparator : Comparator<Alias> {
    override fun compare(lhs: Alias, rhs: Alias): Int =
        lhs.name.compareTo(rhs.name)
}
