package unnamed

import app.norverio.core.data.db.NorverioDatabase

/** The DAO of stored VOD moves (the user_move rows). */
fun NorverioDatabase.vodMoveDao(): MoveRepository = vodGenreTextDao
