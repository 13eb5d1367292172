package unnamed

/**
 * What the browse's PIN pager (CountdownTimer) reads from its model: kind 0 the open prompt of the current
 * state (null when none is open), kind 1 whether rows are held back by a PIN (PIN mode on and a PIN set).
 */
class ModelQuery(val owner: VodBrowseModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> owner.binding.pinPrompt(owner.state.value)
        else -> owner.lockState.let { it.adultMode == SettingKey.PIN && it.isPinSet }
    }
}
