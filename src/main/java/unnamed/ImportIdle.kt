package unnamed

/** An import run that has not reported yet, or no run at all: it has no id. */
data object ImportIdle : NetworkEvent {
    override fun provide(): Long? = null
}
