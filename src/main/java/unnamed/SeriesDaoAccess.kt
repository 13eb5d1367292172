package unnamed

import androidx.room.RoomDatabase
import app.norverio.core.data.db.NorverioDatabase

// How the series key queries reach the series DAO and its database.

fun NorverioDatabase.searchDao4(): PageCache = seriesDao

val PageCache.db: RoomDatabase get() = database
