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
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Encodes sync settings to JSON and checks decoded parts; ROOT_KEYS lists exactly the root fields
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
        // For example, max 3 over a,b,c,d,e reads only a,b,c,d, sets the flag and returns b,c,d;
        // the flag is never cleared here.
        List list = CollectionUtils.toList(CollectionUtils.take(src, max + 1));
        if (list.size() > max) {
            overflow.value = true;
        }

        if (list.size() > max) {
            list = ListUtils.drop(1, list);
        }

        return list;
    }

    /**
     * Parameters start with the VOD track picks and VOD moves. Each value must be a List of the
     * type its loop casts to, or a ClassCastException follows.
     */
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
        // Version 3 if any VOD track pick exists, else 2 if any VOD move exists, else 1; moves
        // with no track picks give 2.
        int version;
        if (!((Collection) VodTrackPicks.value).isEmpty()) {
            version = 3;
        } else {
            version = !((Collection) VodMoves.value).isEmpty() ? 2 : 1;
        }
        JsonElementBuildersKt.put(root, "v", version);
        // The pins, blocks, hidden, vodHidden, moves and trackPicks arrays are always written,
        // even when empty.
        ArrayList pinsArr = new ArrayList<>();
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
            JsonElement previous = (JsonElement) EntityBuilders.putJson(hi.kind.key, "kind", fields);
            previous = (JsonElement) EntityBuilders.putJson(hi.value, "key", fields);
            hiddenArr.add(new JsonObject(fields));
        }
        root.put("hidden", new JsonArray(hiddenArr));
        ArrayList vodHiddenArr = new ArrayList<>();
        for (ConfigBackupVodHidden vhi : (List<ConfigBackupVodHidden>) vodHidden.value) {
            LinkedHashMap fields = new LinkedHashMap<>();
            JsonElement previous = (JsonElement) EntityBuilders.putJson(vhi.kind.key, "kind", fields);
            previous = (JsonElement) EntityBuilders.putJson(vhi.label, "key", fields);
            vodHiddenArr.add(new JsonObject(fields));
        }
        root.put("vodHidden", new JsonArray(vodHiddenArr));
        ArrayList movesArr = new ArrayList<>();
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
            // audioChannels is written only when index is above 0; a null audio or subtitles value
            // leaves the key out.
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
        // vodMoves and vodTrackPicks appear only when non-empty, matching the version chosen
        // above.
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
        // Both keys are always present; a missing value is written as JSON null.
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
        return root.build().toString();
    }

    /**
     * Rules: not blank, at most 256 UTF-16 chars, and no char below 32 or equal to 127. A null key
     * throws NullPointerException.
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
     * Accepts -720 to 720 in steps of 30: 330 and -30 pass, while 345 and 750 fail.
     */
    public static boolean isValidOffset(int o) {
        return -720 <= o && o < 721 && o % 30 == 0;
    }

    /**
     * A null element gives an empty list. A non-array, more than 500 items, or any non-string or
     * invalid key gives null for the whole list. Otherwise duplicates are removed and the list is
     * sorted on request.
     */
    public static List decodeKeys(JsonElement el, boolean sort) {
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

                List unique = ListUtils.toList(ListUtils.toSet(keys));
                return sort ? ListUtils.sorted(unique) : unique;
            }
        }
        return null;
    }

    /**
     * Only a primitive whose isString is false and that matches NUMBER_PATTERN is parsed. Ten
     * digits can exceed int range, such as 9999999999. The range is not checked here; see
     * isValidOffset.
     */
    public static Integer decodeOffset(JsonElement el) {
        JsonPrimitive js;
        if (el instanceof JsonPrimitive) {
            js = (JsonPrimitive) el;
        } else {
            js = null;
        }

        if (js != null && !js.isString()) {
            String s = js.getContent();
            if (NUMBER_PATTERN.matches(s)) {
                return StringOps.toIntOrNull(10, s);
            }
        }
        return null;
    }

    static {
        INSTANCE = new SyncSettingsCodec();
        ROOT_KEYS = CollectionUtils2.setOf(new String[]{"v", "pins", "blocks", "hidden", "vodHidden", "moves", "trackPicks",
                "vodMoves", "vodTrackPicks", "epgOffsetMinutes", "appLanguage"});
        HIDDEN_KEYS = CollectionUtils2.setOf(new String[]{"kind", "key"});
        MOVE_KEYS = CollectionUtils2.setOf(new String[]{"key", "country", "category"});
        TRACK_PICK_KEYS = CollectionUtils2.setOf(new String[]{"key", "audio", "audioChannels", "subtitles"});
        VOD_MOVE_KEYS = CollectionUtils2.setOf(new String[]{"kind", "key", "tab"});
        VOD_TRACK_PICK_KEYS = CollectionUtils2.setOf(new String[]{"kind", "key", "audio", "subtitles"});
        MOVE_SPECS = CharUtils.pairsOf(new PropertyExtractor((byte) 27), new PropertyExtractor((byte) 29));
        TRACK_SPECS = CharUtils.pairsOf(new VodTrackPickSelector((byte) 0), new VodTrackPickSelector((byte) 1));
        // \A and \z anchor the whole input: an optional minus, then 1 to 10 digits.
        NUMBER_PATTERN = new Regex("\\A-?[0-9]{1,10}\\z");
        // 1 to 32 ASCII letters, digits, underscores or hyphens.
        KEY_PATTERN = new Regex("\\A[A-Za-z0-9_-]{1,32}\\z");
    }
}
