package unnamed

/** The event an events-category channel carries: its title, start (epoch ms) and state. */
data class EventInfo(val title: String?, val startUtc: Long?, val type: EventType)
