package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.Map;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class FormatUtils {
    /**
     * At most 18 digits, so every match fits in a long (the largest is 999,999,999,999,999,999).
     */
    public static final vi7 DIGITS_PATTERN = new vi7("^[0-9]{1,18}$");

    /**
     * True only for exactly four ASCII digits. ':' is the character after '9', and other Unicode
     * digits fail. A null argument throws.
     */
    public static final boolean isFourDigits(String output) {
        output.getClass();
        if (output.length() == 4) {
            for (int i = 0; i < output.length(); i++) {
                char ch = output.charAt(i);
                if ('0' <= ch) {
                    if (ch >= ':') {
                        return false;
                    }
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
     * Returns a Proof only for a non-null group whose map has exactly one entry, a key known to
     * ProofKind.fromKey, and a JSON string value with d() true that passes the k19.Q check. Otherwise it
     * returns null.
     */
    public static final Proof parseSingleEntry(JsonObject group) {
        if (group != null) {
            Map object = group;

            if (object.size() == 1) {
                Map.Entry entry = (Map.Entry) CollectionsKt.single((Iterable) object.entrySet());
                String key = (String) entry.getKey();
                ProofKind s_group_element = ProofKind.fromKey(key);

                if (s_group_element != null) {
                    Object value = entry.getValue();
                    JsonPrimitive _value = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;

                    if (_value != null && _value.isString() && !k19.Q(_value.getContent())) {
                        return new ProofEntry(null, s_group_element, _value.getContent());
                    }
                }
            }
        }

        return null;
    }
}
