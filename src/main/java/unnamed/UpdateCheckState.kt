package unnamed

/**
 * What the update store holds: when the manifest was last checked, and the stored manifest
 * offering an update, or null when none is stored or it failed validation.
 */
data class UpdateCheckState(
    val lastCheckedAt: Long?,
    val manifest: UpdateManifest?,
)
