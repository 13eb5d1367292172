package unnamed

import androidx.room.withTransaction
import app.norverio.core.data.db.NorverioDatabase

// MoveCoroutine.kt's other two functions, split off from it with their lines kept: the writer and the connection
// animation classes they read (WriteTarget, DatabaseWriter, ConnectionKind, MotionSettings, FloatAnimator, ...) have
// no file. The channel move (moveCoroutine) is built in src.

suspend fun writeInTransaction(
    target: WriteTarget,
    source: WriteSource,
    writer: DatabaseWriter,
    name: String,
    items: List<*>,
    replace: Boolean
): WriteResult {
    val database = writer.database as NorverioDatabase
    // All items are written in one Room transaction, so a throwing write rolls back every item.
    return database.withTransaction {
        writer.write(target, source, name, items, replace)
    }
}

suspend fun animateConnectionChange(
    state: ConnectionKind?,
    motion: MotionSettings,
    animator: FloatAnimator,
    lastState: StateHolder<ConnectionKind?>,
    justConnected: StateHolder<Boolean>
) {
    // justConnected is true only on the call where the state changes to CONNECTED, and is cleared
    // on any other call.
    val changed = state != lastState.value
    justConnected.value = changed && state == ConnectionKind.CONNECTED
    lastState.value = state
    // A repeated or null state leaves the animator where it was.
    if (!changed || state == null) {
        return
    }
    if (!motion.animationsEnabled) {
        animator.snapTo(1.0f)
        return
    }
    animator.snapTo(0.0f)
    // Each change restarts the animation from 0 and runs it to 1 over 200 ms.
    animator.animateTo(1.0f, motion.spec(200, Easings.DEFAULT))
}
