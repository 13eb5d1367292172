package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The warm VOD snapshot codec: the text PageCache2.saveEntries stores under
 * PreferenceKeys.PAGE_STATES, {"7":{"cc":"abc","hm":1,"mt":"1:news,2:kids"}}, read back into a map
 * of source id to WarmVodSnapshot. A tab list is its rows as position:key joined by commas, each
 * key percent-encoded so that it stays plain inside the JSON string.
 */
public final class Codec {
    public static final Codec INSTANCE = new Codec();

    /** At most this many rows per tab list, as ApiClient.savePageRows allows. */
    private static final int MAX_TABS = 18;

    /** The stored map is cut to the most recent entries, as saveEntries keeps them. */
    private static final int MAX_ENTRIES = 10;

    private Codec() {
    }

    /**
     * The snapshots in encoded, in stored order. Null, empty or unreadable text gives an empty
     * map; an entry with a non-positive or non-numeric id, or a snapshot that fails isValid, is
     * left out.
     */
    public static Map<Long, WarmVodSnapshot> decode(String encoded) {
        LinkedHashMap<Long, WarmVodSnapshot> entries = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return entries;
        }
        JsonElement root;
        try {
            root = Json.Default.parseToJsonElement(encoded);
        } catch (RuntimeException malformed) {
            return entries;
        }
        if (!(root instanceof JsonObject)) {
            return entries;
        }
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) root).entrySet()) {
            Long id = parseId(entry.getKey());
            if (id == null || !(entry.getValue() instanceof JsonObject)) {
                continue;
            }
            WarmVodSnapshot snapshot = decodeSnapshot((JsonObject) entry.getValue());
            if (snapshot != null) {
                entries.put(id, snapshot);
            }
        }
        if (entries.size() <= MAX_ENTRIES) {
            return entries;
        }
        List<Map.Entry<Long, WarmVodSnapshot>> all = new ArrayList<>(entries.entrySet());
        LinkedHashMap<Long, WarmVodSnapshot> recent = new LinkedHashMap<>();
        for (Map.Entry<Long, WarmVodSnapshot> entry : all.subList(all.size() - MAX_ENTRIES, all.size())) {
            recent.put(entry.getKey(), entry.getValue());
        }
        return recent;
    }

    /** The same as decode, under the name ChangedLongFilter uses. */
    public static Map<Long, WarmVodSnapshot> decodeMap(String encoded) {
        return decode(encoded);
    }

    /** The same as decode, under the name ChangedKeyCollector uses. */
    public final Map<Long, WarmVodSnapshot> parseMap(String encoded) {
        return decode(encoded);
    }

    /**
     * A snapshot can be stored when its cache key can be written into the JSON as it is (not
     * empty, no quote, backslash or control character) and each tab list has at most 18 rows
     * with positions above 0 and distinct non-empty keys.
     */
    public static boolean isValid(WarmVodSnapshot snapshot) {
        return PageKeyRules.isValidKey(snapshot.cacheKey) && validTabs(snapshot.movieTabs) && validTabs(snapshot.seriesTabs);
    }

    /** Appends tabs as position:key pairs joined by commas. */
    public static void appendTabs(StringBuilder builder, List<?> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            PageRow row = (PageRow) tabs.get(i);
            if (i > 0) {
                builder.append(',');
            }
            builder.append(row.getPosition()).append(':');
            for (byte b : row.getKey().getBytes(StandardCharsets.UTF_8)) {
                int c = b & 0xff;
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') {
                    builder.append((char) c);
                } else {
                    builder.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
                }
            }
        }
    }

    private static boolean validTabs(List<?> tabs) {
        if (tabs == null || tabs.size() > MAX_TABS) {
            return false;
        }
        HashSet<String> seen = new HashSet<>();
        for (Object tab : tabs) {
            if (!(tab instanceof PageRow)) {
                return false;
            }
            PageRow row = (PageRow) tab;
            if (row.getPosition() <= 0 || row.getKey().isEmpty() || !seen.add(row.getKey())) {
                return false;
            }
        }
        return true;
    }

    private static Long parseId(String text) {
        try {
            long id = Long.parseLong(text);
            return id > 0L ? id : null;
        } catch (NumberFormatException notNumber) {
            return null;
        }
    }

    private static WarmVodSnapshot decodeSnapshot(JsonObject object) {
        String cacheKey = string(object.get("cc"));
        if (cacheKey == null) {
            return null;
        }
        List<PageRow> movieTabs = tabs(string(object.get("mt")));
        List<PageRow> seriesTabs = tabs(string(object.get("st")));
        if (movieTabs == null || seriesTabs == null) {
            return null;
        }
        WarmVodSnapshot snapshot = new WarmVodSnapshot(cacheKey, flag(object.get("hm")), flag(object.get("hs")), movieTabs, seriesTabs);
        return isValid(snapshot) ? snapshot : null;
    }

    private static String string(JsonElement element) {
        if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isString()) {
            return ((JsonPrimitive) element).getContent();
        }
        return null;
    }

    /** 1 and 0 are the stored flags; anything else reads as no flag. */
    private static Boolean flag(JsonElement element) {
        if (element instanceof JsonPrimitive && !((JsonPrimitive) element).isString()) {
            String content = ((JsonPrimitive) element).getContent();
            if (content.equals("1")) {
                return Boolean.TRUE;
            }
            if (content.equals("0")) {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    /** The rows of an encoded tab list; an absent list is empty, a malformed one null. */
    private static List<PageRow> tabs(String encoded) {
        ArrayList<PageRow> rows = new ArrayList<>();
        if (encoded == null || encoded.isEmpty()) {
            return rows;
        }
        for (String part : encoded.split(",", -1)) {
            int colon = part.indexOf(':');
            if (colon <= 0) {
                return null;
            }
            int position;
            try {
                position = Integer.parseInt(part.substring(0, colon));
            } catch (NumberFormatException notNumber) {
                return null;
            }
            String key = percentDecode(part.substring(colon + 1));
            if (key == null) {
                return null;
            }
            rows.add(new PageRow(position, key));
        }
        return rows;
    }

    private static String percentDecode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%') {
                if (i + 2 >= text.length()) {
                    return null;
                }
                int high = Character.digit(text.charAt(i + 1), 16);
                int low = Character.digit(text.charAt(i + 2), 16);
                if (high < 0 || low < 0) {
                    return null;
                }
                bytes.write((high << 4) | low);
                i += 2;
            } else if (c < 0x80) {
                bytes.write(c);
            } else {
                return null;
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
