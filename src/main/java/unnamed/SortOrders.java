package unnamed;

import java.util.Comparator;

/**
 * The mode chooses the ordering; defaultInstance uses mode 0. Mode 4 orders the process exits that
 * ExpiredCacheCleaner records oldest first; the modes whose classes have no file (0, 1, 2, 5, 6 and the
 * default) are split off into SortOrdersRest (pending/) with their lines kept.
 */
public final class SortOrders implements Comparator {
    public static final SortOrders defaultInstance = new SortOrders((byte) 0);
    public final byte mode;

    public SortOrders(byte b) {
        this.mode = b;
    }

    @Override
    public final int compare(final Object obj, final Object obj2) {
        switch (this.mode) {
            case 3:
                String str = (String) obj;
                String str2 = (String) obj2;
                str.getClass();
                str2.getClass();
                // Strings of five characters or fewer differ only by length. For example, "abcdX"
                // versus "wxyzA" gives 1, because 'X' > 'A'.
                int min = Math.min(str.length(), str2.length());
                // the first four characters are not compared
                for (int length = 4; length < min; length++) {
                    char charAt = str.charAt(length);
                    char charAt2 = str2.charAt(length);
                    if (charAt != charAt2) {
                        return CompareUtils.compareInts(charAt, charAt2) >= 0 ? 1 : -1;
                    }
                }
                int length2 = str.length();
                int length3 = str2.length();
                // When the compared region matches, the shorter string sorts first.
                return length2 == length3 ? 0 : length2 >= length3 ? 1 : -1;
            case 4:
                return Long.valueOf(((ExitRecord) obj).timestamp()).compareTo(Long.valueOf(((ExitRecord) obj2).timestamp()));
            case 0: case 1: case 2: case 5: case 6:
            default:
                throw new IllegalArgumentException("SortOrders mode " + this.mode + " is in SortOrdersRest");
        }
    }
}
