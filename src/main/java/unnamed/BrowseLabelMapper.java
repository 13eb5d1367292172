/*
 * Turns browse data into labels and page models for display. categoryLabel maps a category to a
 * localized string, caches each lookup and otherwise falls back to supplied text. buildPage turns
 * the home UI state's tab entries into HomeTab rows and bundles them with the region name, country
 * key and selection into an ItemList2. buildItems turns move targets into MoveRequest entries.
 * Both builders take their category labels from categoryLabel.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BrowseLabelMapper {
   public final Resources resources;
   public final Locale locale;
   public final String allTabLabel;
   public final String favouritesLabel;
   /**
    * Filled on demand by categoryLabel, so each category's resource string is looked up once per
    * mapper.
    */
   public final HashMap<AgeRating, String> categoryLabels;
   public BrowseLabelMapper(Resources resources, Locale locale) {
      this.resources = resources;
      this.locale = locale;
      // The All and favourites labels are resolved once here, from the Resources given to the
      // constructor.
      String label = resources.getString(R.string.vod_tab_all);
      this.allTabLabel = label;
      label = resources.getString(R.string.list_favourites);
      this.favouritesLabel = label;
      this.categoryLabels = new HashMap<>();
   }

   // Known categories get a cached localized label; otherwise the fallback text is used.
   public final String categoryLabel(AgeRating rating, String fallback) {
      if (rating != null) {
         HashMap<AgeRating, String> labels = this.categoryLabels;
         String label = labels.get(rating);
         if (label == null) {
            int resId;
            // The switch runs on the ordinal, so each case number follows the enum's declaration
            // order. Reordering constants changes which string each one gets, and an ordinal above
            // 13 throws.
            switch(rating.ordinal()) {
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
               throw new NoWhenBranchMatchedException();
            }

            label = this.resources.getString(resId);
            labels.put(rating, label);
         }

         return label;
      }

      // With no rating, the fallback is used. A blank fallback, or a null one, yields "".
      if (fallback != null && StringUtils.isBlank(fallback)) {
         fallback = null;
      }

      if (fallback == null) {
         return "";
      }

      // A non-blank fallback such as "Drama" is returned as given, untrimmed.
      return fallback;
   }

   public final ItemList2 buildPage(ResultItem result, HomeUiState state, Clock clock, TileGuideController guideController, Integer trialDaysLeft) {
      String countryCode = result.code;
      String countryName = result.name;
      String regionName = ComposeHelpers.getRegionName(this.resources, this.locale, countryCode, countryName);
      // The page's country key: the code normalised, or as stored when it is no country's (a source without countries
      // stores its channels under the empty code), since the screen keys its state and grid by it.
      String normalized = CountryCodes.normalizeCountryCode(countryCode);
      String normalizedCode = normalized != null ? normalized : countryCode;
      List tabs = state.tabs;
      ArrayList tabList = new ArrayList<>(ComposeUtilKt.sizeOrDefault(tabs, 10));
      Iterator iterator = tabs.iterator();

      while(iterator.hasNext()) {
         ChannelEntry entry = (ChannelEntry)iterator.next();
         ChannelList channel = entry.channelList;
         FetchConfig config = entry.config;
         // An IdRequest channel list marks the All tab, which always gets the fixed All label.
         boolean isAllTab = channel instanceof IdRequest;
         String label;
         if (isAllTab) {
            label = this.allTabLabel;
         } else {
            // Favourites entries, and entries without a config, keep the favourites label. Only
            // other entries that have a config get a category label.
            label = this.favouritesLabel;
            if (!entry.isFavourites() && config != null) {
               // A user category shows the name it was given, not its key.
               label = this.categoryLabel(config.rating, config.label != null ? config.label : config.name);
            }
         }

         int number = entry.number;
         Long timeOverride;
         long time;
         // The config's time override takes precedence. For example, an override of 5000 gives
         // 5000, while a null override or a missing config gives entry.fallbackTime.
         if (config != null && (timeOverride = config.timeOverride) != null) {
            time = timeOverride;
         } else {
            time = entry.fallbackTime;
         }

         // Each channel is mapped through a mapper that captures this tab's chosen time.
         MappedList channels = new MappedList(entry.channels, new ChannelTimeMapper(this, time, (byte) 0));
         // The favourites flag is passed as HomeTab's visible argument.
         boolean visible = entry.isFavourites();
         // A tab is marked adult only when its config's rating is ADULT. A missing config counts
         // as not adult.
         boolean adult = (config != null ? config.rating : null) == AgeRating.ADULT;
         tabList.add(new HomeTab(label, number, channels, isAllTab, visible, adult, entry.highlighted));
      }

      int initialChannel = state.initialChannel;
      int selectedTab = state.selectedTab;
      Integer selectedIndex = selectedTab;
      // An out-of-range selection falls back to the first tab. For example, with three tabs, -1 or
      // 3 becomes null and then index 0.
      if (selectedTab < 0 || selectedTab >= tabs.size()) {
         selectedIndex = null;
      }

      int index = selectedIndex != null ? selectedIndex.intValue() : 0;
      LoadState3 guide = state.guide;
      HomeNotice notice = state.notice;
      List modes = state.modes;
      PinEntryState pinEntry = state.pinEntry;
      return new ItemList2(regionName, normalizedCode, tabList, initialChannel, clock, index, guide, notice, guideController, modes, pinEntry, trialDaysLeft);
   }

   public final List buildItems(MoveTargets targets) {
      ArrayList items = null;
      // Null targets skip the loop and yield the shared empty list.
      if (targets != null) {
         List categories = targets.getCategories();
         items = new ArrayList<>();
         for (MoveCategoryTarget target : (List<MoveCategoryTarget>) categories) {
            String label = this.categoryLabel(target.getCanonical(), target.getDisplayName());
            MoveRequest entry;
            // A target whose label is blank is dropped. This happens when it has no canonical
            // category and its display name is null or blank.
            if (StringUtils.isBlank(label)) {
               entry = null;
            } else {
               entry = new MoveRequest(target.getName(), label, target.getCurrent());
            }

            if (entry != null) {
               items.add(entry);
            }
         }
      }

      if (items == null) {
         return EmptyList.INSTANCE;
      }

      return items;
   }
}
