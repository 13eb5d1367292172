/*
 * Rules for category names and keys. validateCategory is the core: it collapses whitespace and
 * rejects bad names with a NameError, and normalizeName, isValidName and getNormalizedValue build
 * on it. parseUserCategoryId reads user keys of the form "~user:" plus digits. The static block
 * normalizes the built-in names into reservedNames when the class loads, so isReserved compares
 * normalized forms.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class CategoryKeys {

  public static final Set contentTypes = ArrayUtil.toSet(new String[]{"live", "film", "series"});

  public static final HashSet reservedNames;

  public static final String realityCategory;

  public static final Set turkishCategoryNames;

  public static String normalizeName(final String s) {
    // Falls back to the raw string when validation fails, so an invalid name is still passed to
    // TextNormalizer rather than rejected.
    s.getClass();
    String normalizedValue = getNormalizedValue(s);
    if (normalizedValue == null) {
      normalizedValue = s;
    }
    return TextNormalizer.normalize(normalizedValue);
  }

  public static boolean hasReservedPrefix(final String s) {
    return s != null && StringUtils.startsWith(s, '~');
  }

  public static boolean isUserCategory(final String s) {
    return parseUserCategoryId(s) != null;
  }

  public static String getNormalizedValue(final String s) {
    s.getClass();
    final NormalizeResult validateCategory = validateCategory(s);
    NormalizeSuccess normalizeSuccess = validateCategory instanceof NormalizeSuccess ? (NormalizeSuccess) validateCategory : null;
    return normalizeSuccess != null ? normalizeSuccess.normalized : null;
  }

  public static String userCategoryKey(final long id) {
    String string = null;
    // Only ids above zero get a key; zero or negative ids go to Preconditions3.failArgument.
    if (id > 0L) {
      return StringHelpers.concatLongAndString(id, "~user:");
    }
    Preconditions3.failArgument("user category id must be positive");
    return string;
  }

  /**
   * Accepts "~user:" followed by 1 to 18 digits without a leading zero.
   */
  public static Long parseUserCategoryId(final String s) {
    if (s != null && StringOps.startsWith(s, "~user:", false)) {
      final String substring = s.substring(6);

      final int length = substring.length();
      // ':' follows '9', so these tests admit only digits with a first digit other than '0'; at
      // most 18 digits stay below Long.MAX_VALUE, so toLongOrNull cannot overflow. Example:
      // "~user:42" gives 42, while "~user:042" and "~user:" give null.
      if (1 <= length && length < 19) {
        final char char1 = substring.charAt(0);
        if ('1' <= char1 && char1 < ':') {
          for (int length2 = substring.length(), i = 1; i < length2; ++i) {
            final char char2 = substring.charAt(i);
            if ('0' > char2 || char2 >= ':') {
              return null;
            }
          }
          return StringOps.toLongOrNull(substring);
        }
      }
    }
    return null;
  }

  public static NormalizeResult validateCategory(final String s) {
    s.getClass();
    final int length = s.length();
    final NameError tooLong = NameError.TOO_LONG;
    // This limit counts UTF-16 chars of the raw input; the later limit of 32 counts code points
    // after trimming and collapsing.
    if (length > 256) {
      return new InvalidResult(tooLong);
    }
    final StringBuilder sb = new StringBuilder(s.length());
    // whitespace runs collapse to a single space; leading and trailing whitespace is dropped
    boolean pendingSpace = false;
    int codePoint;
    for (int i = 0; i < s.length(); i += Character.charCount(codePoint)) {
      // codePointAt joins a valid surrogate pair into one code point, so only a lone surrogate
      // reaches type SURROGATE.
      codePoint = Character.codePointAt(s, i);

      final int type = Character.getType(codePoint);
      // Tab, newline and the other C0 controls have type CONTROL, so they are rejected here before
      // the whitespace rule can fold them; only non-control whitespace such as spaces collapses.
      if (type == Character.CONTROL || type == Character.FORMAT || type == Character.SURROGATE) {
        return new InvalidResult(NameError.INVALID_CHARS);
      }
      if (!Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint)) {
        if (pendingSpace) {
          sb.append(' ');
          pendingSpace = false;
        }
        sb.appendCodePoint(codePoint);
      } else if (sb.length() > 0) {
        pendingSpace = true;
      }
    }
    if (sb.length() == 0) {
      return new InvalidResult(NameError.EMPTY);
    }
    final String string = sb.toString();
    // Tested on the trimmed string, so " ~x" is rejected as well.
    if (hasReservedPrefix(string)) {
      return new InvalidResult(NameError.RESERVED_PREFIX);
    }
    if (string.codePointCount(0, string.length()) > 32) {
      return new InvalidResult(tooLong);
    }
    return new NormalizeSuccess(string);
  }

  /** Whether the name, once normalized, is one of the built-in category names. */
  public static boolean isReserved(final String s) {
    return reservedNames.contains(normalizeName(s));
  }

  /** Whether validateCategory accepts the name. */
  public static boolean isValidName(final String s) {
    return validateCategory(s) instanceof NormalizeSuccess;
  }

  /** Whether the name starts with the reserved '~' marker. */
  public static boolean hasMarker(final String s) {
    return hasReservedPrefix(s);
  }

  public static boolean isValidLength(final String s) {
    // Null is not valid; this counts UTF-16 chars and is independent of validateCategory's limits.
    return s != null && s.length() <= 128;
  }
  static {
    // Each name goes through normalizeName, so isReserved matches under the same normalization,
    // and names equal after normalizing share one set entry.
    final Iterable names = ArrayUtil.toSet(new String[]{"All", "New", "Continue", "Browse", "Moved", "Classic", "Classics", "Religion", "Other", "Adult", "Action", "Comedy", "Drama", "Thriller", "Horror", "Romance", "Fantasy", "Sci-Fi", "Science Fiction", "Animation", "Family", "Kids", "Kids & Family", "Documentary"});

    final Iterator iterator = names.iterator();
    final HashSet set = new HashSet();
    while (iterator.hasNext()) {
      final String normalized = normalizeName((String) iterator.next());
      set.add(normalized);
    }
    reservedNames = set;

    realityCategory = normalizeName("Reality");
    turkishCategoryNames = ArrayUtil.toSet(new String[]{normalizeName("Turkish Cinema"), normalizeName("Y\u0065\u015fi\u006c\u00e7\u0061\u006d")});
  }
}
