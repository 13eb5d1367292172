/*
 * Bundles several unrelated jobs into one class. The kind byte, fixed by the constructor, decides
 * what the five Object slots hold and which instance methods can be used. Most instance methods
 * cast the slots to the types their own kind stored, so calling a method meant for another kind
 * fails with ClassCastException or NullPointerException. For an Android Layout (kind 3) it splits
 * the text into newline-ended paragraphs, caches a java.text.Bidi for each paragraph and uses them
 * to place the cursor at line edges. For timed text (kind 7) it keeps sorted event times as
 * segments and builds positioned text and bitmap cues for a given time. For VOD imports (kind 5)
 * it queries keys from SQLite in chunks and runs resolve, finish, reload and override steps that
 * report whether anything changed.
 */
package unnamed;

import kotlin.collections.EmptyList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import app.norverio.core.data.db.NorverioDatabase;

import java.io.Closeable;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

// Multi-purpose holder: the meaning of the five slots depends on kind.
public final class LayoutHelper implements Presenter, SegmentIndex2 {
    /**
     * Set once by the constructor. toString switches on it, and it decides which casts the
     * instance methods can make.
     */
    public final byte kind;

    /**
     * By kind: 0 holds the delegate deserializer, 1 the set of known lower-case names, 3 the
     * Layout, 4 the CommandSet, 5 the repository, 7 the timed-text root, 8 the version, 9 the
     * first invokable and 10 a non-null object.
     */
    public Object primary;

    /**
     * Kind 3 holds the per-paragraph Bidi cache, kind 7 the sorted event times, kind 5 the
     * database the query methods open, and kind 1 the insertion-ordered set of registered lower
     * names.
     */
    public Object secondary;

    /**
     * For kind 3, flags marking which Bidi cache entries are computed, so a cached null can be
     * told apart from an entry not yet computed. For kind 7, an unmodifiable style map. For kind
     * 5, the MediaStore.
     */
    public Object tertiary;

    /**
     * Kind 3 uses this as a scratch char buffer for getBidi, kind 7 holds regions by id, and kind
     * 0 holds the Name under which flush stores its value.
     */
    public Object quaternary;

    /**
     * For kind 3, the ascending paragraph end offsets, each exclusive and pointing just past its
     * newline or at the text length. For kind 7, base64 images by id. For kind 0, the list
     * compacted on flush.
     */
    public Object extra;

    /**
     * Used for kinds without their own constructor. Kind 4 starts from default commands and carry,
     * kind 6 gets fresh empty collections, and any other kind, such as 2, leaves every slot null
     * until it is assigned directly.
     */
    public LayoutHelper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.primary = CommandSet.DEFAULT;
                this.secondary = CarryResult.DEFAULT;
                return;
            case 6:
                this.primary = new LinkedHashMap<>();
                this.extra = new ArrayList<>();
                this.secondary = new ArrayList<>();
                this.tertiary = new ArrayList<>();
                this.quaternary = new LinkedHashMap<>();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0: the first deserializer receives the delegated Presenter calls through primary and is
     * flushed first through secondary. The second deserializer receives the flushed value under
     * name.
     */
    public LayoutHelper(TypeDeserializer typeDeserializer, TypeDeserializer typeDeserializer2, Name name, ArrayList arrayList) {
        this.kind = (byte) 0;
        this.secondary = typeDeserializer;
        this.tertiary = typeDeserializer2;
        this.quaternary = name;
        this.extra = arrayList;
        this.primary = typeDeserializer;
    }

    /**
     * Kind 1: set is the collection of known lower-case names that register consults. The other
     * slots start empty and are filled by register.
     */
    public LayoutHelper(Set set) {
        this.kind = (byte) 1;
        this.primary = set;
        this.secondary = new LinkedHashSet();
        this.tertiary = new HashMap();
        this.quaternary = new HashMap();
        this.extra = new HashMap();
    }

    /**
     * Kind 7: gathers every event time from the tree into a TreeSet, which sorts and removes
     * duplicates, then copies it into a long array that segment lookups can index. For example,
     * times 5, 2, 5 become [2, 5].
     */
    public LayoutHelper(TimedTextNode root, HashMap map, HashMap regions, HashMap images) {
        this.kind = (byte) 7;
        this.primary = root;
        this.quaternary = regions;
        this.extra = images;
        // Styles are read through an unmodifiable view, so a put through tertiary throws
        // UnsupportedOperationException.
        this.tertiary = Collections.unmodifiableMap(map);
        TreeSet eventTimes = new TreeSet();
        root.collectEventTimes(eventTimes, false);
        long[] times = new long[eventTimes.size()];
        Iterator it = eventTimes.iterator();
        int i = 0;
        while (it.hasNext()) {
            times[i] = ((Long) it.next()).longValue();
            i++;
        }
        this.secondary = times;
    }

    /**
     * Kind 4: picks the primary or the secondary pair of commands and carry from the source's
     * preferPrimary flag.
     */
    public LayoutHelper(LineInfoSource lineInfoSource) {
        this.kind = (byte) 4;
        if (lineInfoSource.preferPrimary) {
            this.primary = LineInfo.PRIMARY_COMMANDS;
            this.secondary = LineInfo.PRIMARY_CARRY;
        } else {
            this.primary = LineInfo.SECONDARY_COMMANDS;
            this.secondary = LineInfo.SECONDARY_CARRY;
        }
    }

    /**
     * Kind 3: records where each paragraph ends. Each search starts at the previous end. A newline
     * that is found gives the offset just after it, no newline gives the text length, and the loop
     * stops once the text length is reached. "ab\ncd" yields [3, 5], "ab\n" yields [3] with no
     * empty trailing paragraph, and empty text yields [0].
     */
    public LayoutHelper(Layout layout) {
        this.kind = (byte) 3;
        this.primary = layout;
        ArrayList arrayList = new ArrayList();
        Integer valueOf = 0;
        do {
            valueOf = Integer.valueOf(TextSearch.indexOf(((Layout) this.primary).getText(), '\n', valueOf.intValue(), 4));
            if (valueOf.intValue() < 0) {
                valueOf = Integer.valueOf(((Layout) this.primary).getText().length());
            } else {
                valueOf = Integer.valueOf(valueOf.intValue() + 1);
            }
            arrayList.add(valueOf);
        } while (valueOf.intValue() < ((Layout) this.primary).getText().length());
        this.extra = arrayList;
        int size = arrayList.size();
        // The Bidi cache starts with one null per paragraph so that getBidi can set entries by
        // index.
        ArrayList arrayList2 = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            arrayList2.add(null);
        }
        this.secondary = arrayList2;
        // Parallel to the cache; false means the entry is not computed yet.
        this.tertiary = new boolean[((ArrayList) this.extra).size()];
        ((ArrayList) this.extra).size();
    }

    /**
     * Kind 8: the language version must be non-null, or getClass throws NullPointerException. The
     * error code and message may be null and are then left out of toString.
     */
    public LayoutHelper(LayoutDirection version, LanguageVersion languageVersion, RequirementLevel level, Integer num, String str) {
        this.kind = (byte) 8;
        languageVersion.getClass();
        this.primary = version;
        this.secondary = languageVersion;
        this.tertiary = level;
        this.quaternary = num;
        this.extra = str;
    }

    /**
     * Kind 10: obj must be non-null. The four suppliers are returned as stored by the getters.
     */
    public LayoutHelper(Object obj, Supplier2 secondary, Supplier2 tertiary, Supplier2 quaternary, Supplier2 extra) {
        this.kind = (byte) 10;
        obj.getClass();
        this.primary = obj;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
    }

    /**
     * Kind 5: the query methods and applyChanges read the repository from primary, the database
     * from secondary and the MediaStore from tertiary. The database must be non-null.
     */
    public LayoutHelper(VodImportRepository vodImportRepository, NorverioDatabase norverioDatabase, MediaStore mediaStore, CodecAdapter codecAdapter, CarrySnapshots eventLogger) {
        this.kind = (byte) 5;
        norverioDatabase.getClass();
        this.primary = vodImportRepository;
        this.secondary = norverioDatabase;
        this.tertiary = mediaStore;
        this.quaternary = codecAdapter;
        this.extra = eventLogger;
    }

    /**
     * Kind 9: stores the five invokables in order, without checks.
     */
    public LayoutHelper(Invokable invokable, Invokable invokable2, Invokable invokable3, Invokable invokable4, Invokable invokable5) {
        this.kind = (byte) 9;
        this.primary = invokable;
        this.secondary = invokable2;
        this.tertiary = invokable3;
        this.quaternary = invokable4;
        this.extra = invokable5;
    }

    /**
     * Kind 4 setter. Null commands throw NullPointerException through getClass, so toLineInfo
     * never sees a null here.
     */
    public final void setPrimary(CommandSet commands) {
        commands.getClass();
        this.primary = commands;
    }

    /**
     * Same null rule as setPrimary, applied to the carry result.
     */
    public final void setSecondary(CarryResult carry) {
        carry.getClass();
        this.secondary = carry;
    }

    /**
     * Stores MediaItemConverter.copyOf of the list, or null for a null list. toLineInfo casts this
     * slot to MediaItemConverter.
     */
    public final void setTertiary(List list) {
        this.tertiary = list == null ? null : MediaItemConverter.copyOf(list);
    }

    public final void setQuaternary(List list) {
        this.quaternary = list == null ? null : MediaItemConverter.copyOf(list);
    }

    /**
     * The Bundle is stored as given and passed through by toLineInfo. It may be null.
     */
    public final void setExtra(Bundle bundle) {
        this.extra = bundle;
    }

    /**
     * Kind 0: flushes the first deserializer, then puts into the second deserializer's arguments
     * map, under the stored name, a DependencyValue built from the compacted extra list. A later
     * flush replaces the earlier entry for that name, because HashMap.put overwrites.
     */
    @Override
    public final void flush() {
        ((TypeDeserializer) this.secondary).flush();

        TypeDeserializer u2 = (TypeDeserializer) this.tertiary;
        Name name = (Name) this.quaternary;

        DependencyValue wrapper = new DependencyValue((PlayerDependencies) CollectionUtils.compactList((ArrayList) this.extra));
        ((HashMap) u2.arguments).put(name, wrapper);
    }

    /**
     * This call and the Presenter calls below, through fork, are forwarded unchanged to the first
     * deserializer held in primary.
     */
    @Override
    public final void emit(Name name, Object value) {
        ((TypeDeserializer) this.primary).emit(name, value);
    }

    @Override
    public final void report(Name name, ClassLiteral literal) {
        ((TypeDeserializer) this.primary).report(name, literal);
    }

    @Override
    public final SessionListener lookup(Name name) {
        return ((TypeDeserializer) this.primary).lookup(name);
    }

    @Override
    public final void transfer(Name name, ClassRef classRef, Name targetName) {
        ((TypeDeserializer) this.primary).transfer(name, classRef, targetName);
    }

    /**
     * The forked Presenter comes from the delegate, not from a new holder.
     */
    @Override
    public final Presenter fork(ClassRef owner, Name traceId) {
        return ((TypeDeserializer) this.primary).fork(owner, traceId);
    }

    /**
     * Returns one argument itself, uncopied, when the other is empty; when both are empty that is
     * extraMap. Otherwise it returns a new HashMap in which extraMap's value wins for a key
     * present in both. A caller that changes the result may therefore change an argument.
     */
    public static Map mergeMaps(Map dbMap, HashMap extraMap) {
        if (dbMap.isEmpty()) {
            return extraMap;
        }
        if (extraMap.isEmpty()) {
            return dbMap;
        }
        HashMap merged = new HashMap<>(dbMap.size() + extraMap.size());
        merged.putAll(dbMap);
        merged.putAll(extraMap);
        return merged;
    }

    /**
     * Same shape as mergeMaps: an empty side returns the other set itself. A new HashSet, sized
     * for the combined count, is built only when both sides hold elements.
     */
    public static Set mergeSets(Set first, HashSet second) {
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        HashSet merged = new HashSet<>(first.size() + second.size());
        merged.addAll((Collection) first);
        merged.addAll(second);
        return merged;
    }

    /**
     * Applies values for one card key. When logger.direct has a value for the card, that value
     * goes to each key of the card's map in logger.linked. Otherwise each candidate row gets its
     * own override from rowOverrides, or the card-wide fallback from cardValues when the row's
     * stored value is a placeholder; rows with neither are skipped. Any applyValue that returns
     * true sets booleanHolder.enabled, and storeDirect adds each applied key to keys.
     */
    public static final void collectMatches(EventLogger logger, VodImportSession session,
                                            FinishParams params, BooleanHolder booleanHolder,
                                            ArrayList keys, HashMap cardValues,
                                            Map rowOverrides, String cardKey,
                                            boolean storeDirect) {
        long sourceId = params.sourceId;
        String directValue = (String) ((Map) logger.direct).get(cardKey);
        Set linked = null;
        if (directValue != null) {
            Map linkedMap = (Map) ((Map) logger.linked).get(cardKey);
            if (linkedMap != null) {
                linked = linkedMap.keySet();
            }
            // A card without a linked map iterates the empty marker, so nothing is applied.
            for (String linkedKey : (Set<String>) (linked == null ? EmptyMarker.INSTANCE : linked)) {
                if (session.applyValue(sourceId, linkedKey, directValue)) {
                    booleanHolder.enabled = true;
                }
                if (storeDirect) {
                    keys.add(linkedKey);
                }
            }
        } else {
            String fallback = (String) cardValues.get(cardKey);
            List rows = (List) ((Map) logger.candidates).get(cardKey);
            for (CandidateRow row : (List<CandidateRow>) (rows == null ? EmptyList.INSTANCE : rows)) {
                Map overrides = (Map) rowOverrides.get(cardKey);
                String value;
                // A row override counts only when it is present and is neither a placeholder nor
                // the literal "adult".
                if (overrides != null) {
                    value = (String) overrides.get(row.key);
                    if (value != null) {
                        Set contentTypes = CategoryKeys.contentTypes;
                        if (EntityBuilders.isPlaceholder(value) || value.equals("adult")) {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }
                // The card-wide fallback replaces only rows whose stored value is a placeholder.
                // Example: with fallback "x", a placeholder row gets "x", while a row holding "y"
                // is skipped.
                if (value == null) {
                    if (fallback != null) {
                        Set contentTypes = CategoryKeys.contentTypes;
                        if (EntityBuilders.isPlaceholder(row.value)) {
                            value = fallback;
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        continue;
                    }
                }
                if (session.applyValue(sourceId, row.key, value)) {
                    booleanHolder.enabled = true;
                }
                if (storeDirect) {
                    keys.add(row.key);
                }
            }
        }
    }

    /**
     * Acts only while the holder is false: it sets the holder to true, then invalidates the
     * filter's observer when the filter belongs to the same section. Later calls do nothing, so
     * the invalidation happens at most once per holder.
     */
    public static final void applyOnce(BooleanHolder booleanHolder, FilterSet filter, FinishParams params) {
        if (!booleanHolder.enabled) {
            booleanHolder.enabled = true;
            if (filter != null) {
                ContentSection section = params.section;
                if (filter.section == section) {
                    filter.observer.invalidate(section);
                }
            }
        }
    }

    /**
     * Gives the horizontal cursor position for an offset. Without isForWidth, or for an offset
     * inside a line, at text start or at text end, it returns the plain primary or secondary
     * horizontal. At a line start or end inside the text, it chooses an edge from the paragraph
     * direction and the bidi run at that edge.
     */
    public final float getCursorX(int offset, boolean primary, boolean isForWidth) {
        Layout layout = (Layout) this.primary;
        if (!isForWidth) {
            return getOffsetHorizontal(offset, primary);
        }
        int line = LayoutUtils.lineForOffset(layout, offset, isForWidth);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        if (offset != lineStart && offset != lineEnd) {
            return getOffsetHorizontal(offset, primary);
        }
        if (offset != 0 && offset != layout.getText().length()) {
            // A Layout paragraph direction of -1 means right-to-left.
            int paragraph = lineIndexOf(offset, isForWidth);
            boolean useLeft = false;
            boolean rtl = layout.getParagraphDirection(layout.getLineForOffset(lineStartOffset(paragraph))) == -1;
            // Trailing whitespace is cut so the line Bidi covers only the visible text. i and i2
            // are the line bounds relative to the paragraph start, matching the indices of the
            // paragraph Bidi.
            int trimmedEnd = skipTrailingSpaces(lineEnd, lineStart);
            int paragraphStart = lineStartOffset(paragraph);
            int i = lineStart - paragraphStart;
            int i2 = trimmedEnd - paragraphStart;
            Bidi bidi = getBidi(paragraph);
            Bidi createLineBidi = bidi != null ? bidi.createLineBidi(i, i2) : null;
            // Multi-run case: runs get absolute offsets by adding lineStart, an odd level marks a
            // right-to-left run, and reorderVisually puts the runs in display order from left to
            // right.
            if (createLineBidi != null && createLineBidi.getRunCount() != 1) {
                int runCount = createLineBidi.getRunCount();
                BidiRun[] runs = new BidiRun[runCount];
                for (int i3 = 0; i3 < runCount; i3++) {
                    runs[i3] = new BidiRun(createLineBidi.getRunStart(i3) + lineStart, createLineBidi.getRunLimit(i3) + lineStart, createLineBidi.getRunLevel(i3) % 2 == 1);
                }
                int runCount2 = createLineBidi.getRunCount();
                byte[] levels = new byte[runCount2];
                for (int i4 = 0; i4 < runCount2; i4++) {
                    levels[i4] = (byte) createLineBidi.getRunLevel(i4);
                }
                Bidi.reorderVisually(levels, 0, runs, 0, runCount);
                // The first logical run starts at line offset 0, so a run starting at lineStart
                // always exists here.
                if (offset == lineStart) {
                    int i5 = -1;
                    for (int i6 = 0; i6 < runCount; i6++) {
                        if (runs[i6].start == offset) {
                            i5 = i6;
                            break;
                        }
                    }
                    BidiRun run = runs[i5];
                    // rtl is inverted when primary is requested or when the run's direction
                    // matches the paragraph. Afterwards, when rtl holds, the leftmost run gives
                    // the line's left edge and any other run gives the start of the run to its
                    // left. Otherwise the rightmost run gives the right edge and any other run
                    // gives the start of the run to its right.
                    if (primary || rtl == run.rtl) {
                        if (!rtl) {
                            rtl = true;
                        } else {
                            rtl = false;
                        }
                    }
                    if (i5 == 0 && rtl) {
                        return layout.getLineLeft(line);
                    }
                    return (i5 == runCount - 1 && !rtl) ? layout.getLineRight(line) : rtl ? layout.getPrimaryHorizontal(runs[i5 - 1].start) : layout.getPrimaryHorizontal(runs[i5 + 1].start);
                }
                // runEnd always equals trimmedEnd here: an offset past trimmedEnd is trimmed back
                // to it, and the only other case is an offset already equal to it. The logical
                // last run ends at trimmedEnd, so the search finds it.
                int runEnd = offset > trimmedEnd ? skipTrailingSpaces(offset, lineStart) : offset;
                int i7 = -1;
                for (int i8 = 0; i8 < runCount; i8++) {
                    if (runs[i8].end == runEnd) {
                        i7 = i8;
                        break;
                    }
                }
                BidiRun run2 = runs[i7];
                // At a line end the inversion rule differs: rtl flips only when secondary is
                // requested and the run's direction differs from the paragraph.
                if (!primary && rtl != run2.rtl) {
                    if (!rtl) {
                        rtl = true;
                    } else {
                        rtl = false;
                    }
                }
                if (i7 == 0 && rtl) {
                    return layout.getLineLeft(line);
                }
                // Same edge choice as for line starts, using run ends instead of run starts.
                return (i7 == runCount - 1 && !rtl) ? layout.getLineRight(line) : rtl ? layout.getPrimaryHorizontal(runs[i7 - 1].end) : layout.getPrimaryHorizontal(runs[i7 + 1].end);
            }
            // Single-run or no-Bidi case: the direction of the first character of the line is used
            // as the run direction. Example: in a left-to-right paragraph with a left-to-right
            // character and primary true, rtl flips to true, so a line start uses the left edge
            // and a line end the right edge.
            boolean rtlCharAt = layout.isRtlCharAt(lineStart);
            if (primary || rtl == rtlCharAt) {
                if (!rtl) {
                    rtl = true;
                } else {
                    rtl = false;
                }
            }
            if (offset == lineStart) {
                useLeft = rtl;
            } else if (!rtl) {
                useLeft = true;
            }
            return useLeft ? layout.getLineLeft(line) : layout.getLineRight(line);
        }
        return getOffsetHorizontal(offset, primary);
    }

    /**
     * Clamps the offset to the end of the line that contains it before asking the Layout, then
     * measures with the primary or the secondary horizontal.
     */
    public final float getOffsetHorizontal(int offset, boolean primary) {
        Layout layout = (Layout) this.primary;
        int lineEnd = layout.getLineEnd(layout.getLineForOffset(offset));
        if (offset > lineEnd) {
            offset = lineEnd;
        }
        return primary ? layout.getPrimaryHorizontal(offset) : layout.getSecondaryHorizontal(offset);
    }

    /**
     * Kind 1: records a name under seedKey. Every call adds lowerName to the ordered set and maps
     * seedKey to it. A non-empty custom maps seedKey to customValue, and no current value is kept.
     * Otherwise current is kept when it differs from name, or when it equals name, lowerName is in
     * the known set and name is a placeholder. A repeated seedKey overwrites its earlier entries.
     * All six strings must be non-null.
     */
    public final void register(String seedKey, String lowerName, String name, String custom, String current, String customValue) {
        StringHelpers.checkAllNotNull(seedKey, lowerName, name, custom, current);
        customValue.getClass();
        ((LinkedHashSet) this.secondary).add(lowerName);
        ((HashMap) this.tertiary).put(seedKey, lowerName);
        if (custom.length() > 0) {
            ((HashMap) this.quaternary).put(seedKey, customValue);
            return;
        }
        if (current.equals(name)) {
            if (!((Set) this.primary).contains(lowerName)) {
                return;
            }
            Set contentTypes = CategoryKeys.contentTypes;
            if (!EntityBuilders.isPlaceholder(name)) {
                return;
            }
        }
        ((HashMap) this.extra).put(seedKey, current);
    }

    /**
     * Walks back from offset while the previous character is a space, a newline or one of the
     * listed whitespace code points, never going below baseOffset. Example: text "ab  " with
     * offset 4 and base 0 returns 2, and a range of only spaces returns baseOffset.
     */
    public final int skipTrailingSpaces(int offset, int baseOffset) {
        while (offset > baseOffset) {
            char charAt = ((Layout) this.primary).getText().charAt(offset - 1);
            if (charAt != ' ' && charAt != '\n' && charAt != 5760 && (ObjectsUtil.compare(charAt, 8192) < 0 || ObjectsUtil.compare(charAt, 8202) > 0 || charAt == 8199)) {
                if (charAt != 8287 && charAt != 12288) {
                    return offset;
                }
            }
            offset--;
        }
        return offset;
    }

    /**
     * Paragraph 0 starts at 0, and each later paragraph starts where the previous one ends.
     */
    public final int lineStartOffset(int bidiIndex) {
        if (bidiIndex == 0) {
            return 0;
        }
        return ((Number) ((ArrayList) this.extra).get(bidiIndex - 1)).intValue();
    }

    /**
     * Maps an offset to its paragraph by binary search over the end offsets. A miss is decoded to
     * its insertion point. An exact hit on an end means the offset starts the next paragraph, so
     * the index moves up by one. With upstream, an offset equal to the previous paragraph's end
     * goes to that earlier paragraph. With ends [3, 5], offset 1 gives 0, and offset 3 gives 1, or
     * 0 when upstream.
     */
    public final int lineIndexOf(int offset, boolean upstream) {
        ArrayList arrayList = (ArrayList) this.extra;

        int index = ComposeUtilKt.binarySearch(arrayList, offset);
        if (index < 0) {
            index = -(index + 1);
        } else {
            index++;
        }
        if (upstream && index > 0) {
            int previous = ((Number) arrayList.get(index - 1)).intValue();
            if (offset == previous) {
                index--;
            }
        }
        return index;
    }

    /**
     * Kind 7: finds an index in the sorted event times through ceilIndex and returns -1 when that
     * index falls past the last time.
     */
    @Override
    public final int segmentIndexAt(long timeUs) {
        long[] times = (long[]) this.secondary;
        int i = AudioDeviceMatcher.ceilIndex(timeUs, false, times);
        return i < times.length ? i : -1;
    }

    /**
     * Has no bounds check, so index must be below getSegmentCount.
     */
    @Override
    public final long segmentStart(int index) {
        return ((long[]) this.secondary)[index];
    }

    @Override
    public final int getSegmentCount() {
        return ((long[]) this.secondary).length;
    }

    public final Object getPrimary() {
        return this.primary;
    }

    /**
     * Kind 10 accessor. The getters cast their slots to Supplier2, so on other kinds a slot of a
     * different type throws ClassCastException.
     */
    public final Supplier2 getSecondary() {
        return (Supplier2) this.secondary;
    }

    public final Supplier2 getTertiary() {
        return (Supplier2) this.tertiary;
    }

    public final Supplier2 getQuaternary() {
        return (Supplier2) this.quaternary;
    }

    public final Supplier2 getExtra() {
        return (Supplier2) this.extra;
    }

    /**
     * Kind 8 gives "since <version> <level>", adding " error <code>" and ": <message>" when
     * present, for example "since V L error 3: bad". Kind 2 lists kind from primary, level from
     * secondary, version from extra, errorCode from tertiary and message from quaternary; the last
     * two may be null. Other kinds use Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 8: {
                String message = (String) this.extra;
                StringBuilder sb = new StringBuilder("since ").append((LayoutDirection) this.primary).append(' ').append((RequirementLevel) this.tertiary);
                Integer num2 = (Integer) this.quaternary;
                return sb.append(num2 != null ? " error " + num2.intValue() : "").append(message != null ? ": ".concat(message) : "").toString();
            }
            case 2: {
                StringBuilder sb2 = new StringBuilder("KmVersionRequirement(kind=");
                RequirementKind requirementKind = (RequirementKind) this.primary;
                if (requirementKind == null) {
                    // If throwUninitialized returns, the throw null that follows raises
                    // NullPointerException, so a kind 2 holder never prints with kind, level or
                    // version missing.
                    ObjectsUtil.throwUninitialized("kind");
                    throw null;
                }
                StringBuilder append = sb2.append(requirementKind).append(", level=");
                RequirementSeverity severity = (RequirementSeverity) this.secondary;
                if (severity == null) {
                    ObjectsUtil.throwUninitialized("level");
                    throw null;
                }
                StringBuilder append2 = append.append(severity).append(", version=");
                RequirementVersion version = (RequirementVersion) this.extra;
                if (version == null) {
                    ObjectsUtil.throwUninitialized("version");
                    throw null;
                }
                return EntityBuilders.appendAndBuild(append2.append(version).append(", errorCode=").append((Integer) this.tertiary).append(", message="), (String) this.quaternary, ')');
            }
            default:
                return super.toString();
        }
    }

    /**
     * Returns the end of line i without its trailing whitespace, never before the line start.
     */
    public final int getLineLimit(int i) {
        Layout layout = (Layout) this.primary;
        return skipTrailingSpaces(layout.getLineEnd(i), layout.getLineStart(i));
    }

    /**
     * Kind 4: builds a LineInfo from all five slots in order. Tertiary, quaternary and extra stay
     * null unless their setters were called with non-null values.
     */
    public final LineInfo toLineInfo() {
        return new LineInfo((CommandSet) this.primary, (CarryResult) this.secondary, (MediaItemConverter) this.tertiary, (MediaItemConverter) this.quaternary, (Bundle) this.extra);
    }

    /**
     * Returns the paragraph's Bidi, or null when the paragraph needs no reordering or has a single
     * run. Either answer is cached, and the computed flag keeps a cached null from being computed
     * again. The text is copied into the shared char buffer, and a larger buffer is allocated only
     * when the current one is too small.
     */
    public final Bidi getBidi(int bidiIndex) {
        Layout layout = (Layout) this.primary;
        ArrayList offsets = (ArrayList) this.extra;
        ArrayList cache = (ArrayList) this.secondary;
        boolean[] computed = (boolean[]) this.tertiary;
        if (computed[bidiIndex]) {
            return (Bidi) cache.get(bidiIndex);
        }
        // Bounds come from the end list. With ends [3, 5], paragraph 1 spans 3 to 5, a length of
        // 2.
        int start = bidiIndex == 0 ? 0 : ((Number) offsets.get(bidiIndex - 1)).intValue();
        int length = ((Number) offsets.get(bidiIndex)).intValue() - start;
        char[] chars = (char[]) this.quaternary;
        if (chars == null || chars.length < length) {
            chars = new char[length];
        }
        TextUtils.getChars(layout.getText(), start, start + length, chars, 0);
        Bidi bidi = null;
        if (Bidi.requiresBidi(chars, 0, length)) {
            int lineForOffset = layout.getLineForOffset(lineStartOffset(bidiIndex));
            // Bidi flag 1 requests right-to-left and 0 left-to-right, following the Layout's
            // paragraph direction.
            int flags = layout.getParagraphDirection(lineForOffset) == -1 ? 1 : 0;
            Bidi paragraphBidi = new Bidi(chars, 0, null, 0, length, flags);
            if (paragraphBidi.getRunCount() != 1) {
                bidi = paragraphBidi;
            }
        }
        cache.set(bidiIndex, bidi);
        computed[bidiIndex] = true;
        // When a Bidi was built from the shared buffer, the slot is cleared so the next call
        // allocates a new one. When it was built from a newly allocated array, the old buffer
        // stays. Without a Bidi, whichever array was used is kept.
        if (bidi != null) {
            char[] buffer = (char[]) this.quaternary;
            if (chars == buffer) {
                chars = null;
            } else {
                chars = buffer;
            }
        }
        // Keep the char buffer for reuse unless the new Bidi holds on to it.
        this.quaternary = chars;
        return bidi;
    }

    /**
     * Kind 7: builds the cues active at time j. Image references become bitmap cues placed by
     * their region. Text is gathered per region in a TreeMap, so text cues follow image cues in
     * key order; the text is styled, cleaned of extra whitespace and given its region's placement.
     * Each referenced region must exist, or getClass throws NullPointerException, while an image
     * id missing from the map is skipped.
     */
    @Override
    public final List getSegments(long j) {
        TimedTextNode root = (TimedTextNode) this.primary;
        Map map = (Map) this.tertiary;
        HashMap regions = (HashMap) this.quaternary;
        HashMap images = (HashMap) this.extra;
        ArrayList arrayList = new ArrayList();
        root.collectImages(j, root.regionId, arrayList);
        TreeMap treeMap = new TreeMap();
        root.collectText(j, false, root.regionId, treeMap);
        root.applyStyles(j, map, regions, root.regionId, treeMap);
        ArrayList arrayList2 = new ArrayList();
        for (Pair pair : (ArrayList<Pair>) arrayList) {
            String str = (String) images.get(pair.second);
            if (str != null) {
                // Base64 flag 0 selects default decoding.
                byte[] bytes = Base64.decode(str, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // pair.first is the region id and pair.second the image id.
                TextRegion region = (TextRegion) regions.get(pair.first);
                region.getClass();
                float position = region.position;
                float line = region.line;
                int lineAnchor = region.lineAnchor;
                float width = region.width;
                float height = region.height;
                int verticalType = region.verticalType;
                arrayList2.add(new TextLayoutParams(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38F, width, height,
                        false, -16777216, verticalType, 0.0F, 0));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            TextRegion region = (TextRegion) regions.get(entry.getKey());
            region.getClass();
            TextLayoutBuilder builder = (TextLayoutBuilder) entry.getValue();
            CharSequence charSequence = builder.text;
            charSequence.getClass();
            SpannableStringBuilder text = (SpannableStringBuilder) charSequence;
            // Text covered by a RemovedTextSpan is deleted before whitespace is normalized.
            for (RemovedTextSpan span : text.getSpans(0, text.length(), RemovedTextSpan.class)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into a single space.
            for (int i3 = 0; i3 < text.length(); i3++) {
                if (text.charAt(i3) == ' ') {
                    int i4;
                    int runStart = i4 = i3 + 1;
                    for (; i4 < text.length() && text.charAt(i4) == ' '; i4++) {}
                    int extraSpaces = i4 - runStart;
                    if (extraSpaces > 0) {
                        text.delete(i3, extraSpaces + i3);
                    }
                }
            }
            // The cleanup then removes a leading space, a space after each newline, a trailing
            // space, a space before each newline and one trailing newline. Example: " a  b \n c\n"
            // becomes "a b\nc".
            if (text.length() > 0 && text.charAt(0) == ' ') {
                text.delete(0, 1);
            }
            for (int i5 = 0; i5 < text.length() - 1; i5++) {
                if (text.charAt(i5) == '\n' && text.charAt(i5 + 1) == ' ') {
                    text.delete(i5 + 1, i5 + 2);
                }
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                text.delete(text.length() - 1, text.length());
            }
            for (int i6 = 0; i6 < text.length() - 1; i6++) {
                if (text.charAt(i6) == ' ' && text.charAt(i6 + 1) == '\n') {
                    text.delete(i6, i6 + 1);
                }
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text.delete(text.length() - 1, text.length());
            }

            // Placement and text size come from the region and replace whatever the builder held.
            builder.line = region.line;
            builder.lineType = region.lineType;
            builder.lineAnchor = region.lineAnchor;
            builder.position = region.position;
            builder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            builder.textSize = textSize;
            builder.textSizeType = textSizeType;
            builder.verticalType = region.verticalType;

            arrayList2.add(builder.build());
        }
        return arrayList2;
    }

    /**
     * Returns the card keys of non-adult rows for this source whose key is among the added keys
     * minus the excluded ones, or the empty marker when that difference is empty. Keys are queried
     * 499 at a time, so each query binds at most 500 arguments including the source id. Results
     * are merged into one HashSet, which drops duplicate card keys.
     */
    public final Set queryCardKeys(String str, FinishParams repositoryInput) {
        Set set = repositoryInput.addedKeys;
        Set set2 = repositoryInput.excludedKeys;
        if (set.isEmpty()) {
            return EmptyMarker.INSTANCE;
        }
        if (!set2.isEmpty()) {
            set = CommonUtils2.minusAll(set, (Iterable) set2);
        }
        if (set.isEmpty()) {
            return EmptyMarker.INSTANCE;
        }
        HashSet hashSet = new HashSet();
        CursorCompatLayer database = ((NorverioDatabase) this.secondary).openHelper().writableDatabase();
        // Query in chunks to stay under the SQLite bound-parameter limit.
        for (List chunk : (ArrayList<List>) CollectionUtils.chunked((Iterable) set, 499)) {
            String placeholders = CollectionUtils.joinToString(chunk, ",", null, null, new CheckLambda((byte) 4), 30);
            // The arguments are the source id followed by the chunk's keys, matching the order of
            // the parameters in the query text.
            Object[] args = CollectionUtils.plus(ComposeUtilKt.listOfSingle(repositoryInput.sourceId), chunk).toArray(new Object[0]);

            String query = StringHelpers.concatFiveStrings("SELECT card_key FROM `", str, "` WHERE source_id = ? AND NOT is_adult AND `key` IN (", placeholders, ")");

            Cursor cursor = database.query(query, args);
            // On failure the cursor is closed with the throwable attached and the throwable is
            // rethrown. On success the cursor is closed after the loop.
            try {
                while (cursor.moveToNext()) {
                    String cardKey = cursor.getString(0);
                    hashSet.add(cardKey);
                }
            } catch (final Throwable th) {
                try {
                    throw th;
                } finally {
                    CursorUtils.closeWithCause(cursor, th);
                }
            }
            cursor.close();
        }
        return hashSet;
    }

    /**
     * For the excluded keys, collects the card keys of non-adult rows together with their non-zero
     * title keys. It returns both as one CodecAdapter, and returns an empty set with an empty
     * array when there are no excluded keys.
     */
    public final CodecAdapter queryCardsAndTitles(String str, FinishParams repositoryInput) {
        Set set = repositoryInput.excludedKeys;
        if (set.isEmpty()) {
            return new CodecAdapter(EmptyMarker.INSTANCE, new long[0]);
        }
        HashSet hashSet = new HashSet();
        LongProvider titleIds = new LongProvider((byte) 1);

        CursorCompatLayer database = ((NorverioDatabase) this.secondary).openHelper().writableDatabase();
        // Query in chunks to stay under the SQLite bound-parameter limit.
        for (List chunk : (ArrayList<List>) CollectionUtils.chunked((Iterable) set, 499)) {
            String placeholders = CollectionUtils.joinToString(chunk, ",", null, null, new CheckLambda((byte) 5), 30);
            Object[] args = CollectionUtils.plus(ComposeUtilKt.listOfSingle(repositoryInput.sourceId), chunk).toArray(new Object[0]);

            String query2 = StringHelpers.concatFiveStrings("SELECT card_key, title_key, is_adult FROM `", str, "` WHERE source_id = ? AND `key` IN (", placeholders, ")");

            Cursor cursor = database.query(query2, args);

            try {
                while (cursor.moveToNext()) {
                    // Column 2 is is_adult, and rows with any non-zero value are skipped in code
                    // rather than in the SQL.
                    int isAdult = cursor.getInt(2);

                    if (isAdult == 0) {
                        String cardKey = cursor.getString(0);
                        hashSet.add(cardKey);

                        Long titleKey = null;
                        if (!cursor.isNull(1)) {
                            titleKey = Long.valueOf(cursor.getLong(1));
                        }

                        // A null title_key counts as 0, and zeros are never added.
                        long longValue = titleKey != null ? titleKey.longValue() : 0L;
                        if (longValue != 0) {
                            titleIds.add(longValue);
                        }
                    }
                }
            } catch (final Throwable th) {
                try {
                    throw th;
                } finally {
                    CursorUtils.closeWithCause(cursor, th);
                }
            }

            cursor.close();
        }

        return new CodecAdapter(hashSet, titleIds.toArray());
    }

    /**
     * Kind 5: runs one finish pass for a table and returns whether any step changed data. Card
     * keys are gathered first and sibling genres add theirs. Resolution then uses all of these
     * plus override, primary and reload keys. Only after finish and the per-card reloads are
     * genres and excluded keys matched to values and written as overrides.
     */
    public final boolean applyChanges(String table, FinishParams repositoryInput, CardKeySets keySets, CodecAdapter removed) {
        try {
            MediaStore mediaStore = (MediaStore) this.tertiary;
            CursorCompatLayer database = ((NorverioDatabase) this.secondary).openHelper().writableDatabase();
            VodImportRepository repository = (VodImportRepository) this.primary;
            VodOverrideStore store = repository.storeFor(table);
            VodImportSession session = new VodImportSession(database, table);
            boolean result;
            try {
                BooleanHolder booleanHolder = new BooleanHolder();
                Set baseKeys = repositoryInput.cardKeys;
                String code = repositoryInput.section.code;
                boolean fullReload = repositoryInput.fullReload;
                long sourceId = repositoryInput.sourceId;
                // The affected cards are the input's, the removed ones, and those that
                // queryCardKeys finds for the added keys.
                HashSet cardKeys = new HashSet<>((Collection) baseKeys);
                MutableCollectionUtils.addAll(cardKeys, (Iterable) (Set) removed.cardKeys);
                MutableCollectionUtils.addAll(cardKeys, (Iterable) queryCardKeys(table, repositoryInput));

                long[] titleIds;
                // A full reload passes no title ids. Otherwise removed ids are merged in with
                // zeros dropped, and with no removed ids the input array is used as is, zeros
                // included. Example: input [4, 0] with removed [7] gives [4, 7].
                if (!fullReload) {
                    titleIds = repositoryInput.titleIds;
                    long[] removedTitleIds = (long[]) removed.titleIds;
                    if (removedTitleIds.length != 0) {
                        LongProvider merged = new LongProvider(titleIds.length + removedTitleIds.length, (byte) 1);
                        for (long id : titleIds) {
                            if (id != 0L) {
                                merged.add(id);
                            }
                        }
                        for (long id : removedTitleIds) {
                            if (id != 0L) {
                                merged.add(id);
                            }
                        }
                        titleIds = merged.toArray();
                    }
                } else {
                    titleIds = new long[0];
                }

                GroupResult groupResult = new SiblingGenreStore(database, table).findSiblingGenres(sourceId, fullReload, titleIds);
                // Each step that reports a change sets the shared holder, so the result is true
                // when any step changed something.
                if (groupResult.inserted + groupResult.deleted > 0) {
                    booleanHolder.enabled = true;
                }

                MutableCollectionUtils.addAll(cardKeys, (Iterable) (Set) groupResult.cardKeys);
                Set linkedKeys = session.loadLinked(sourceId);
                Map persistedOverrides = repository.overridesFor(table);
                // The lookup covers the affected cards, every card with a persisted override, and
                // both key sets from keySets.
                HashSet lookupKeys = new HashSet<>(cardKeys);
                MutableCollectionUtils.addAll(lookupKeys, (Iterable) persistedOverrides.keySet());
                Set primaryKeys = keySets.primaryKeys;
                Set reloadKeys = keySets.reloadKeys;
                MutableCollectionUtils.addAll(lookupKeys, (Iterable) primaryKeys);
                MutableCollectionUtils.addAll(lookupKeys, (Iterable) reloadKeys);

                EventLogger resolved = session.resolve(sourceId, lookupKeys, linkedKeys);
                if (((Map) resolved.changed).size() > 0) {
                    booleanHolder.enabled = true;
                }

                // The precache and the override write run only when the repository has a cache key
                // for the source.
                byte[] cacheKey = repository.cacheKeyFor(sourceId);
                if (cacheKey != null) {
                    TransactionRunner runner = mediaStore.runner;
                    ServicePrecacheSettings precacheSettings = new ServicePrecacheSettings(cacheKey, code, mediaStore, null, sourceId);
                    runner.getClass();
                    // The precache runs inside a transaction, and its returned count must be a
                    // non-null Number.
                    Object count = runner.runInTransaction(new TaskAdapter(precacheSettings, (byte) 11));
                    count.getClass();
                    if (((Number) count).intValue() > 0) {
                        booleanHolder.enabled = true;
                    }
                }

                SyncResult finishResult = store.finish(sourceId, Step.FINISH,
                        new BranchTask(persistedOverrides, resolved, keySets, store, repositoryInput, cardKeys));
                if (finishResult.hasChanges()) {
                    booleanHolder.enabled = true;
                }

                // The copies keep finish's order and let the per-card reloads add genres and
                // excluded keys. A reload's override replaces finish's override for the same key.
                LinkedHashSet genres = new LinkedHashSet<>((Collection) finishResult.genres);
                LinkedHashSet excluded = new LinkedHashSet<>((Collection) finishResult.excluded);
                HashMap mergedOverrides = new HashMap<>(finishResult.overrides);

                Iterator iterator = reloadKeys.iterator();
                while (iterator.hasNext()) {
                    SyncResult cardResult = store.reloadCard(sourceId, (String) iterator.next());
                    if (cardResult.hasChanges()) {
                        booleanHolder.enabled = true;
                    }
                    MutableCollectionUtils.addAll(genres, (Iterable) cardResult.genres);
                    MutableCollectionUtils.addAll(excluded, (Iterable) cardResult.excluded);
                    mergedOverrides.putAll(cardResult.overrides);
                }

                // Genres are matched with storeDirect, so their applied keys feed the override
                // write. Excluded keys already among the genres are not matched again, and the
                // rest only apply values.
                ArrayList cardKeyList = new ArrayList<>();
                for (Object genre : genres) {
                    String key = (String) genre;
                    collectMatches(resolved, session, repositoryInput, booleanHolder, cardKeyList, mergedOverrides, persistedOverrides, key, true);
                }
                for (Object item : excluded) {
                    String key = (String) item;
                    if (!genres.contains(key)) {
                        collectMatches(resolved, session, repositoryInput, booleanHolder, cardKeyList, mergedOverrides, persistedOverrides, key, false);
                    }
                }

                // Overrides are written only when keys were collected and a cache key is present.
                if (!cardKeyList.isEmpty() && cacheKey != null && mediaStore.applyOverrides(repositoryInput.sourceId, cacheKey, code, cardKeyList) > 0) {
                    booleanHolder.enabled = true;
                }

                result = booleanHolder.enabled;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CursorUtils.closeWithCause((Closeable) session, th);
                }
            }
            session.close();
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the throwable
        // propagates with its own type.
        throw (T) thrown;
    }

}
