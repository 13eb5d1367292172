/*
 * Reads every counter from report.stats() once, then writes swept, keys, ms (the caller's
 * duration) and pins. Six counter pairs follow, and tracks with trackTotal come last.
 */
package unnamed;

/** Renders a {@link SweepReport} as a single line of counters. */
public final class SweepStatsFormatter {

public static String formatSweepStats(SweepReport report, boolean swept, long durationMs) {
ChannelSyncResult stats = report.stats();
int keys = stats.keys();
int pins = stats.pins();
int hits = stats.hits();
int misses = stats.misses();
int blocks = stats.blocks();
int blockTotal = stats.blockTotal();
int hides = stats.hides();
int hideTotal = stats.hideTotal();
int events = stats.events();
int eventTotal = stats.eventTotal();
int statsV = stats.stats();
int statsTotal = stats.statTotal();
int catHides = stats.catHides();
int catHideTotal = stats.catHideTotal();
int tracks = stats.tracks();
int trackTotal = stats.trackTotal();
StringBuilder sb = new StringBuilder();
sb.append("swept=").append(swept);
sb.append(" keys=").append(keys);
sb.append(" ms=").append(durationMs);
sb.append(" pins=").append(pins);
// Hits and misses are the one pair given "/" as prefix instead of a named label such as "
// blocks=".
EntityBuilders.appendPair(hits, misses, "/", "/", sb);
EntityBuilders.appendPair(blocks, blockTotal, " blocks=", "/", sb);
EntityBuilders.appendPair(hides, hideTotal, " hides=", "/", sb);
EntityBuilders.appendPair(events, eventTotal, " events=", "/", sb);
EntityBuilders.appendPair(statsV, statsTotal, " stats=", "/", sb);
EntityBuilders.appendPair(catHides, catHideTotal, " catHides=", "/", sb);
// Tracks are written inline: tracks 5 and trackTotal 9 give " tracks=5/9".
sb.append(" tracks=").append(tracks).append("/").append(trackTotal);
return sb.toString();
}
}
