package unnamed;

import kotlin.collections.EmptyList;

/**
 * A Home tab's channel as its card shows it at the tab's time (BrowseLabelMapper.buildPage maps each
 * ChannelInfo2 row through it): its category label, its event at that time, and whether it is adult.
 * The card reads its guide lines from the short guide, not from here.
 */
public final class ChannelTimeMapper implements Invokable {
    public final BrowseLabelMapper labels;
    public final long time;

    public ChannelTimeMapper(BrowseLabelMapper labels, long time, byte kind) {
        this.labels = labels;
        this.time = time;
    }

    @Override
    public final Object invoke(Object item) {
        ChannelInfo2 channel = (ChannelInfo2) item;
        EventInfo info = channel.event;
        HomeEvent event = null;
        // Only an events-category channel carries an event; NONE is a channel of that category without one.
        if (info != null && info.getType() != EventType.NONE) {
            event = new HomeEvent(this.time, info.getStartUtc(), info.getTitle(), info.getType() == EventType.LIVE);
        }
        String category = this.labels.categoryLabel(channel.categoryCanonical, channel.categoryDisplayName);
        boolean adult = channel.isAdult || channel.categoryCanonical == AgeRating.ADULT;
        return new HomeChannel(channel.key, channel.resolveDisplayName(), category, EmptyList.INSTANCE, event, adult);
    }
}
