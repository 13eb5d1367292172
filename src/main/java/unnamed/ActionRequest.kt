package unnamed

/**
 * A player's new pick from its current one: kind 9 the audio of the language [choice], kind 29 the subtitle pick
 * [choice] (its language, or "Off" for any pick that is no language); the other half of the pick stays.
 */
class ActionRequest(private val choice: Any, private val kind: Byte) : Invokable {
    override fun invoke(p1: Any?): Any {
        val current = p1 as TrackPick? ?: TrackPick.NONE
        return if (kind.toInt() == 9) {
            TrackPick(AudioOverride(choice as String, 0), current.text)
        } else {
            TrackPick(current.audio, if (choice is SubtitleLanguage2) LanguageSelection(choice.tag) else NoneOption.INSTANCE)
        }
    }
}

/** A player's shown state with its new pick: kind 6 the audio's language, kind 5 the subtitle choice. */
class ActionCallback(private val kind: Byte) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val state = p1 as SearchUiState
        val pick = p2 as TrackPick
        return if (kind.toInt() == 6) {
            SearchUiState.copy(state, null, 0L, 0L, null, false, false, false, false, false, false, false, null, false, false,
                null, null, pick.audio?.language, null, false, 0x7FFFF and (1 shl 16).inv())
        } else {
            SearchUiState.copy(state, null, 0L, 0L, null, false, false, false, false, pick.text == NoneOption.INSTANCE, false,
                false, null, false, false, null, null, null, pick.text, false, 0x7FFFF and ((1 shl 8) or (1 shl 17)).inv())
        }
    }
}
