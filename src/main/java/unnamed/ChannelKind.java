package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The kinds of search results, in the order their sections and counts are kept: live channels, films, series. */
public enum ChannelKind {
    CHANNELS,
    MOVIES,
    SERIES;

    /** Every kind, in the order sections are shown when the search asks for none first. */
    public static final List<ChannelKind> defaultOrder = Collections.unmodifiableList(Arrays.asList(values()));
}
