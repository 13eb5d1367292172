package unnamed

/** Import run [id] is going on (the Importing screen's "importing"). */
data class ImportStarted(val id: Long) : NetworkEvent {
    override fun provide(): Long? = id
}
