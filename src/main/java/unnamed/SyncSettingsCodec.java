/*
 * Converts sync settings to and from JSON text. encode builds a root object with a version field
 * and always writes arrays for pins, blocks, hidden and VOD hidden entries, moves and track picks.
 * It adds VOD arrays only when non-empty and writes offset and language as JSON null when unset.
 * decode parses text and returns null at the first failed check, otherwise a ConfigBackup, relying
 * on decodeKeys, decodeOffset, objects and the single-field helpers text, key, optionalKey and
 * mediaKind. Key sets, comparators and patterns are built once in the static initializer; takeTail
 * stands apart, trimming a sequence to at most max items and flagging overflow.
 */
package unnamed;

import kotlin.sequences.Sequence;
import kotlin.text.Regex;
import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Encodes sync settings to JSON, and decodes such a file back (decode); ROOT_KEYS lists exactly the root fields
 * encode can write.
 */
public final class SyncSettingsCodec {
    public static final SyncSettingsCodec INSTANCE;
    public static final Set ROOT_KEYS;
    public static final Set HIDDEN_KEYS;
    public static final Set MOVE_KEYS;
    public static final Set TRACK_PICK_KEYS;
    public static final Set VOD_MOVE_KEYS;
    public static final Set VOD_TRACK_PICK_KEYS;
    public static final Comparator MOVE_SPECS;
    public static final Comparator TRACK_SPECS;

    public static final Regex NUMBER_PATTERN;
    public static final Regex KEY_PATTERN;

    // Takes at most max + 1 items; on overflow the flag is set and the first item dropped.
    public static final List takeTail(Sequence src, BooleanHolder overflow, int max) {
        // Example with max 3: a source of 1, 2, 3, 4, 5 takes [1, 2, 3, 4], sets the flag and
        // returns [2, 3, 4]; a source of 1, 2 comes back as is with the flag left as it was.
        List list = CollectionUtils.toList(CollectionUtils.take(src, max + 1));
        if (list.size() > max) {
            overflow.value = true;
        }

        if (list.size() > max) {
            list = ListUtils.drop(1, list);
        }

        return list;
    }

    public static final String encode(
            Holder2 VodTrackPicks,
            Holder2 VodMoves,
            Integer epgOffsetMinutes,
            String appLanguage,
            Holder2 pins,
            Holder2 blocks,
            Holder2 hidden,
            Holder2 vodHidden,
            Holder2 moves,
            Holder2 trackPicks
    ) {
        JsonObjectBuilder root = new JsonObjectBuilder();
        int version;
        // VOD track picks force version 3 even without VOD moves, VOD moves alone give 2, neither
        // gives 1, the range decode accepts.
        if (!((Collection) VodTrackPicks.value).isEmpty()) {
            version = 3;
        } else {
            version = !((Collection) VodMoves.value).isEmpty() ? 2 : 1;
        }
        JsonElementBuildersKt.put(root, "v", version);
        ArrayList pinsArr = new ArrayList<>();
        // Order is kept; pins and blocks become plain arrays of JSON strings, and an empty list is
        // written as [].
        for (String pin : (List<String>) pins.value) {
            JsonPrimitive js = JsonElementKt.JsonPrimitive(pin);
            js.getClass();
            pinsArr.add(js);
        }
        root.put("pins", new JsonArray(pinsArr));
        ArrayList blocksArr = new ArrayList<>();
        for (String blk : (List<String>) blocks.value) {
            JsonPrimitive js = JsonElementKt.JsonPrimitive(blk);
            js.getClass();
            blocksArr.add(js);
        }
        root.put("blocks", new JsonArray(blocksArr));
        ArrayList hiddenArr = new ArrayList<>();
        for (DeleteItem hi : (List<DeleteItem>) hidden.value) {
            LinkedHashMap fields = new LinkedHashMap<>();
            // putJson takes the value before the field name; kind is written as kind.key, the
            // entry's value under "key".
            JsonElement previous = EntityBuilders.putJson(hi.kind.key, "kind", fields);
            previous = EntityBuilders.putJson(hi.value, "key", fields);
            hiddenArr.add(new JsonObject(fields));
        }
        root.put("hidden", new JsonArray(hiddenArr));
        ArrayList vodHiddenArr = new ArrayList<>();
        for (ConfigBackupVodHidden vhi : (List<ConfigBackupVodHidden>) vodHidden.value) {
            LinkedHashMap fields = new LinkedHashMap<>();
            JsonElement previous = EntityBuilders.putJson(vhi.kind.key, "kind", fields);
            previous = EntityBuilders.putJson(vhi.label, "key", fields);
            vodHiddenArr.add(new JsonObject(fields));
        }
        root.put("vodHidden", new JsonArray(vodHiddenArr));
        ArrayList movesArr = new ArrayList<>();
        // Each move object always has all three fields of MOVE_KEYS.
        for (ConfigBackupMove mv : (List<ConfigBackupMove>) moves.value) {
            JsonObjectBuilder mo = new JsonObjectBuilder();
            JsonElementBuildersKt.put(mo, "key", mv.name);
            JsonElementBuildersKt.put(mo, "country", mv.country);
            JsonElementBuildersKt.put(mo, "category", mv.category);
            movesArr.add(mo.build());
        }
        root.put("moves", new JsonArray(movesArr));
        ArrayList trackPicksArr = new ArrayList<>();
        for (BackupTrackPick tp : (List<BackupTrackPick>) trackPicks.value) {
            JsonObjectBuilder to = new JsonObjectBuilder();
            JsonElementBuildersKt.put(to, "key", tp.name);
            String string = tp.audio;
            if (string != null) {
                JsonElementBuildersKt.put(to, "audio", string);
            }
            // audioChannels is written only for an index above 0, and decode reads an absent field
            // as 0, so an index of 0 survives the round trip.
            int audioIndex = tp.index;
            if (audioIndex > 0) {
                JsonElementBuildersKt.put(to, "audioChannels", audioIndex);
            }
            String subs = tp.subs;
            if (subs != null) {
                JsonElementBuildersKt.put(to, "subtitles", subs);
            }
            trackPicksArr.add(to.build());
        }
        root.put("trackPicks", new JsonArray(trackPicksArr));
        // VOD moves and VOD track picks are written only when non-empty; decode reads an absent
        // list as empty, so omitting them loses nothing.
        if (!((Collection) VodMoves.value).isEmpty()) {
            ArrayList vodMovesArr = new ArrayList<>();
            for (ConfigBackupVodMove vm : (List<ConfigBackupVodMove>) VodMoves.value) {
                JsonObjectBuilder vmo = new JsonObjectBuilder();
                JsonElementBuildersKt.put(vmo, "kind", vm.kind.key);
                JsonElementBuildersKt.put(vmo, "key", vm.label);
                JsonElementBuildersKt.put(vmo, "tab", vm.target);
                vodMovesArr.add(vmo.build());
            }
            root.put("vodMoves", new JsonArray(vodMovesArr));
        }
        if (!((Collection) VodTrackPicks.value).isEmpty()) {
            ArrayList vpArr = new ArrayList<>();
            // kind is written as kind.key, the text mediaKind matches when decoding.
            for (ConfigBackupVodTrackPick vp : (List<ConfigBackupVodTrackPick>) VodTrackPicks.value) {
                JsonObjectBuilder vpo = new JsonObjectBuilder();
                JsonElementBuildersKt.put(vpo, "kind", vp.kind.key);
                JsonElementBuildersKt.put(vpo, "key", vp.key);
                String audioTrack = vp.audioTrack;
                if (audioTrack != null) {
                    JsonElementBuildersKt.put(vpo, "audio", audioTrack);
                }
                String subsTrack = vp.subsTrack;
                if (subsTrack != null) {
                    JsonElementBuildersKt.put(vpo, "subtitles", subsTrack);
                }
                vpArr.add(vpo.build());
            }
            root.put("vodTrackPicks", new JsonArray(vpArr));
        }
        // Offset and language are always present, as JSON null when unset; decode treats null and
        // absence alike.
        if (epgOffsetMinutes != null) {
            JsonElementBuildersKt.put(root, "epgOffsetMinutes", epgOffsetMinutes);
        } else {
            root.put("epgOffsetMinutes", JsonNull.INSTANCE);
        }
        if (appLanguage != null) {
            JsonElementBuildersKt.put(root, "appLanguage", appLanguage);
        } else {
            root.put("appLanguage", JsonNull.INSTANCE);
        }
        // JsonObject.toString renders compact JSON text with fields in insertion order.
        return root.build().toString();
    }

    /**
     * Example: "news" passes; a blank key, one of 257 characters, or one containing a tab (9) or
     * DEL (127) fails; characters above 127 pass. getClass throws NullPointerException on null.
     */
    public static boolean isValidKey(String k) {
        k.getClass();
        if (!StringUtils.isBlank(k) && k.length() <= 256) {
            int i = 0;

            while (i < k.length()) {
                int ch = k.charAt(i);
                if (ch >= 32 && ch != 127) {
                    ++i;
                } else {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Multiples of 30 from -720 to 720 inclusive: 330 and -90 pass, 345 fails on the remainder and
     * 750 on the range.
     */
    public static boolean isValidOffset(int o) {
        return -720 <= o && o < 721 && o % 30 == 0;
    }

    public static List decodeKeys(JsonElement el, boolean sort) {
        // An absent field gives an empty list; a non-array, more than 500 items, any non-string
        // item or any key isValidKey rejects gives null.
        if (el == null) {
            return EmptyList.INSTANCE;
        }
        JsonArray ja;
        if (el instanceof JsonArray) {
            ja = (JsonArray) el;
        } else {
            ja = null;
        }

        if (ja != null) {
            List items = ja;
            if (items.size() <= 500) {
                ArrayList keys = new ArrayList<>(items.size());
                for (JsonElement item : (List<JsonElement>) items) {
                    JsonPrimitive js;
                    if (item instanceof JsonPrimitive) {
                        js = (JsonPrimitive) item;
                    } else {
                        js = null;
                    }

                    if (js == null || !js.isString()) {
                        return null;
                    }

                    String key = js.getContent();
                    if (!isValidKey(key)) {
                        return null;
                    }

                    keys.add(key);
                }

                // Duplicates go through a set; with sort, ["b", "a", "b"] becomes ["a", "b"].
                List unique = ListUtils.toList(ListUtils.toSet(keys));
                return sort ? ListUtils.sorted(unique) : unique;
            }
        }
        return null;
    }

    public static Integer decodeOffset(JsonElement el) {
        JsonPrimitive js;
        if (el instanceof JsonPrimitive) {
            js = (JsonPrimitive) el;
        } else {
            js = null;
        }

        // Only unquoted numbers get past this check: the string "3", true, false and JsonNull all
        // give null, and 1.5 fails the pattern.
        if (js != null && !js.isString()) {
            String s = js.getContent();
            if (NUMBER_PATTERN.matches(s)) {
                return StringOps.toIntOrNull(10, s);
            }
        }
        return null;
    }

    /**
     * The settings a backup file holds, or null when it isn't one: a JSON object with no field but ROOT_KEYS, a
     * version "v" from 1 to 3, each list at most as long as the export writes it (500 pins, blocks, hidden and VOD
     * hidden entries, 200 moves and track picks, 400 VOD moves and VOD track picks) with no field but its own keys,
     * known kinds and valid keys, a guide offset that isValidOffset accepts and a language that KEY_PATTERN matches.
     * Absent lists are empty, an absent or null offset or language is null; VOD moves and VOD track picks come back
     * sorted by kind and key (MOVE_SPECS, TRACK_SPECS).
     */
    public static ConfigBackup decode(String text) {
        JsonElement parsed;
        try {
            // Any RuntimeException from parsing, which includes kotlinx's SerializationException
            // for malformed text, makes the result null.
            parsed = Json.Default.parseToJsonElement(text);
        } catch (RuntimeException notJson) {
            return null;
        }
        // Valid JSON that is not an object, such as an array or a number, gives null.
        if (!(parsed instanceof JsonObject)) {
            return null;
        }
        JsonObject root = (JsonObject) parsed;
        // An unknown root field rejects the file; missing fields are allowed and get defaults
        // below.
        if (!ROOT_KEYS.containsAll(root.keySet())) {
            return null;
        }
        // v goes through decodeOffset, so it must be an unquoted integer: "v": "2" is rejected.
        Integer version = decodeOffset(root.get("v"));
        if (version == null || version < 1 || version > 3) {
            return null;
        }
        // Pins stay unsorted while blocks are sorted.
        List pins = decodeKeys(root.get("pins"), false);
        List blocks = decodeKeys(root.get("blocks"), true);
        List<JsonObject> hiddenItems = objects(root.get("hidden"), HIDDEN_KEYS, 500);
        List<JsonObject> vodHiddenItems = objects(root.get("vodHidden"), HIDDEN_KEYS, 500);
        List<JsonObject> moveItems = objects(root.get("moves"), MOVE_KEYS, 200);
        List<JsonObject> trackItems = objects(root.get("trackPicks"), TRACK_PICK_KEYS, 200);
        List<JsonObject> vodMoveItems = objects(root.get("vodMoves"), VOD_MOVE_KEYS, 400);
        List<JsonObject> vodTrackItems = objects(root.get("vodTrackPicks"), VOD_TRACK_PICK_KEYS, 400);
        // Every list is parsed before this one check, so any single failure rejects the whole
        // file.
        if (pins == null || blocks == null || hiddenItems == null || vodHiddenItems == null || moveItems == null || trackItems == null
                || vodMoveItems == null || vodTrackItems == null) {
            return null;
        }
        ArrayList<DeleteItem> hidden = new ArrayList<>();
        for (JsonObject item : hiddenItems) {
            String kindName = text(item.get("kind"));
            // Hidden kinds are looked up with FilterKind.fromName, VOD hidden kinds with
            // VodType.fromKey; a null kind or an invalid key rejects the file.
            FilterKind kind = kindName == null ? null : FilterKind.fromName(kindName);
            String key = key(item.get("key"));
            if (kind == null || key == null) {
                return null;
            }
            // Entries keep file order; only VOD moves and VOD track picks are sorted afterwards.
            hidden.add(new DeleteItem(kind, key));
        }
        ArrayList<ConfigBackupVodHidden> vodHidden = new ArrayList<>();
        for (JsonObject item : vodHiddenItems) {
            String kindKey = text(item.get("kind"));
            VodType kind = kindKey == null ? null : VodType.fromKey(kindKey);
            String key = key(item.get("key"));
            if (kind == null || key == null) {
                return null;
            }
            vodHidden.add(new ConfigBackupVodHidden(kind, key));
        }
        ArrayList<ConfigBackupMove> moves = new ArrayList<>();
        for (JsonObject item : moveItems) {
            String key = key(item.get("key"));
            String country = key(item.get("country"));
            String category = key(item.get("category"));
            // Country and category must pass isValidKey too, like the key.
            if (key == null || country == null || category == null) {
                return null;
            }
            moves.add(new ConfigBackupMove(key, country, category));
        }
        ArrayList<BackupTrackPick> trackPicks = new ArrayList<>();
        for (JsonObject item : trackItems) {
            String key = key(item.get("key"));
            JsonElement channelsField = item.get("audioChannels");
            // An absent audioChannels counts as 0; a present one must be an unquoted integer of at
            // least 0, so -1 or "2" rejects the file.
            Integer channels = channelsField == null ? Integer.valueOf(0) : decodeOffset(channelsField);
            if (key == null || channels == null || channels < 0 || !optionalKey(item.get("audio")) || !optionalKey(item.get("subtitles"))) {
                return null;
            }
            // optionalKey has already passed both fields, so key returns the value here, or null
            // only when the field is absent.
            trackPicks.add(new BackupTrackPick(channels, key, key(item.get("audio")), key(item.get("subtitles"))));
        }
        ArrayList<ConfigBackupVodMove> vodMoves = new ArrayList<>();
        for (JsonObject item : vodMoveItems) {
            // An unknown or non-string kind gives null from mediaKind and rejects the file.
            MediaKind kind = mediaKind(item.get("kind"));
            String key = key(item.get("key"));
            String tab = key(item.get("tab"));
            if (kind == null || key == null || tab == null) {
                return null;
            }
            vodMoves.add(new ConfigBackupVodMove(kind, key, tab));
        }
        vodMoves.sort(MOVE_SPECS);
        ArrayList<ConfigBackupVodTrackPick> vodTrackPicks = new ArrayList<>();
        for (JsonObject item : vodTrackItems) {
            MediaKind kind = mediaKind(item.get("kind"));
            String key = key(item.get("key"));
            // Same checks as track picks without audioChannels: kind, key, and optional audio and
            // subtitles.
            if (kind == null || key == null || !optionalKey(item.get("audio")) || !optionalKey(item.get("subtitles"))) {
                return null;
            }
            vodTrackPicks.add(new ConfigBackupVodTrackPick(kind, key, key(item.get("audio")), key(item.get("subtitles"))));
        }
        vodTrackPicks.sort(TRACK_SPECS);
        JsonElement offsetField = root.get("epgOffsetMinutes");
        Integer offset = null;
        // Example: absent or null gives no offset, 60 gives 60, and 45 or "60" rejects the file.
        if (offsetField != null && !(offsetField instanceof JsonNull)) {
            offset = decodeOffset(offsetField);
            if (offset == null || !isValidOffset(offset)) {
                return null;
            }
        }
        JsonElement languageField = root.get("appLanguage");
        String language = null;
        if (languageField != null && !(languageField instanceof JsonNull)) {
            language = text(languageField);
            // Example: "pt-BR" passes, while "fr.ca" and any string longer than 32 characters
            // fail.
            if (language == null || !KEY_PATTERN.matches(language)) {
                return null;
            }
        }
        return new ConfigBackup(pins, blocks, hidden, vodHidden, moves, trackPicks, vodMoves, vodTrackPicks, offset, language);
    }

    /** The objects of a list field (none when it is absent); null when it isn't an array of at most max objects with no field but keys. */
    private static List<JsonObject> objects(JsonElement el, Set keys, int max) {
        if (el == null) {
            return new ArrayList<>();
        }
        // The size is checked before any item is read, so an oversized array is rejected without
        // inspecting its items.
        if (!(el instanceof JsonArray) || ((JsonArray) el).size() > max) {
            return null;
        }
        ArrayList<JsonObject> items = new ArrayList<>();
        for (JsonElement item : (JsonArray) el) {
            // Only extra fields reject here; missing ones are allowed, and each caller checks its
            // required fields itself.
            if (!(item instanceof JsonObject) || !keys.containsAll(((JsonObject) item).keySet())) {
                return null;
            }
            items.add((JsonObject) item);
        }
        return items;
    }

    /** A JSON string's text, or null for anything else. */
    private static String text(JsonElement el) {
        // JsonNull and numbers are primitives but not strings, so they give null.
        return el instanceof JsonPrimitive && ((JsonPrimitive) el).isString() ? ((JsonPrimitive) el).getContent() : null;
    }

    /** A JSON string that isValidKey accepts, or null. */
    private static String key(JsonElement el) {
        String text = text(el);
        return text != null && isValidKey(text) ? text : null;
    }

    /** Whether an optional key field is absent or a valid key. */
    private static boolean optionalKey(JsonElement el) {
        // A field that is present but null, non-string or invalid counts as invalid, not as
        // absent.
        return el == null || key(el) != null;
    }

    private static MediaKind mediaKind(JsonElement el) {
        String key = text(el);
        // Kinds are checked in declaration order and the first whose key equals the text is
        // returned; a null text never matches, so it gives null.
        for (MediaKind kind : MediaKind.values()) {
            if (kind.key.equals(key)) {
                return kind;
            }
        }
        return null;
    }

    static {
        INSTANCE = new SyncSettingsCodec();
        // decode checks unknown fields against ROOT_KEYS at the root and against the per-entry
        // sets inside each list.
        ROOT_KEYS = CollectionUtils2.setOf(new String[]{"v", "pins", "blocks", "hidden", "vodHidden", "moves", "trackPicks",
                "vodMoves", "vodTrackPicks", "epgOffsetMinutes", "appLanguage"});
        HIDDEN_KEYS = CollectionUtils2.setOf(new String[]{"kind", "key"});
        MOVE_KEYS = CollectionUtils2.setOf(new String[]{"key", "country", "category"});
        TRACK_PICK_KEYS = CollectionUtils2.setOf(new String[]{"key", "audio", "audioChannels", "subtitles"});
        VOD_MOVE_KEYS = CollectionUtils2.setOf(new String[]{"kind", "key", "tab"});
        VOD_TRACK_PICK_KEYS = CollectionUtils2.setOf(new String[]{"kind", "key", "audio", "subtitles"});
        MOVE_SPECS = CharUtils.pairsOf(new PropertyExtractor((byte) 27), new PropertyExtractor((byte) 29));
        TRACK_SPECS = CharUtils.pairsOf(new VodTrackPickSelector((byte) 0), new VodTrackPickSelector((byte) 1));
        // Optional minus and 1 to 10 ASCII digits, leading zeros allowed: "-30" and "007" match,
        // "+30" and "1e3" do not.
        NUMBER_PATTERN = new Regex("\\A-?[0-9]{1,10}\\z");
        KEY_PATTERN = new Regex("\\A[A-Za-z0-9_-]{1,32}\\z");
    }
}
