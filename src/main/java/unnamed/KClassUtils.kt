package unnamed

import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * A static facade the renamer merged from Compose's snapshot-state builders and the app's text-key helpers: states
 * hand on to the runtime's `mutableStateOf` and `rememberUpdatedState`; the keys are lower-cased text, as the
 * lower-case tables they are looked up in expect.
 */
object KClassUtils {
    /** The runtime's `mutableStateOf` with structural equality. */
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic
    fun mutableOf(value: Any?): MutableState<Any?> = mutableStateOf(value)

    @JvmStatic
    fun stateOf(value: Any?): MutableState<Any?> = mutableStateOf(value)

    @JvmStatic
    fun createState(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /**
     * The runtime's `rememberUpdatedState` as it compiles: a state remembered at this point of the composition,
     * set to [value] on every composition.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createState(value: Any?, composer: Any): MutableState<Any?> {
        val real = Composer.unwrap(composer)
        var state = real.rememberedValue()
        if (state === androidx.compose.runtime.Composer.Empty) {
            state = mutableStateOf(value)
            real.updateRememberedValue(state)
        }
        state as MutableState<Any?>
        state.value = value
        return state
    }

    @JvmStatic
    fun rememberedState(value: Any?, composer: Any): MutableState<Any?> = createState(value, composer)

    @JvmStatic
    fun rememberMutableState(value: Any?, composer: Any): MutableState<Any?> = createState(value, composer)

    /** The lower-case form of [text], as the keys of the word and code tables are written. */
    @JvmStatic
    fun normalize(text: CharSequence): String = text.toString().lowercase(Locale.ROOT)

    @JvmStatic
    fun toKey(text: CharSequence): String = normalize(text)

    @JvmStatic
    fun toLowerKey(text: CharSequence): String = normalize(text)

    /** Case folding for comparisons that ignore case. */
    @JvmStatic
    fun foldCase(text: CharSequence): String = normalize(text)
}
