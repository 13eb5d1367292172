/*
 * Loads a tile through tileLoader, passing settings twice and false as the last flag.
 */
package unnamed

suspend fun HomeScreenViewModel.prevTile(settings: UserSettings, timestamp: Long, entityType: AccountEntityType, position: Int): Any? {
    return tileLoader.load(settings, timestamp, settings, entityType, position, false)
}
