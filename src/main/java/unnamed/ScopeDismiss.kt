package unnamed

import androidx.navigation.NavController

/**
 * A close action of the About destination (ComposeLambdaAdapter kind 2): kind 4 the dismiss its release rows get, kind
 * 5 the screen's own close; each leaves the screen (back to where it was opened from). Kind 0 is ComposeLambdaAdapter
 * kind 1's (pending).
 */
class ScopeDismiss(@JvmField val controller: NavController, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            4, 5 -> controller.popBackStack()
            else -> throw IllegalArgumentException("ScopeDismiss kind $kind is ComposeLambdaAdapterCases'")
        }
        return UnitValue.INSTANCE
    }
}
