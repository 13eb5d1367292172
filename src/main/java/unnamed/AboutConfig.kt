/*
 * Gives the About screen its release rows and licence summary: content composes the app label,
 * version name and licence state into an AboutEntry, and label joins the licence names.
 */
package unnamed

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.norverio.R

/**
 * This build's about config (the flavour's, which the first commit provides nowhere): the release rows are the app's
 * name and version, and its licence state as [subscriptions] holds it; the licences' summary names
 * [AboutScreen.LICENCES].
 */
class AboutConfig(@JvmField val subscriptions: SubscriptionManager) : ConfigProvider {
    override fun content(entryGate: Boolean, onBack: Supplier2<*>, dismiss: Supplier2<*>, composer: Composer): AboutEntry {
        // Set only inside the compose block; the non-null assertion on return needs that block to
        // have run.
        var entry: AboutEntry? = null
        compose(composer) {
            val context = LocalContext.current
            // Collecting the state recomposes the entry whenever the entitlement changes.
            val entitlement by subscriptions.state.collectAsState()
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName shows as an empty version.
            entry = AboutEntry(
                context.applicationInfo.loadLabel(context.packageManager).toString(),
                stringResource(R.string.about_version, info.versionName ?: ""),
                licenceState(entitlement),
            )
        }
        return entry!!
    }

    /**
     * Two entries named Media3 and Ktor give "Media3, Ktor".
     */
    override fun label(composer: Composer): String = AboutScreen.LICENCES.joinToString(", ") { it.name }

    private companion object {
        /**
         * Lifetime and subscription read as unlocked, active and expiring as a trial with days
         * left; any unlisted type reads as locked.
         */
        @androidx.compose.runtime.Composable
        fun licenceState(entitlement: Entitlement): String = when (entitlement) {
            is LifetimeEntitlement, is SubscriptionEntitlement -> stringResource(R.string.about_licence_unlocked)
            is ActiveEntitlement -> stringResource(R.string.about_licence_trial, entitlement.daysLeft)
            is ExpiringEntitlement -> stringResource(R.string.about_licence_trial, entitlement.daysLeft)
            is ExpiredEntitlement -> stringResource(R.string.su_title_expired)
            is Initializing -> stringResource(R.string.trial_start_checking)
            else -> stringResource(R.string.about_licence_locked)
        }
    }
}
