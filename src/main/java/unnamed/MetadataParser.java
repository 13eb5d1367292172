/*
 * Turns loosely typed metadata values into normalized Java values: strings with control characters
 * blanked and trimmed, runtimes in seconds, years, booleans, integers, ratings on a 0..100 scale,
 * and category id lists. The JsonObject getters build on one another: getStringValue extracts a
 * sanitized non-empty primitive, getLongValue parses that string, and getIntValue and
 * getBooleanValue narrow or interpret the long. When a key is missing, holds a non-primitive or
 * JSON null, or does not parse, the getters return null, or an empty list for category ids,
 * instead of throwing.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class MetadataParser {
    /**
     * Matches a four-digit number starting with 19 or 20 that is not part of a longer run of
     * digits. For example, it finds 1999 in "Film (1999)" but nothing in "219990".
     */
    public static final Regex yearRegex = new Regex("(?<!\\d)(19|20)\\d\\d(?!\\d)");

    // Replaces control characters with spaces and trims the result.
    public static final String sanitize(String text) {
        // This first scan only looks for a control character. Text without one skips the copy and
        // is simply trimmed.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isISOControl(text.charAt(i))) {
                // Example: 'a', tab, 'b', newline becomes "a b " before the trim.
                StringBuilder sb = new StringBuilder(text.length());
                int length = text.length();
                for (int i2 = 0; i2 < length; i2++) {
                    char charAt = text.charAt(i2);
                    if (Character.isISOControl(charAt)) {
                        charAt = ' ';
                    }
                    sb.append(charAt);
                }
                String string = sb.toString();
                return StringUtils.trim(string).toString();
            }
        }
        return StringUtils.trim(text).toString();
    }

    // Parses plain minutes, "m:s" or "h:m:s" into a number of seconds.
    public static final Integer parseRuntime(String text) {
        List parts;
        Integer numIntValue;
        List<String> listSplit = StringUtils.split(StringUtils.trim(text).toString(), new char[]{':'}, 6);
        Integer num = null;
        if (listSplit.size() == 1) {
            String num2 = listSplit.get(0);
            Integer numValueOf = StringOps.parseIntOrNull(num2);
            // A lone number is read as minutes and must be 1 to 1440. "90" gives 5400 seconds,
            // while "0" or "1441" gives null.
            if (numValueOf != null && 1 <= (numIntValue = numValueOf.intValue()) && numIntValue < 1441) {
                num = numValueOf;
            }
            if (num != null) {
                return Integer.valueOf(num.intValue() * 60);
            }
            return null;
        }
        int size = listSplit.size();
        // Two parts mean minutes:seconds and three mean hours:minutes:seconds. One part was
        // handled above, and four or more give null.
        if (2 <= size && size < 4) {
            if (!listSplit.isEmpty()) {
                for (String part : listSplit) {
                    // Each part must be non-empty, all digits and at most three characters long.
                    // Signs, spaces and decimals are rejected, and parseInt below cannot overflow.
                    if (part.length() != 0) {
                        for (int i = 0; i < part.length(); i++) {
                            if (!Character.isDigit(part.charAt(i))) {
                                return null;
                            }
                        }
                        if (part.length() > 3) {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
            }
            parts = new ArrayList(ComposeUtilKt.sizeOrDefault(listSplit, 10));
            Iterator it = listSplit.iterator();
            while (it.hasNext()) {
                parts.add(Integer.valueOf(Integer.parseInt((String) it.next())));
            }
            if (parts.size() == 3) {
                // Example: "1:30:05" gives 3600 + 1800 + 5 = 5405 seconds, and "1:30" gives 90.
                num = Integer.valueOf((((Number) parts.get(1)).intValue() * 60) + (((Number) parts.get(0)).intValue() * 3600) + ((Number) parts.get(2)).intValue());
            } else {
                num = Integer.valueOf((((Number) parts.get(0)).intValue() * 60) + ((Number) parts.get(1)).intValue());
            }
            // A total of zero, as from "0:00", is treated as no runtime.
            if (num.intValue() > 0) {
                return num;
            }
            return null;
        }
        return null;
    }

    public static final Integer parseYear(String text) {
        String strTake;
        Integer numValueOf;
        // Only the first four characters count, so "2019-05-01" gives 2019.
        if (text.length() >= 4) {
            strTake = text.substring(0, 4);
        } else {
            strTake = null;
        }
        if (strTake != null) {
            int i = 0;
            while (true) {
                if (i >= strTake.length()) {
                    break;
                }
                if (!Character.isDigit(strTake.charAt(i))) {
                    strTake = null;
                    break;
                }
                i++;
            }
        }
        // Accepts 1888 through 2999. "0999", "20x9" or a string shorter than four characters gives
        // null.
        if (strTake != null && 1888 <= (numValueOf = Integer.valueOf(Integer.parseInt(strTake))).intValue() && numValueOf.intValue() < 3000) {
            return numValueOf;
        }
        return null;
    }

    public static final Boolean getBooleanValue(JsonObject json, String str) {
        JsonElement jsonElement = json.get(str);
        JsonPrimitive jsonString = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        // JsonNull is itself a JsonPrimitive, so it has to be excluded explicitly.
        if (jsonString != null && !(jsonString instanceof JsonNull)) {
            String lowered = sanitize(jsonString.getContent()).toLowerCase(Locale.ROOT);
            // Each case confirms with equals because distinct strings can share a hash code.
            switch (lowered.hashCode()) {
                case 0:
                    // A value that is empty after sanitizing counts as false here, while
                    // getStringValue would report it as absent.
                    if (lowered.equals("")) {
                        return Boolean.FALSE;
                    }
                    break;
                case 48:
                    if (lowered.equals("0")) {
                        return Boolean.FALSE;
                    }
                    break;
                case 49:
                    if (lowered.equals("1")) {
                        return Boolean.TRUE;
                    }
                    break;
                case 3521:
                    if (lowered.equals("no")) {
                        return Boolean.FALSE;
                    }
                    break;
                case 119527:
                    if (lowered.equals("yes")) {
                        return Boolean.TRUE;
                    }
                    break;
                case 3569038:
                    if (lowered.equals("true")) {
                        return Boolean.TRUE;
                    }
                    break;
                case 97196323:
                    if (lowered.equals("false")) {
                        return Boolean.FALSE;
                    }
                    break;
            }
            // Any other value counts as true when it is a non-zero number.
            Long longValue = getLongValue(json, str);
            if (longValue != null) {
                return Boolean.valueOf(longValue.longValue() != 0);
            }
            return null;
        }
        return null;
    }

    public static final Integer getIntValue(JsonObject json, String str) {
        Long longValue = getLongValue(json, str);
        if (longValue != null) {
            long jLongValue = longValue.longValue();
            // Values outside the int range, such as 3000000000, give null rather than a wrapped
            // int.
            if (-2147483648L > jLongValue || jLongValue > 2147483647L) {
                longValue = null;
            }
            if (longValue != null) {
                return Integer.valueOf((int) longValue.longValue());
            }
        }
        return null;
    }

    public static final Long getLongValue(JsonObject json, String str) {
        String stringValue = getStringValue(json, str);
        Long lValueOf = null;
        if (stringValue != null) {
            // StringOps.parseNumberOrNull is tried first, and its result is converted with
            // longValue.
            Number numberParseNumberOrNull = StringOps.parseNumberOrNull(stringValue);
            if (numberParseNumberOrNull != null) {
                lValueOf = Long.valueOf(numberParseNumberOrNull.longValue());
            } else {
                Double d = StringsKt.toDoubleOrNull(stringValue);
                if (d != null) {
                    double dDoubleValue = d.doubleValue();
                    // The double fallback needs a finite, whole value below 9e15 in magnitude,
                    // which lies inside the range where doubles represent every integer exactly.
                    // NaN fails the first test because any comparison with NaN is false. "2.5"
                    // gives null.
                    if (Math.abs(dDoubleValue) <= Double.MAX_VALUE && dDoubleValue == Math.floor(dDoubleValue) && Math.abs(dDoubleValue) < 9.0E15d) {
                        lValueOf = Long.valueOf((long) dDoubleValue);
                    }
                }
            }
        }
        return lValueOf;
    }

    // Rating on a 0..10 scale, returned on a 0..100 scale.
    public static final Integer getRating10(JsonObject json) {
        String stringValue = getStringValue(json, "rating");
        if (stringValue != null) {
            // Decimal commas are accepted, so "7,5" becomes 7.5 and then 75.
            String normalized = stringValue.replace(',', '.');
            Double d = StringsKt.toDoubleOrNull(normalized);
            if (d != null) {
                double dDoubleValue = d.doubleValue();
                // Zero, negatives, values above 10, infinities and NaN are rejected. The result is
                // rounded by CursorUtils.roundToInt.
                if (!(Math.abs(dDoubleValue) <= Double.MAX_VALUE) || !(dDoubleValue > 0.0d) || !(dDoubleValue <= 10.0d)) {
                    d = null;
                }
                if (d != null) {
                    return Integer.valueOf(CursorUtils.roundToInt(d.doubleValue() * 10.0d));
                }
            }
        }
        return null;
    }

    // Rating on a 0..5 scale, returned on a 0..100 scale.
    public static final Integer getRating5Based(JsonObject json) {
        String stringValue = getStringValue(json, "rating_5based");
        if (stringValue != null) {
            String normalized = stringValue.replace(',', '.');
            Double d = StringsKt.toDoubleOrNull(normalized);
            if (d != null) {
                double dDoubleValue = d.doubleValue();
                // Same bounds on the 0..5 scale. For example, "4.2" times 20 gives 84.
                if (!(Math.abs(dDoubleValue) <= Double.MAX_VALUE) || !(dDoubleValue > 0.0d) || !(dDoubleValue <= 5.0d)) {
                    d = null;
                }
                if (d != null) {
                    return Integer.valueOf(CursorUtils.roundToInt(d.doubleValue() * 20.0d));
                }
            }
        }
        return null;
    }

    public static final String getStringValue(JsonObject json, String str) {
        String strSanitize;
        JsonElement jsonElement = json.get(str);
        JsonPrimitive jsonString = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        // Missing keys, arrays, objects, JSON null and values that sanitize to an empty string all
        // give null.
        if (jsonString == null || (jsonString instanceof JsonNull) || (strSanitize = sanitize(jsonString.getContent())) == null || strSanitize.length() <= 0) {
            return null;
        }
        return strSanitize;
    }

    // Accepts either an array of ids or a comma separated string.
    public static final List getCategoryIds(JsonObject json) {
        ArrayList arrayList;
        JsonElement jsonElement = json.get("category_ids");
        // Array elements are not split on commas. Each primitive is sanitized and kept if
        // non-empty, while nulls, nested arrays and objects are dropped.
        if (jsonElement instanceof JsonArray) {
            Iterable<JsonElement> iterable = (Iterable) jsonElement;
            arrayList = new ArrayList();
            for (JsonElement jsonElement2 : iterable) {
                String item = null;
                JsonPrimitive jsonString = jsonElement2 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement2 : null;
                if (jsonString != null && !(jsonString instanceof JsonNull)) {
                    String strSanitize = sanitize(jsonString.getContent());
                    if (strSanitize != null && strSanitize.length() > 0) {
                        item = strSanitize;
                    }
                }
                if (item != null) {
                    arrayList.add(item);
                }
            }
        } else if (jsonElement instanceof JsonPrimitive) {
            JsonPrimitive jsonString2 = (JsonPrimitive) jsonElement;
            if (jsonString2 instanceof JsonNull) {
                return EmptyList.INSTANCE;
            }
            // Example: "3, 7,,9" yields ["3", "7", "9"] after sanitizing and dropping the empty
            // pieces.
            Iterable<String> iterableSplit = StringUtils.split(jsonString2.getContent(), new char[]{','}, 6);
            ArrayList arrayList2 = new ArrayList(ComposeUtilKt.sizeOrDefault(iterableSplit, 10));
            for (String part : iterableSplit) {
                arrayList2.add(sanitize(part));
            }
            arrayList = new ArrayList();
            for (Object obj : arrayList2) {
                String sanitized = (String) obj;
                if (sanitized.length() > 0) {
                    arrayList.add(obj);
                }
            }
        } else {
            // A missing key or an object value gives an empty list.
            return EmptyList.INSTANCE;
        }
        return arrayList;
    }
}
