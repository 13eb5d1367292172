package unnamed

/** The series snapshot's row of every visible series. */
object SeriesAllTag : CategoryKind2 {
    override fun label(): String = "all"

    override fun toString(): String = "All"
}

/** The series snapshot's row of the series changed lately. */
object SeriesNewTag : CategoryKind2 {
    override fun label(): String = "new"

    override fun toString(): String = "New"
}

/** The series snapshot's row of provider-category groups. */
object SeriesGroupsTag : CategoryKind2 {
    override fun label(): String = "groups"

    override fun toString(): String = "Groups"
}

/** The series snapshot's religion row. */
object SeriesReligionTag : CategoryKind2 {
    override fun label(): String = "religion"

    override fun toString(): String = "Religion"
}

/** A series row of one of the user's own categories (user_category id); its key is "~user:" and the id. */
data class SeriesUserTag(val id: Long) : CategoryKind2 {
    override fun label(): String = CategoryKeys.userCategoryKey(id)
}
