package unnamed

import java.util.UUID

/**
 * A draft (not a first-commit file) of the browse's lost session ids: a browse model that has a sections
 * sync client takes a new random id for its session (VodBrowseModel.sessionId).
 */
object SessionIds {
    fun next(): String = UUID.randomUUID().toString()
}
