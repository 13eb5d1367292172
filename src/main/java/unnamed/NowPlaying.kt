package unnamed

/** What the TV plays now, as the phone's state shows it: its kind (channel, film, episode...) and title. */
class NowPlaying(val kind: String, val title: String)
