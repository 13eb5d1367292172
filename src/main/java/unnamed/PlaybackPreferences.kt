package unnamed

/**
 * The request sessions the film page resolver runs its VOD info fetch in (sessionFor, dispatcher
 * in FilmDetailFetch); only the type is known here.
 */
interface PlaybackPreferences
