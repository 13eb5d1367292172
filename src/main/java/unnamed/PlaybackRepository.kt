package unnamed

/**
 * The source repository the film page resolver asks for a film's source when it fetches VOD
 * info. Only the type is known here: the members its callers use (loadEntry, launchTask,
 * isAdultVersion) come with those callers.
 */
interface PlaybackRepository
