/*
 * Saves playback progress for a film under the latest page record's key, then reports completion.
 * The duration comes from the given value or, failing that, from stored progress. A play that
 * starts from the beginning always counts as finished, and a resumed play counts only near its
 * end. The finished flag is saved with the progress and, when set, notifies the listener.
 */
package unnamed

public class FilmFetchJob(private val tracker: PlaybackTracker, private val title: String, private val offset: Long, private val maxDuration: Long?, private val fromStart: Boolean, private val lastPlayed: Long) {
  public suspend operator fun invoke() {
    val movieType: ContentType = ContentType.MOVIES
    var eligible: Boolean = true
    val movie: PageRecord = this.tracker.records.getLatestEntry() ?: return
    val videoData: ByteArray = movie.key ?: return
    val epgRepository: ProgressDao = this.tracker.database.progressDao()
    val epgEntry: PlaybackProgress? = epgRepository.find(videoData, "film", this.title)
    /**
     * Normalized offset (>= 0).
     */
    val rawPosition: Long = if (this.offset < 0L) 0L else this.offset
    /**
     * Duration, if known and positive.
     */
    var rawDuration: Long? = this.maxDuration?.let { if (it > 0L) it else null }
    var prevDuration: Long? = rawDuration
    // The stored duration is used only when the given one is missing or not positive, and a stored
    // value of zero or less leaves the duration unknown.
    if (rawDuration == null) {
      if (epgEntry != null) {
        val epgDuration: Long? = epgEntry.duration
        if (epgDuration != null) {
          if (epgDuration > 0L) {
            prevDuration = epgDuration
          } else {
            prevDuration = null
          }
        }
      }
    }
    if (!this.fromStart) {
      if (prevDuration != null && prevDuration > 0L) {
        val remaining: Long = if (rawPosition >= 0L) rawPosition else 0L
        // A position at or past the duration stays finished. Otherwise the time left must not
        // exceed min(180000, 5% of duration): with duration 1000000 and position 960000, 40000
        // left is under 50000, so it counts.
        if (remaining < prevDuration) {
          val nearEndThreshold: Long = prevDuration - remaining
          /**
           * Threshold for detecting end of movie.
           */
          val dynamicNearEnd: Long = Math.min(180000L, prevDuration * 5L / 100L)
          if (nearEndThreshold > dynamicNearEnd) {
            eligible = false
          }
        }
      } else {
        // With no known duration, a resumed play is never marked finished.
        eligible = false
      }
    }
    val pinCurrent: Boolean = eligible
    this.tracker.database.progressDao().save(
      PlaybackProgress(
        videoData,
        this.title,
        rawPosition,
        prevDuration,
        pinCurrent,
        this.lastPlayed,
      ),
    )
    if (pinCurrent) {
      this.tracker.listener?.notifyFinished(movie.id, movieType)
    }
  }
}
