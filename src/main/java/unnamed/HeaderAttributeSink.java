package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;

/**
 * Receives the attributes of the playlist's #EXTM3U header line: the guide links (url-tvg and the
 * other tvg-url keys, at most 1000, http and https only) into a set, and the catch-up defaults
 * (catchup, catchup-source, catchup-days, timeshift) into the holder's first to fourth fields.
 */
public final class HeaderAttributeSink implements SuspendFunction2 {
    public final Object first;
    public final Object second;

    public HeaderAttributeSink(LinkedHashSet guideUrls, MutableHolder defaults) {
        this.first = guideUrls;
        this.second = defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
            {
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.first;
                MutableHolder message = (MutableHolder) this.second;
                String key = (String) arg1;
                String value = (String) arg2;
                key.getClass();
                value.getClass();
                // Empty values are dropped before the key is looked at. Non-URL keys fill the
                // matching field, and unknown keys are ignored.
                if (value.length() == 0) {
                    return unit;
                } else if (!UrlUtils2.tvgUrlKeys.contains(key)) {
                    if (key.equals("catchup")) {
                        message.first = value;
                    } else if (key.equals("catchup-source")) {
                        message.second = value;
                    } else if (key.equals("catchup-days")) {
                        message.third = value;
                    } else if (key.equals("timeshift")) {
                        message.fourth = value;
                    }
                    return unit;
                } else {
                    List parts = StringUtils.split(value, new char[]{','}, 6);
                    Iterator iterator = parts.iterator();
                    while (iterator.hasNext()) {
                        String part = (String) iterator.next();
                        // At most 1000 URLs are kept; once reached, the remaining parts are
                        // skipped. Because the set is a LinkedHashSet, duplicates do not grow it
                        // and first-seen order is kept.
                        if (linkedHashSet.size() >= 1000) {
                            return unit;
                        } else {
                            String trimmed = StringUtils.trim(part).toString();
                            int indexOf = StringUtils.indexOf(trimmed, "://", 0, false, 6);
                            // Parts without "://", or starting with it, are skipped.
                            if (indexOf <= 0) {
                                continue;
                            }

                            String scheme = trimmed.substring(0, indexOf);
                            Locale rootLocale = Locale.ROOT;
                            // The scheme is lowered in the root locale so that "HTTPS" passes
                            // regardless of the default locale. Only http and https go on.
                            String lowerScheme = HashUtils.toLowerCase(rootLocale, scheme, rootLocale);
                            if (lowerScheme.equals("http")) {
                            } else if (!lowerScheme.equals("https")) {
                                continue;
                            }

                            String substring = trimmed.substring(indexOf + 3);
                            if (substring.length() > 0 && substring.charAt(0) != '/') {
                                linkedHashSet.add(trimmed);
                            }
                        }
                    }
                    return unit;
                }
            }
    }
}
