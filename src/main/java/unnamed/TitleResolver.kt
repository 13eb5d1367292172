package unnamed

/** The title an entry is shown under: the panel's name without its surrounding blanks. */
class TitleResolver {
    fun resolve(categoryId: String?, rule: CategoryRule, name: String?, options: ProviderOptions?, tokens: Set<*>): String =
        name?.trim() ?: ""
}
