package unnamed

/*
 * The entries of the Home shell's left rail (LeftRailKt.renderRail lists them in this order: the search pane, one
 * entry per browse mode, multi-view, the phone, the country), written from the rail's and its host's calls. The rail
 * keys its focus requesters by entry, so an entry equals another of the same kind (a mode entry by its mode).
 */

/** An entry of the left rail: what it shows as current, what opens focused, what the host marks pending. */
sealed interface RailItem {
    /** The entry's test tag on the rail. */
    fun testTag(): String = when (this) {
        PaneItem -> "leftRail.pane"
        is ModeItem -> "leftRail.mode.${mode.name}"
        MultiItem -> "leftRail.multi"
        PhoneItem -> "leftRail.phone"
        CountryItem -> "leftRail.country"
        NoFocusRequest -> "leftRail.none"
    }
}

/** The search pane at the rail's top. */
object PaneItem : RailItem

/** The entry of one browse mode. */
data class ModeItem(@JvmField val mode: Mode) : RailItem

/** The multi-view entry. */
object MultiItem : RailItem

/** The phone (pairing) entry. */
object PhoneItem : RailItem

/** The country entry at the rail's end. */
object CountryItem : RailItem

/** No entry: focus was taken off the rail's entries (a rail opened so leaves them to the current one). */
object NoFocusRequest : RailItem
