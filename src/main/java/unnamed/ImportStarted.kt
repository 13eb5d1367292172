package unnamed

/** Import run [id] is going on (the Importing screen's "importing"), having read [count] entries so far. */
data class ImportStarted(val id: Long, val count: Int = 0) : NetworkEvent {
    override fun provide(): Long? = id
}
