/*
 * Navigates to tabs only when tabs is nonzero, the mode is already Tabs and the scope is enabled.
 */
package unnamed

internal suspend fun TvNavigationController.switchToTabsIfNeeded(tabs: Int) {
    if (tabs != 0 && mode == Scope.Tabs && scope.enabled) {
        navigate(Scope.Tabs)
    }
}
