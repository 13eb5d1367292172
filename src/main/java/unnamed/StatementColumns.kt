@file:JvmName("CommonUtils2")
@file:JvmMultifileClass

package unnamed

import androidx.room.util.getColumnIndex as roomColumnIndex
import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

// The column lookups of the query classes, handed on to the served Room utilities.

/** The index of the named result column; throws when the statement has no such column. */
fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
    roomColumnIndexOrThrow(statement, name)

/** The index of the named result column, or -1. */
fun columnIndex(statement: SQLiteStatement, name: String): Int =
    roomColumnIndex(statement, name)
