package unnamed;

import androidx.room.util.StringUtil;
import java.util.List;

/**
 * Shared pieces of compiled toString and SQL building: placeholder lists, closing pieces, and Int plus on a boxed number.
 */
public final class SqlInListAppender {

    private SqlInListAppender() {
    }

    public static Integer add(Number other, int receiver) {
        return receiver + other.intValue();
    }

    public static Integer addInt(Number other, int receiver) {
        return receiver + other.intValue();
    }

    /** One "?" per item, then the SQL that follows; gives the number of placeholders. */
    public static int appendInList(List items, StringBuilder builder, String tail) {
        int count = items.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(tail);
        return count;
    }

    public static void appendBooleanField(StringBuilder builder, boolean first, String a, boolean second, String b) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static String appendFlagAndClose(StringBuilder builder, boolean value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendInt(StringBuilder builder, int value, char tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishBuilder(StringBuilder builder, String a, String value, String tail) {
        return builder.append(a).append(value).append(tail).toString();
    }
}
