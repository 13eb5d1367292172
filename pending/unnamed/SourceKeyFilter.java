/*
 * Function object whose behaviour is chosen by the mode byte. Modes 0 and 1 test a ChannelQuery
 * against the stored key and tag and return a Boolean. Any other mode resolves a code string for a
 * CategoryReading.
 */
package unnamed;

public final class SourceKeyFilter implements Invokable {
    public final byte mode;
    public final String key;
    public final String tag;
    public SourceKeyFilter(String key, String tag, byte mode) {
        this.mode = mode;
        this.key = key;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        String tag = this.tag;
        String key = this.key;
        boolean matches = true;
        // Cases 0 and 1 run the same test: the key must be equal (null equals null) and
        // StringOps.matches must accept the tag with its flag set to false.
        switch(mode) {
            case 0:
                ChannelQuery channelQuery = (ChannelQuery) obj;
                if (!ObjectsUtil.areEqual(channelQuery.key, key) || !StringOps.matches(channelQuery.tag, tag, false)) {
                    matches = false;
                }
                break;
            case 1:
                ChannelQuery channelQuery2 = (ChannelQuery) obj;
                if (!ObjectsUtil.areEqual(channelQuery2.key, key) || !StringOps.matches(channelQuery2.tag, tag, false)) {
                    matches = false;
                }
                break;
            default:
                // The first available value wins: the reading's token, then "INT" if pinned
                // international, then the default language if English, then the key, then the tag,
                // then "INT". For example, a reading with no token, not pinned and not English
                // returns the key when one is set. With both key and tag null it returns "INT".
                CategoryReading categoryReading = (CategoryReading) obj;
                String token = categoryReading.token;
                if (token != null) {
                    return token;
                }
                PageLoader3 pageLoader3 = FieldTypes.current;
                boolean pinnedInternational = categoryReading.pinnedInternational;
                String language = null;
                token = pinnedInternational ? "INT" : null;
                if (token == null) {
                    String defaultLanguage = LanguageAliases.defaultLanguage;
                    if (categoryReading.english) {
                        language = defaultLanguage;
                    }
                    if (language == null) {
                        if (key == null) {
                            if (tag == null) {
                                tag = "INT";
                            }
                            return tag;
                        }
                        return key;
                    }
                    return language;
                }
                return token;
        }
        return Boolean.valueOf(matches);
    }
}
