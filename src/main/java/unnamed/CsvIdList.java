package unnamed;

import kotlin.text.Regex;
import java.util.ArrayList;

public abstract class CsvIdList {

/** Id token: two decimal numbers joined by a colon. */
public static final Regex ID_PATTERN;

/** Splits {@code value} on commas, trims each part and keeps the parts that are id tokens. */
public static ArrayList parseIds(String value) {
// A null value is treated as an empty string.
Iterable parts = StringUtils.split(value == null ? "" : value, new char[] {','}, 6);
ArrayList trimmed = new ArrayList(ComposeUtilKt.sizeOrDefault(parts, 10));

for (String part : (Iterable<String>) parts) {
trimmed.add(StringUtils.trim(part).toString());
}

ArrayList ids = new ArrayList();

for (Object element : trimmed) {
String id = (String) element;
// Parts that fail ID_PATTERN, including empty ones, are dropped silently.
if (ID_PATTERN.matches(id)) {
ids.add(element);
}
}

return ids;
}

/**
 * Builds a key in the ID_PATTERN form, e.g. toKey(12, 34) gives "12:34".
 */
public static String toKey(long left, long right) {
return left + ":" + right;
}

public static boolean containsId(String list, String id) {
return parseIds(list).contains(id);
}

static {
ID_PATTERN = new Regex("\\d+:\\d+");
}
}
