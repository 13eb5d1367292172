@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

/**
 * A guide channel id without its feed suffix: the text before the first '@' when '@' is not at the
 * start, so "news@hd" gives "news". NameIndex looks a name up as given, then in this form (the
 * same cut its source pass makes before the exact and alternate tables).
 */
fun stripSuffix(id: String): String {
    val at = id.indexOf('@')
    return if (at > 0) id.substring(0, at) else id
}
