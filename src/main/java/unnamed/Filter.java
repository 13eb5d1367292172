/*
 * Runs one of five callbacks chosen by mode. Mode 14 drains a ByteBuffer into a channel, and mode
 * 18 buckets entries by allowed group. Modes 5, 6 and 17 build or check backup track picks and raw
 * channel entries. Any other mode throws IllegalArgumentException, and every throwable leaves
 * invoke unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * One class serves many callbacks. The mode fixes which types state, arg and value must have, and
 * a mismatch fails with ClassCastException at the cast. Mode 5 is the settings export's VOD track pick
 * (ExportRepository), mode 6 the settings import's adult check of one (AppEnvironmentImport), mode 17 an Xtream live stream as the channel import reads it (ChannelImporter); the
 * modes whose classes or members have no file yet are split off into FilterRest (pending/) with their lines kept.
 */
public final class Filter implements Invokable {
    public final byte mode;
    public final Object state;
    public final Object arg;

    public Filter(Object state, Object arg, byte mode) {
        this.mode = mode;
        this.state = state;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (mode) {
                case 5: {
                    ExportRepository repository = (ExportRepository) state;
                    Long ownerId = (Long) arg;
                    VodTrackPickEntity entity = (VodTrackPickEntity) value;
                    ConfigBackupVodTrackPick pick = null;
                    String key = entity.key;
                    String kind = entity.kind;
                    // An unknown kind name yields null here, and the method then returns null, so
                    // the track pick is not exported.
                    MediaKind entry = SentinelByte.findByName(kind);
                    // Items that the worker reports as adult versions for this owner are also left
                    // out, returning null.
                    if (entry != null && !repository.worker.isAdultVersion(ownerId, entry, key)) {
                        ActionData selection = AppUtils.toSearchEntry(entity);
                        String audio = selection.audio;
                        SubtitleTag subtitle = selection.subtitle;
                        String subtitleTag;
                        // The subtitle maps to a tag: null stays null, SubtitleOff becomes "off",
                        // and SubtitleLanguage gives its own tag. Any other subtitle type goes to
                        // Errors.throwUnsupported.
                        if (subtitle == null) {
                            subtitleTag = null;
                        } else if (subtitle.equals(SubtitleOff.INSTANCE)) {
                            subtitleTag = "off";
                        } else {
                            if (!(subtitle instanceof SubtitleLanguage)) {
                                Errors.throwUnsupported();
                                return pick;
                            }
                            subtitleTag = ((SubtitleLanguage) subtitle).tag;
                        }
                        // A pick is built only if there is something to restore; when audio and
                        // subtitle are both null, null is returned. For example, audio "en" with
                        // subtitles off gives a pick with audio "en" and subtitle "off".
                        if (audio != null || subtitleTag != null) {
                            pick = new ConfigBackupVodTrackPick(entry, key, audio, subtitleTag);
                        }
                    }
                    return pick;
                }
                case 6: {
                    AppEnvironment repository = (AppEnvironment) state;
                    Long ownerId = (Long) arg;
                    ConfigBackupVodTrackPick pick = (ConfigBackupVodTrackPick) value;
                    // The pick's own kind and key are checked, and the Boolean result is returned
                    // boxed.
                    return repository.isAdultVersion(ownerId, pick.kind, pick.key);
                }
                case 14: {
                    ValueHolder3 written = (ValueHolder3) state;
                    WritableByteChannel channel = (WritableByteChannel) arg;
                    ByteBuffer buffer = (ByteBuffer) value;
                    do {
                        // Writes repeat until the buffer is empty or a write returns 0 or less.
                        // written.value keeps only the last write's count, not the total: writing
                        // 100 bytes as 60 then 40 leaves 40.
                        written.value = channel.write(buffer);
                    } while (buffer.hasRemaining() && written.value > 0);
                    return unit;
                }
                case 17: {
                    SuspendFunction2 insert = (SuspendFunction2) state;
                    LinkedHashMap categories = (LinkedHashMap) arg;
                    XtreamStream stream = (XtreamStream) value;
                    String name = stream.name;
                    String categoryId = stream.categoryId;
                    String categoryName;
                    // categoryId is tried first; a null id or an id missing from categories falls
                    // through to the loop below.
                    if (categoryId == null || (categoryName = (String) categories.get(categoryId)) == null) {
                        // Fall back to the first other category that has a known name.
                        Iterator iterator = stream.categoryIds.iterator();
                        // The first id in categoryIds with a known name wins, unknown ids are
                        // skipped, and an empty or unmatched list leaves categoryName null. For
                        // example, with categoryId "9" unknown and categoryIds ["3", "5"] where
                        // only "5" is known, the name for "5" is used.
                        do {
                            if (!iterator.hasNext()) {
                                categoryName = null;
                                break;
                            }
                            categoryName = (String) categories.get((String) iterator.next());
                        } while (categoryName == null);
                    }
                    Long streamId = stream.streamId;
                    String icon = stream.streamType;
                    String epgId = stream.epgChannelId;
                    Boolean adult = stream.isAdult;
                    Long sortIndex = stream.num;
                    // num is used when present, otherwise index; for example, num null with index
                    // 12 gives position 12.
                    long position = sortIndex != null ? sortIndex.longValue() : stream.index;
                    int number = stream.index;
                    int archiveDays;
                    CatchupInfo2 catchup;
                    // Catch-up is attached only when tvArchive is set and the duration is above 0;
                    // a duration of 0 gives no catch-up.
                    if (stream.tvArchive && (archiveDays = stream.tvArchiveDuration) > 0) {
                        catchup = new CatchupInfo2(CatchupMode.XTREAM, archiveDays, null);
                    } else {
                        catchup = null;
                    }
                    // The stream fields fill their slots in a RawEntry and the remaining slots get
                    // null or false, with 63588 passed as is. insert is invoked with null as its
                    // second argument.
                    Boolean inserted = (Boolean) insert.invoke(new RawEntry(name, categoryName, null, streamId, icon,
                            null, null, epgId, adult, position, number, null, null, null, false, null, catchup,
                            63588), null);
                    // A null result from insert fails here with NullPointerException instead of
                    // being returned.
                    inserted.getClass();
                    return inserted;
                }
                case 18: {
                    HashSet groups = (HashSet) state;
                    HashMap byGroup = (HashMap) arg;
                    NormalisedEntry entry = (NormalisedEntry) value;
                    String group = entry.group;
                    // A null group becomes "" so that it can still match an empty name in groups.
                    if (group == null) {
                        group = "";
                    }
                    // Only entries whose group is listed in groups are kept. Each group's
                    // ArrayList is created on its first entry and keeps entries in arrival order.
                    if (groups.contains(group)) {
                        Object bucket = byGroup.get(group);
                        if (bucket == null) {
                            bucket = new ArrayList<>();
                            byGroup.put(group, bucket);
                        }
                        ((Collection) bucket).add(entry);
                    }
                    return unit;
                }
                default:
                    // This exception is also caught below and rethrown unchanged through
                    // sneakyThrow.
                    throw new IllegalArgumentException("Filter mode " + mode + " is in FilterRest");
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions (such as those from channel writes) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
