package unnamed

/** A guide's channel rows built on first read by [items] (the playback view model's empty list until a guide opens). */
class LazyChannelList(items: () -> List<GuideChannel>) : ChannelList2 {
    private val rows by lazy(items)

    override fun size(): Int = rows.size

    override fun keyAt(index: Int): Any = rows[index].key

    override fun get(index: Int): Any = rows[index]
}

/** The programme on at a time ([program], or null) and the end of the window the guide shows from that time. */
class ProgramWindow(@JvmField val program: ProgrammeEntry?, @JvmField val endTime: java.time.Instant)

/**
 * The window the playback view model shows from [position] on [channel]'s row (a [GuideChannel], or null while its
 * page loads): the programme on at [position] and the guide window's end. [offset] is the guide's scroll offset,
 * which the view model passes on; the window follows the clock.
 */
@Suppress("UNUSED_PARAMETER")
fun computeProgramWindow(channel: Any?, position: java.time.Instant, offset: Float): ProgramWindow {
    val programmes = (channel as? GuideChannel)?.programmes.orEmpty()
    val on = programmes.firstOrNull { (it as ProgrammeEntry).start <= position && position < it.end } as ProgrammeEntry?
    return ProgramWindow(on, GuideTimes.windowEnd(position))
}
