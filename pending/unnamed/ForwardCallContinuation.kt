/*
 * Forwards every argument unchanged to CallDispatcher.fetchAndCache and returns its result.
 */
package unnamed

suspend fun forwardCall(cache: ReferenceDispatcher, fetcher: CallDispatcher, tag: String, values: List<*>, scope: RequestScope, refresh: Boolean): Any? =
    CallDispatcher.fetchAndCache(cache, fetcher, tag, values, scope, refresh)
