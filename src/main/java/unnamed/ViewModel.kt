package unnamed

/** The screen state holder the view models extend: androidx.lifecycle's [androidx.lifecycle.ViewModel]. */
typealias ViewModel = androidx.lifecycle.ViewModel
