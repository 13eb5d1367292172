package unnamed

// The sections of the phone's film and series pages, as the VOD gateway (ContentRepository2.sectionKey and
// seriesSectionKey) names them; their own files were lost. A section's key is the tab key the phone's routes carry.

/** A section of the phone's films page. */
sealed interface FilmSection {
    fun key(): String
}

/** The films the user is watching. */
object FilmContinueSection : FilmSection {
    override fun key(): String = "continue"
}

/** The films added lately. */
object FilmNewSection : FilmSection {
    override fun key(): String = "new"
}

/** Every film. */
object FilmAllSection : FilmSection {
    override fun key(): String = "all"
}

/** The films of no other section. */
object FilmOtherSection : FilmSection {
    override fun key(): String = "other"
}

/** The browse section (the page's tab list). */
object FilmBrowseSection : FilmSection {
    override fun key(): String = "browse"
}

/** The films the user moved to another tab. */
object FilmMovedSection : FilmSection {
    override fun key(): String = "moved"
}

/** The films the user hid. */
object FilmHiddenSection : FilmSection {
    override fun key(): String = "hidden"
}

/** A tab of the catalogue (a genre, the classics, religion, ...), by its tab key. */
data class FilmCategorySection(val tab: String) : FilmSection {
    override fun key(): String = tab
}

/** A provider-category group, by its tab key. */
data class FilmGroupSection(val tab: String) : FilmSection {
    override fun key(): String = tab
}

/** One of the user's own categories (user_category id). */
data class FilmUserSection(val id: Long) : FilmSection {
    override fun key(): String = CategoryKeys.userCategoryKey(id)
}

/** A section of the phone's series page. */
sealed interface SeriesSection {
    fun key(): String
}

/** The series the user is watching. */
object SeriesContinueSection : SeriesSection {
    override fun key(): String = "continue"
}

/** The series changed lately. */
object SeriesNewSection : SeriesSection {
    override fun key(): String = "new"
}

/** Every series. */
object SeriesAllSection : SeriesSection {
    override fun key(): String = "all"
}

/** The series of no other section. */
object SeriesOtherSection : SeriesSection {
    override fun key(): String = "other"
}

/** The browse section (the page's tab list). */
object SeriesBrowseSection : SeriesSection {
    override fun key(): String = "browse"
}

/** The series the user moved to another tab. */
object SeriesMovedSection : SeriesSection {
    override fun key(): String = "moved"
}

/** The series the user hid. */
object SeriesHiddenSection : SeriesSection {
    override fun key(): String = "hidden"
}

/** A tab of the catalogue, by its tab key. */
data class SeriesCategorySection(val tab: String) : SeriesSection {
    override fun key(): String = tab
}

/** A provider-category group, by its tab key. */
data class SeriesGroupSection(val tab: String) : SeriesSection {
    override fun key(): String = tab
}

/** One of the user's own categories (user_category id). */
data class SeriesUserSection(val id: Long) : SeriesSection {
    override fun key(): String = CategoryKeys.userCategoryKey(id)
}
