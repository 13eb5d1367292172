package unnamed

/**
 * The country picker's choice (its class was lost; CountryMenuContent builds kind 4): the focused country becomes the
 * stored pick ([Job4.pick]) and goes to [onSelect]. Nothing is chosen while no country has focus.
 */
class SelectAction(@JvmField val viewModel: Job4, @JvmField val onSelect: Invokable, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        val code = viewModel.state.value.focused ?: return UnitValue.INSTANCE
        viewModel.pick(code)
        onSelect.invoke(code)
        return UnitValue.INSTANCE
    }
}

/** The navigation a screen's content hands on (its class was lost): [onNavigate] opens the route it is given. */
class NavActions(@JvmField val onNavigate: Invokable)
