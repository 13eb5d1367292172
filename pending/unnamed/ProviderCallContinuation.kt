/*
 * Variants 0 and 2 load and store analytics for the key and return Unit; all others return
 * settings records.
 */
package unnamed

internal suspend fun runProviderCall(variant: Int, host: PlayerHost, params: BootParams): Any? {
    when (variant) {
        0, 2 -> {
            host.analytics.loadAndStore(params.key)
            return Unit
        }

        else -> {
            return host.settings.queryRecords(params.key)
        }
    }
}
