package unnamed

/** What an import run was, as its log line names it ([label]): a source's import or a refresh. */
enum class ImportKind(val label: String) {
    IMPORT("import"),
    REFRESH("refresh"),
}
