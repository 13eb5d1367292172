package unnamed

import androidx.room.util.appendPlaceholders

// The SQL text steps VodRepository builds its film queries with: each appends to one builder and
// reports how many list values it left placeholders for, so the bind order can follow.

internal fun startQuery(dao: FilmQueryRepository, head: String): StringBuilder = StringBuilder().append(head)

internal fun appendPlaceholdersThen(values: List<*>, builder: StringBuilder, tail: String): Int {
    val count = values.size
    appendPlaceholders(builder, count)
    builder.append(tail)
    return count
}

internal fun appendPlaceholdersAndBuild(values: List<*>, builder: StringBuilder, tail: String): String {
    appendPlaceholders(builder, values.size)
    return builder.append(tail).toString()
}

internal fun appendPlaceholdersWith(
    values: List<*>, builder: StringBuilder, first: String, second: String, third: String,
): Int {
    val count = values.size
    appendPlaceholders(builder, count)
    builder.append(first).append(second).append(third)
    return count
}

internal fun appendAll(builder: StringBuilder, vararg parts: String) {
    for (part in parts) builder.append(part)
}

internal fun appendAndBuild(builder: StringBuilder, vararg parts: String): String {
    for (part in parts) builder.append(part)
    return builder.toString()
}
