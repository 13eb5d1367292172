/*
 * Checks and parses a revocation list from raw bytes into an ordered set of ids, throwing
 * FeedException with a short code for each rule it breaks. The checks run in a fixed order: size,
 * JSON syntax, top-level object, version, array shape, entry count, then each entry. A document
 * that breaks several rules reports the first one.
 */
package unnamed;

import kotlin.text.Regex;
import java.util.LinkedHashSet;
import java.util.List;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class RevokedFeedParser {
    /**
     * Anchored, so it needs exactly 16 lowercase hex digits; uppercase letters or any other length
     * fail.
     */
    public static final Regex hexIdPattern = new Regex("^[0-9a-f]{16}$");
    public static final Charset2 jsonParser = ConfigHolder3.DEFAULT;

    /**
     * Parses a revocation document of shape {"v":1,"revoked":[id...]}. Any shape/version/id
     * violation rejects the whole document.
     */
    public static LinkedHashSet parseRevoked(byte[] feedBytes) throws FeedException {
        // Bounds the input before any decoding: 0 bytes or more than 131072 (128 KiB) give
        // feed_size.
        if (feedBytes.length == 0 || feedBytes.length > 1024 * 128) {
            throw new FeedException("feed_size");
        }
        Object parsed;
        try {
            parsed = jsonParser.parse(new String(feedBytes, TextEncodings.UTF_8));
        } catch (Exception e) {
            throw new FeedException("feed_json");
        }
        JsonObject obj;
        if (parsed instanceof JsonObject) {
            obj = (JsonObject) parsed;
        } else {
            obj = null;
        }
        if (obj == null) {
            throw new FeedException("feed_json");
        }
        Object vElement = obj.get("v");
        JsonPrimitive vPrim;
        if (vElement instanceof JsonPrimitive) {
            vPrim = (JsonPrimitive) vElement;
        } else {
            vPrim = null;
        }
        boolean isV1 = false;
        if (vPrim != null) {
            // v must be a JSON number that JsonPrimitives.intOrNull turns into 1: a missing v, the
            // string "1" or the number 2 all give feed_version.
            if (!vPrim.isString()) {
                Integer vInt = JsonPrimitives.intOrNull(vPrim);
                if (vInt != null) {
                    isV1 = vInt.intValue() == 1;
                }
            }
        }
        if (!isV1) {
            throw new FeedException("feed_version");
        }
        Object revokedElement = obj.get("revoked");
        JsonArray arr;
        if (revokedElement instanceof JsonArray) {
            arr = (JsonArray) revokedElement;
        } else {
            arr = null;
        }
        if (arr == null) {
            throw new FeedException("feed_shape");
        }
        List entries = arr;
        // The 5000 cap counts raw entries, duplicates included.
        if (entries.size() > 5000) {
            throw new FeedException("feed_cap");
        }
        // Insertion order is kept and repeats collapse: ["00112233aabbccdd","00112233aabbccdd"]
        // yields a one-element set.
        LinkedHashSet dedup = new LinkedHashSet(entries.size());
        for (JsonElement element : (List<JsonElement>) entries) {
            JsonPrimitive idPrim;
            if (element instanceof JsonPrimitive) {
                idPrim = (JsonPrimitive) element;
            } else {
                idPrim = null;
            }
            // Nested arrays or objects give feed_entry here; JSON null and numbers are primitives
            // but fail the isString test below.
            if (idPrim == null) {
                throw new FeedException("feed_entry");
            }
            if (!idPrim.isString() || !hexIdPattern.matches(idPrim.getContent())) {
                throw new FeedException("feed_entry");
            }
            dedup.add(idPrim.getContent());
        }
        return dedup;
    }
}
