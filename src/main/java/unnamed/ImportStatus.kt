package unnamed

/** The import state a screen offers from: any source stored, whether the active one's import can resume, and a recovery under way. */
data class ImportStatus(val hasImports: Boolean, val canResume: Boolean, val recovering: Boolean)
