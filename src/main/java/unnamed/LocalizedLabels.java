/*
 * Resolves display labels for channel categories from Android string resources and caches each
 * localized label by category. It also turns a Config's channel into a WatchingChannel that
 * carries that label and an adult flag. The "all" and "favourites" labels are loaded once, at
 * construction.
 */
package unnamed;

import android.content.res.Resources;

import app.norverio.R;

import java.util.HashMap;
import java.util.Locale;

public final class LocalizedLabels {
    public final Resources resources;
    public final Locale locale;
    /**
     * Filled lazily, one entry per category on its first lookup. Entries live as long as this
     * instance and resolve against the Resources given at construction.
     */
    public final HashMap cache;
    public final String allLabel;
    public final String favouritesLabel;

    public LocalizedLabels(final Resources resources, final Locale locale) {
        this.resources = resources;
        this.locale = locale;
        this.cache = new HashMap<>();
        final String all = resources.getString(R.string.vod_tab_all);
        // A null string from resources throws here, so both labels are always non-null once
        // constructed.
        all.getClass();
        this.allLabel = all;
        final String favourites = resources.getString(R.string.list_favourites);
        favourites.getClass();
        this.favouritesLabel = favourites;
    }

    /**
     * With a category, the label is localized, whatever the name. Without one, the raw name is
     * returned unless it is a user category. name must be non-null even when a category is given.
     */
    public final String labelFor(final AgeRating category, String name) {
        name.getClass();
        if (category != null) {
            final HashMap cache = this.cache;
            Object label = cache.get(category);
            if (label == null) {
                int resId;
                // Ordinals 0 to 13 each map to one string. For example, ordinal 3 yields the sport
                // label, which is cached, so a second call returns it without touching resources.
                switch (category.ordinal()) {
                    case 0:
                        resId = R.string.category_events;
                        break;
                    case 1:
                        resId = R.string.category_entertainment;
                        break;
                    case 2:
                        resId = R.string.category_news;
                        break;
                    case 3:
                        resId = R.string.category_sport;
                        break;
                    case 4:
                        resId = R.string.category_movies;
                        break;
                    case 5:
                        resId = R.string.category_series;
                        break;
                    case 6:
                        resId = R.string.category_docs;
                        break;
                    case 7:
                        resId = R.string.category_kids;
                        break;
                    case 8:
                        resId = R.string.category_music;
                        break;
                    case 9:
                        resId = R.string.category_lifestyle;
                        break;
                    case 10:
                        resId = R.string.category_local;
                        break;
                    case 11:
                        resId = R.string.category_religion;
                        break;
                    case 12:
                        resId = R.string.category_adult;
                        break;
                    case 13:
                        resId = R.string.category_other;
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                label = this.resources.getString(resId);
                label.getClass();
                cache.put(category, label);
            }
            return (String) label;
        }
        // A name recognised as a user category yields "". Since name was already checked, the null
        // test below catches only that case.
        if (CategoryKeys.isUserCategory(name)) {
            name = null;
        }
        if (name == null) {
            return "";
        }
        return name;
    }

    public final WatchingChannel toChannelInfo(final Config config, final boolean selected) {
        config.getClass();
        final ChannelInfo2 channel = config.channel;
        // The label comes from the canonical category when present, and from the channel's display
        // name otherwise.
        final String labelFor = this.labelFor(channel.categoryCanonical, channel.categoryDisplayName);
        // The adult flag is set when the channel itself is marked adult or its canonical category
        // is ADULT.
        return new WatchingChannel(channel.key, channel.resolveDisplayName(), config.programmes, labelFor, channel.catchup, selected, channel.isAdult || channel.categoryCanonical == AgeRating.ADULT);
    }
}
