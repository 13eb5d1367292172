package unnamed;

import androidx.navigation.NavHostController;

/**
 * The mode selects the behaviour: 0 is a track match predicate (FallbackTrackSelector's audio label with the
 * remembered channel count), 1 sends a navigation event (a series page's episode opens in the episode player). Kind 2
 * (an in-use failure after a drop) waits in ModeDispatcherCases (pending).
 */
public final class ModeDispatcher implements ChannelSource {
    public final byte mode;
    public final Object first;
    public final Object second;

    public ModeDispatcher(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3, Object param4) {
        Object result = UnitValue.INSTANCE;
        Object second = this.second;
        Object first = this.first;

        if (this.mode == 0) {
            TrackFormat format = (TrackFormat)param4;
            String preferredLang = (String)first;
            AudioOverride ao = (AudioOverride)second;

            boolean conditionA = LanguageFilter.matches(format.language, preferredLang);
            // Returns a Boolean, true only when the language matches preferredLang and the
            // channel count equals the override's.
            return conditionA && format.channels == ao.channels;
        }
        NavHostController controller = (NavHostController)first;
        ContentPageRoute entryData = (ContentPageRoute)second;
        String reason = (String)param1;
        int a = (Integer)param2;
        int b = (Integer)param3;
        boolean c = (Boolean)param4;

        // reason must be non-null.
        reason.getClass();
        long entryId = entryData.sourceId;
        String entryTitle = entryData.itemKey;
        EpisodePlayerRoute navEvent = new EpisodePlayerRoute(entryId, entryTitle, reason, a, b, c);
        controller.navigate(navEvent, null, null);
        return result;
    }
}
