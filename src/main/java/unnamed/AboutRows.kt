package unnamed

/** The about list's fixed rows (DispatchingLambda kind 0 gives each its title and line); the licence rows are [LicenceItem]. */
object PrimaryInfoItem : AboutRow {
    override fun getKey(): String = "about.row.primary"
}

object SecondaryInfoItem : AboutRow {
    override fun getKey(): String = "about.row.secondary"
}

object PrivacyItem : AboutRow {
    override fun getKey(): String = "about.row.privacy"
}

object ProblemsItem : AboutRow {
    override fun getKey(): String = "about.row.problems"
}

object LicenceListItem : AboutRow {
    override fun getKey(): String = "about.row.licences"
}

/** The release the about screen's first rows tell of: its title, subtitle and the second row's subtitle. */
class AboutEntry(@JvmField val title: String?, @JvmField val subtitle: String?, @JvmField val secondarySubtitle: String?)

/**
 * What the about screen shows (ComposeLambdaAdapter kind 2 builds it): the count of problems recorded, the
 * licences' summary and the release rows (null until the flavour's config gives them).
 */
class AboutState(@JvmField val problemCount: Int, @JvmField val licencesSummary: String, @JvmField val release: AboutEntry?)
