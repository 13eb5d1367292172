package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The HTTP request headers a stream is opened with (name to value, in the order given). A stream
 * request logs them through {@link #snapshot()}.
 */
public final class HeaderProvider {
    private final Map<String, String> headers;

    public HeaderProvider(Map<String, String> headers) {
        this.headers = new LinkedHashMap<>(headers);
    }

    /** The headers by name, in the order given. */
    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(headers);
    }

    /** The headers at this moment, as an unmodifiable set of name/value entries. */
    public Set<Map.Entry<String, String>> snapshot() {
        Set<Map.Entry<String, String>> entries = new LinkedHashSet<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue()));
        }
        return Collections.unmodifiableSet(entries);
    }
}
