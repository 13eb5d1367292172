package unnamed;

import kotlin.ranges.CharRange;

public abstract class CharSets {
    public static final CharSet delimiterSet;

    static {
        // Control characters up to space, plus separator punctuation
        CharSet controlSet = BadRequests.fromRange(new CharRange('\u0000', ' '));
        CharSet punctuationSet = BadRequests.fromChars("\"(),/:;<=>?@[\\]{}");
        CharSet result = new CharSet(controlSet.low | punctuationSet.low, controlSet.high | punctuationSet.high);
        delimiterSet = result;
    }
}
