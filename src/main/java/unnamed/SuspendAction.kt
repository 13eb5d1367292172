package unnamed

/** A suspending action of no argument; its callers name the call run or perform. */
fun interface SuspendAction {
    suspend fun run()

    suspend fun perform() = run()
}
