/*
 * Emits the repository's search results for id and query, as MOVIES when mode is 0 and SERIES
 * otherwise.
 */
package unnamed

public suspend fun SearchMediaCoroutine(mode: Byte, collector: Emitter, id: Long, query: String, repository: ProgrammeRepository) {
  var kind: ContentType

  if (mode == 0.toByte()) {
    kind = ContentType.MOVIES
  } else {
    kind = ContentType.SERIES
  }

  collector.emit(repository.search(id, query, kind))
}
