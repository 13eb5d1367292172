package unnamed

/** Hands the fill repository the app's fill settings host. */
object FillEndpointModule {
    fun endpoint(): FillEndpoint = FillEndpoint.INSTANCE
}
