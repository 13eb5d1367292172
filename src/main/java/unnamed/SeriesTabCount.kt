package unnamed

/** A row of SeriesDao.countCardsPerTab: a tab key with its count of distinct cards. */
data class SeriesTabCount(
    val tabKey: String,
    val count: Int,
)
