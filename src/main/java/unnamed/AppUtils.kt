/*
 * Composes the add-source form and converts VOD track picks between stored rows and in-app values.
 * connectForm builds the screen: it remembers one FocusTracker per FormField and one focus target
 * per FormMode, launches a focus effect keyed on form.focus.key, and hands these, with the form
 * and callbacks, to TabFormScreen inside WelcomeScaffold. formFieldRow renders one field and
 * formTab one tab, and each stores a restart block with its arguments when it finishes.
 * toSearchEntry and createConfig convert in opposite directions, trimming text and mapping the
 * "off" subtitle.
 */
package unnamed

import app.norverio.R
import java.time.Clock
import java.util.Locale

/**
 * The add-source form's composables: a field row, a tab button and the form's screen; a VOD track pick as its
 * row is read (toSearchEntry, the settings export's and the players') and made (createConfig, the settings import's and
 * the players'). The other companion helpers and the line-block matcher base this merged class also held wait in
 * AppUtilsCases (pending/).
 */
class AppUtils {
    companion object {
        /**
         * Renders one form field. Label, error text, keyboard settings and maximum length are all
         * chosen by the field's ordinal, and the value and error come from form. The focus-loss
         * and value-change handlers are remembered and rebuilt only when their inputs read as
         * changed.
         */
        @JvmStatic
        fun formFieldRow(
            field: FormField,
            form: FormState,
            focus: FocusTracker,
            last: Boolean,
            onValueChange: SuspendFunction2,
            onNext: Invokable,
            onFocusLost: Supplier2<*>,
            modifier: Combinable,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(2054819996)
            var dirty: Int
            // As elsewhere, a zero field in changed means the composer is asked; field itself is
            // compared through its ordinal.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(field.ordinal)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(form)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(focus)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(last)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onValueChange)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onNext)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(onFocusLost)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 8388608 else 4194304)
            }
            if (composer.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
                // The last field gets a different IME action from the others. Ordinals 2 and 3
                // each get their own keyboard settings, and all other fields share one.
                val imeAction = if (last) 7 else 6
                val ordinal = field.ordinal
                val keyboard = if (ordinal != 2) {
                    if (ordinal != 3) KeyboardConfig(5, imeAction, 112) else KeyboardConfig(7, imeAction, 115)
                } else {
                    KeyboardConfig(1, imeAction, 112)
                }
                // Labels, error texts and max lengths are picked by ordinal. The order of
                // FormField and PlaylistValidationError must stay in step with these tables.
                val labelRes = when (field.ordinal) {
                    0 -> R.string.form_label_playlist
                    1 -> R.string.form_label_server
                    2 -> R.string.form_label_username
                    3 -> R.string.form_label_password
                    else -> {
                        Errors.noBranch()
                        return
                    }
                }
                val label = ResourcesKt.getString(labelRes, composer)
                val value = form.valueFor(field)
                val error = form.errors[field] as PlaylistValidationError?
                var hint: String? = null
                val errorText: String?
                if (error == null) {
                    // The error and no-error branches use distinct group keys, so the string
                    // lookup in the error branch keeps its own slot.
                    composer.startReplaceGroup(-1025290096)
                    composer.endGroup(false)
                    errorText = null
                } else {
                    composer.startReplaceGroup(-1025290095)
                    val errorRes = when (error.ordinal) {
                        0 -> R.string.form_error_playlist_empty
                        1 -> R.string.form_error_server_empty
                        2 -> R.string.form_error_username_empty
                        3 -> R.string.form_error_password_empty
                        4 -> R.string.form_error_link
                        5 -> R.string.form_error_scheme
                        6 -> R.string.form_error_server
                        else -> {
                            Errors.noBranch()
                            return
                        }
                    }
                    errorText = ResourcesKt.getString(errorRes, composer)
                    composer.endGroup(false)
                }
                val placeholder = ResourcesKt.getString(
                    if (field == FormField.SERVER) R.string.form_placeholder_server else R.string.form_placeholder_link,
                    composer
                )
                val username = FormField.USERNAME
                val password = FormField.PASSWORD
                // Only fields other than USERNAME and PASSWORD show a placeholder, SERVER its own
                // and the rest the link one; the two credential fields get an empty hint.
                if (field != username && field != password) {
                    hint = placeholder
                }
                val hintText = hint ?: ""
                // Maximum lengths by ordinal: 4096 for 0, 255 for 1, and 256 for both 2 and 3.
                val maxLength = when (field.ordinal) {
                    0 -> 4096
                    1 -> 255
                    2, 3 -> 256
                    else -> {
                        Errors.noBranch()
                        return
                    }
                }
                val isPassword = field == password
                val busy = form.busy
                // Tags use the enum name lowercased with Locale.ROOT, so SERVER always gives
                // "field.server" and "box.server", whatever the device locale.
                val fieldName = field.name
                val locale = Locale.ROOT
                val lowerName = fieldName.lowercase(locale)
                val fieldModifier = CursorUtils.tagged(modifier, "field." + lowerName)
                val boxName = field.name.lowercase(locale)
                val boxModifier = CursorUtils.tagged(IdentityModifier.INSTANCE, "box." + boxName)
                // The focus handler is replaced only when onFocusLost's dirty field holds the
                // changed value set above.
                val focusChanged = (dirty and 0x380000) == 1048576
                var focusHandler = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (focusChanged || focusHandler === empty) {
                    focusHandler = FocusChangeHandler(onFocusLost, 20.toByte())
                    composer.updateRememberedValue(focusHandler)
                }
                val eventModifier = ModifierOps.onEvent(boxModifier, focusHandler as Invokable)
                // The value handler captures both onValueChange and field, so a change in either
                // rebuilds it.
                val valueChanged = (dirty and 0xe000) == 16384 || (dirty and 0xe) == 4
                var valueHandler = composer.rememberedValue()
                if (valueChanged || valueHandler === empty) {
                    valueHandler = FieldValueHandler(onValueChange, field, 10.toByte())
                    composer.updateRememberedValue(valueHandler)
                }
                FormTextField.render(
                    label, value, valueHandler as Invokable, errorText, hintText, focus, keyboard, onNext, maxLength,
                    fieldModifier, isPassword, busy, true, eventModifier, composer,
                    ((dirty shl 9) and 0x70000) or ((dirty shl 6) and 0x1c00000)
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block keeps the original changed value, not dirty.
                scope.block = FieldRowRestart(field, form, focus, last, onValueChange, onNext, onFocusLost, modifier, changed)
            }
        }

        /**
         * Renders one tab button. The interaction source is remembered once and its focus state
         * collected; a TabFocusEffect is launched keyed on that focus value and rebuilt when the
         * focus state, selected, tab or the current onSelect changes. The title is the playlist
         * string for PLAYLIST and the provider string otherwise, and the click handler captures
         * onSelect and tab.
         */
        @JvmStatic
        fun formTab(
            tab: FormMode,
            selected: Boolean,
            onSelect: Invokable,
            modifier: Combinable,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(2015668171)
            val dirty = changed or (if (composer.changed(tab.ordinal)) 4 else 2) or
                    (if (composer.changedBoolean(selected)) 32 else 16) or
                    (if (composer.changedInstance(onSelect)) 256 else 128) or
                    (if (composer.changed(modifier)) 2048 else 1024)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val interactions = (if (remembered === empty) UiSupport.rememberInteractions(composer) else remembered) as InteractionTracker
                val focused = ModifierOps.collectFocusState(interactions, composer, 6)
                // onSelect is wrapped in a state holder, and that holder, not the callback itself,
                // is one of the effect's keys.
                val currentOnSelect = KClassUtils.createState(onSelect, composer)
                val value = focused.value as Boolean
                val focusedChanged = composer.changed(focused)
                val selectedBits = dirty and 0x70
                val keysChanged = focusedChanged or (selectedBits == 32) or composer.changed(currentOnSelect)
                val tabBits = dirty and 0xe
                val anyChanged = keysChanged or (tabBits == 4)
                var effect = composer.rememberedValue()
                if (anyChanged || effect === empty) {
                    effect = TabFocusEffect(selected, tab, focused, currentOnSelect, null, 2.toByte())
                    composer.updateRememberedValue(effect)
                }
                ComposeUtilKt.launchedEffect(effect as SuspendFunction2, composer, value)
                val title = ResourcesKt.getString(
                    if (tab == FormMode.PLAYLIST) R.string.form_tab_playlist else R.string.form_tab_provider,
                    composer
                )
                val clickChanged = (dirty and 0x380) == 256 || tabBits == 4
                var click = composer.rememberedValue()
                if (clickChanged || click === empty) {
                    click = TabClickHandler(onSelect, tab, 16.toByte())
                    composer.updateRememberedValue(click)
                }
                TabButton.render(
                    title, selected, click as Supplier2<*>, modifier, null, null, interactions, false, null, composer,
                    selectedBits or 0x180000 or (dirty and 0x1c00), 432
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FormTabRestart(tab, selected, onSelect, modifier, changed, 2.toByte())
            }
        }

        /**
         * Builds the add-source screen. Back presses reach onBack through a back handler and
         * through BackKeyModifier. Focus trackers and tab targets are created once, in enum order.
         * The form focus effect is launched keyed on form.focus.key and rebuilt only when form or
         * the tracker map changes.
         */
        @JvmStatic
        fun connectForm(
            form: FormState,
            clock: Clock,
            onTabChange: Invokable,
            onFieldChange: SuspendFunction2,
            onFieldNext: Invokable,
            onSubmit: Supplier2<*>,
            onAlternate: Supplier2<*>,
            onBack: Supplier2<*>,
            modifier: Combinable,
            compact: Boolean,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(556736691)
            val dirty = changed or (if (composer.changed(form)) 4 else 2) or
                    (if (composer.changedInstance(clock)) 32 else 16) or
                    (if (composer.changedInstance(onTabChange)) 256 else 128) or
                    (if (composer.changedInstance(onFieldChange)) 2048 else 1024) or
                    (if (composer.changedInstance(onFieldNext)) 16384 else 8192) or
                    (if (composer.changedInstance(onSubmit)) 131072 else 65536) or
                    (if (composer.changedInstance(onAlternate)) 1048576 else 524288) or
                    (if (composer.changedInstance(onBack)) 8388608 else 4194304) or 0x6000000
            val resolvedModifier: Combinable
            if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                BackHandlers.backHandler(false, onBack, composer, (dirty shr 18) and 0x70, 1)
                val title = ResourcesKt.getString(R.string.form_title, composer)
                var trackersValue = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (trackersValue === empty) {
                    val fields = FormField.entries
                    // The capacity comes from the entry count through MapUtils.capacity and is
                    // raised to 16 when smaller.
                    val capacity = MapUtils.capacity(ComposeUtilKt.collectionSizeOrDefault(fields, 10))
                    val map = LinkedHashMap<FormField, FocusTracker>(if (capacity < 16) 16 else capacity)
                    trackersValue = map
                    val iterator = EnumIterator(fields, 0.toByte())
                    while (iterator.hasNext()) {
                        map[iterator.next() as FormField] = FocusTracker()
                    }
                    composer.updateRememberedValue(trackersValue)
                }
                val fieldTrackers = trackersValue as Map<*, *>
                var targetsValue = composer.rememberedValue()
                if (targetsValue === empty) {
                    val tabs = FormMode.entries
                    val capacity = MapUtils.capacity(ComposeUtilKt.collectionSizeOrDefault(tabs, 10))
                    val map = LinkedHashMap<FormMode, Deferred2>(if (capacity < 16) 16 else capacity)
                    targetsValue = map
                    val iterator = EnumIterator(tabs, 0.toByte())
                    while (iterator.hasNext()) {
                        map[iterator.next() as FormMode] = Deferred2()
                    }
                    composer.updateRememberedValue(targetsValue)
                }
                val tabTargets = targetsValue as Map<*, *>
                // Two separate focus targets are remembered: firstTarget goes to both the focus
                // effect and the tab screen, secondTarget only to the tab screen.
                val firstValue = composer.rememberedValue()
                val firstTarget = (if (firstValue === empty) UiSupport.rememberFocusTarget(composer) else firstValue) as Deferred2
                val secondValue = composer.rememberedValue()
                val secondTarget = (if (secondValue === empty) UiSupport.rememberFocusTarget(composer) else secondValue) as Deferred2
                val fields = form.fields()
                val firstField = ListUtils.first(fields) as FormField
                val focusKey = form.focus.key
                val formBits = dirty and 0xe
                val focusKeys = (formBits == 4) or composer.changedInstance(fieldTrackers)
                var focusEffect = composer.rememberedValue()
                if (focusKeys || focusEffect === empty) {
                    focusEffect = FormFocusEffect(form, firstTarget, fieldTrackers, null, 14.toByte())
                    composer.updateRememberedValue(focusEffect)
                }
                ComposeUtilKt.launchedEffect(focusEffect as SuspendFunction2, composer, focusKey)
                // The clock texts come back as a pair, time first and date second; compact is
                // passed through to rememberClockTexts.
                val clockText = WelcomeClock.rememberClockTexts(clock, compact, composer, ((dirty shr 3) and 0xe) or 0x30)
                val subtitle = ResourcesKt.getString(R.string.form_subtitle, composer)
                val time = clockText.first as String
                val date = clockText.second as String
                val titleChanged = composer.changed(title)
                var labelValue = composer.rememberedValue()
                if (titleChanged || labelValue === empty) {
                    labelValue = LabelSemantics(title, 26.toByte())
                    composer.updateRememberedValue(labelValue)
                }
                val labelHandler = labelValue as Invokable
                val base = IdentityModifier.INSTANCE
                val labelled = SemanticsModifiers.apply(base, false, labelHandler)
                // The tab key handler sees all tab targets and the form; it is attached as an
                // event modifier on a plain base, which BackKeyModifier then wraps together with
                // onBack.
                val tabKeys = composer.changedInstance(tabTargets) or (formBits == 4)
                var tabKeyValue = composer.rememberedValue()
                if (tabKeys || tabKeyValue === empty) {
                    tabKeyValue = TabKeyHandler(tabTargets, form)
                    composer.updateRememberedValue(tabKeyValue)
                }
                val keyModifier = ModifierOps.onEvent(base, tabKeyValue as Invokable)
                WelcomeScaffold.scaffold(
                    title, subtitle, time, date, labelled, BackKeyModifier(onBack, keyModifier), WelcomeClock.scaffoldStyle,
                    0, null, null,
                    ObjectsUtil.composableLambda(
                        -654552398,
                        TabFormScreen(
                            fieldTrackers, tabTargets, form, firstTarget, onAlternate, onTabChange, firstField,
                            fields, onFieldChange, onFieldNext, secondTarget, onSubmit
                        ),
                        composer
                    ),
                    composer, 0, 896
                )
                // After running, the modifier is always IdentityModifier; the caller's modifier is
                // kept only when the body is skipped.
                resolvedModifier = base
            } else {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ScreenRestart(
                    form, clock, onTabChange, onFieldChange, onFieldNext, onSubmit, onAlternate, onBack,
                    resolvedModifier, compact, changed
                )
            }
        }

        /**
         * Audio and subtitle are trimmed, and a blank value becomes null. A subtitle of "off" in
         * any letter case maps to SubtitleOff. createConfig maps that back to lowercase
         * "off".
         */
        @JvmStatic
        fun toSearchEntry(entity: VodTrackPickEntity): ActionData {
            // Trimming runs before the emptiness check, so a tag made only of spaces is treated
            // like a missing one.
            val subtitle = entity.subtitleTag?.let { StringUtils.trim(it).toString() }
                .takeUnless { it.isNullOrEmpty() }
            val audio = entity.audioTag?.let { StringUtils.trim(it).toString() }
                .takeUnless { it.isNullOrEmpty() }
            val subtitleTag: SubtitleTag? = if (subtitle != null) {
                // Example: "  OFF " trims to "OFF" and becomes SubtitleOff, while " en " becomes
                // SubtitleLanguage("en"). updatedAt is copied through unchanged.
                if (subtitle.equals("off", ignoreCase = true)) SubtitleOff else SubtitleLanguage(subtitle)
            } else {
                null
            }
            return ActionData(audio, subtitleTag, entity.updatedAt)
        }

        @JvmStatic
        fun createConfig(
            id: ByteArray?,
            type: String,
            key: String,
            audio: String?,
            subtitle: SubtitleTag?,
            fontSize: Long
        ): VodTrackPickEntity? {
            // Audio is trimmed, and a value that is empty after trimming becomes null.
            val audioValue = audio?.let { StringUtils.trim(it).toString() }
                .takeUnless { it.isNullOrEmpty() }
            // SubtitleOff is stored as lowercase "off", so reading the row back through
            // toSearchEntry gives SubtitleOff again. A language tag is trimmed but not checked for
            // emptiness, so one that trims to "" is still stored.
            val subtitleValue = when (subtitle) {
                null -> null
                SubtitleOff -> "off"
                is SubtitleLanguage -> StringUtils.trim(subtitle.tag).toString()
                else -> {
                    Errors.noBranch()
                    return null
                }
            }

            // When neither audio nor subtitle remains there is nothing to store and no entity is
            // made; fontSize alone never keeps a row.
            if (audioValue == null && subtitleValue == null) {
                return null
            }
            return VodTrackPickEntity(id, type, key, audioValue, subtitleValue, fontSize)
        }
    }
}
