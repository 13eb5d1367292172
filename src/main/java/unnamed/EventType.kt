package unnamed

/**
 * An events-category channel's event state, as the channel row's event_status stores it: the guide
 * lists a [LIVE] channel until four hours after its start (or always, with no start), a [SCHEDULED]
 * one from half an hour before its start to four hours after.
 */
enum class EventType(val code: Int) {
    NONE(0),
    SCHEDULED(1),
    LIVE(2),
}
