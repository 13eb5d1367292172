package unnamed;

/**
 * Spoken labels joined for a screen (VodBrowseKt.VodBrowseHeader's list label; the class was lost): the parts that
 * are not empty, in order, joined with ". ", as browseCardTitle joins a row's label to a card's.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** The joined parts, remembered until one of them changes. */
    public static String rememberJoined(String[] parts, Composer composer) {
        boolean changed = false;
        for (String part : parts) {
            changed |= composer.changed(part);
        }
        Object joined = composer.rememberedValue();
        if (changed || joined == ComposerConstants.emptyMarker) {
            StringBuilder text = new StringBuilder();
            for (String part : parts) {
                if (part != null && !part.isEmpty()) {
                    if (text.length() > 0) {
                        text.append(". ");
                    }
                    text.append(part);
                }
            }
            joined = text.toString();
            composer.updateRememberedValue(joined);
        }
        return (String) joined;
    }
}
