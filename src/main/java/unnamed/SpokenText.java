package unnamed;

import java.util.List;

/** Text for the screen reader: spoken parts joined into one sentence. */
public final class SpokenText {
    private SpokenText() {
    }

    /**
     * The parts that are there (not null or empty), joined with separator and closed with
     * terminator; "" when there is none.
     */
    /** The parts read out as one list: joined with the app's spoken separator and ended with its terminator. */
    public static String joinSpokenList(String[] parts, Composer composer) {
        return join(ResourcesKt.stringResource(app.norverio.R.string.spoken_separator, composer),
                ResourcesKt.stringResource(app.norverio.R.string.spoken_terminator, composer), java.util.Arrays.asList(parts));
    }

    public static String join(String separator, String terminator, List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(part);
        }
        if (text.length() > 0) {
            text.append(terminator);
        }
        return text.toString();
    }
}
