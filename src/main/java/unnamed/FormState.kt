package unnamed

/** Which source the add-source form asks for: an M3U playlist link, or an Xtream server and login. */
enum class FormMode {
    PLAYLIST,
    XTREAM,
}

/** A focus move the form asks its screen for: what to focus (a field list or a tab), new with each [key]. */
data class FocusRequest(val target: Any?, val key: Int)

/**
 * The add-source form: its [mode], the typed [values] and the [errors] found per field, whether the password shows,
 * the focus asked for, and whether a submit is under way ([busy]).
 */
data class FormState(
    val mode: FormMode,
    val values: Map<FormField, String>,
    val errors: Map<FormField, PlaylistValidationError>,
    val passwordVisible: Boolean,
    val focus: FocusRequest,
    val busy: Boolean,
) {
    /** What [field] holds ("" when nothing was typed). */
    fun valueFor(field: FormField): String = values[field] ?: ""

    /** Whether the add button can submit: every field [mode] shows holds text and none has an error. */
    fun isReady(): Boolean = fields().all { valueFor(it).isNotEmpty() && errors[it] == null }

    /** The fields [mode] shows, in the form's order. */
    fun fields(): List<FormField> =
        if (mode == FormMode.PLAYLIST) listOf(FormField.PLAYLIST)
        else listOf(FormField.SERVER, FormField.USERNAME, FormField.PASSWORD)

    companion object {
        /** The compiled copy with defaults: bit n of [mask] keeps parameter n as [form] has it. */
        @JvmStatic
        fun copy(
            form: FormState, mode: FormMode?, values: Map<FormField, String>?, errors: Map<FormField, PlaylistValidationError>?,
            passwordVisible: Boolean, focus: FocusRequest?, busy: Boolean, mask: Int,
        ): FormState = FormState(
            if (mask and 1 != 0) form.mode else mode!!,
            if (mask and 2 != 0) form.values else values!!,
            if (mask and 4 != 0) form.errors else errors!!,
            if (mask and 8 != 0) form.passwordVisible else passwordVisible,
            if (mask and 16 != 0) form.focus else focus!!,
            if (mask and 32 != 0) form.busy else busy,
        )
    }
}
