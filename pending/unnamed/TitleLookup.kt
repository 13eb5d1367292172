package unnamed

// Suspend block that looks up the query and stores the result in the holder:
// mode 0 through the search source, any other mode through the catalog.
class TitleLookup(
  private val
      holder:
          Holder2,
  private val
      repository:
          HomeViewModel,
  private val
      query:
          String,
  private val
      mode:
          Byte,
) : suspend () -> Any? {
  /**
   * Both lookups return Unit; the result reaches callers only through the holder.
   */
  suspend fun lookupSearch(): Any {
    val search =
        repository.search
    holder.value =
        search.fetchSearchResults(query)
    return kotlin.Unit
  }

  suspend fun lookupList(): Any {
    val catalog =
        repository.catalog
    val list =
        listOf(query)
    // An empty catalog result stores null in the holder.
    holder.value =
        catalog.fetch(list).firstOrNull()
    return kotlin.Unit
  }

  override suspend fun invoke(): Any? =
      when (mode == 0.toByte()) {
        true -> lookupSearch()
        else -> lookupList()
      }
}
