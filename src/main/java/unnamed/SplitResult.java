package unnamed;

import java.util.List;

/**
 * What TextUtils2.extractTags gives back: the text with its superscript tags cut out, the tags
 * read as plain letters, and whether a name's exponent run held a ² or ³ (flagged).
 */
public final class SplitResult {
    public final String text;
    public final List tags;
    public final boolean flagged;

    public SplitResult(String text, List tags, boolean flagged) {
        this.text = text;
        this.tags = tags;
        this.flagged = flagged;
    }
}
