package unnamed

import android.content.Context

/** Where the import diagnostics read the network's state from: the app's [context] (its ConnectivityManager). */
class ConnectivityChecker(@JvmField val context: Context)
