package unnamed;

import kotlin.Unit;
import java.util.Locale;

/**
 * Picks one property per kind; cases that only check for null return UnitValue.
 */
public final class PropertyExtractor implements Invokable {
   public final byte kind;

   public PropertyExtractor(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
      case 0:
         return ((NormalisedEntry) value).hevc;
      case 1:
         return ((NormalisedEntry) value).index;
      case 2:
         return ((Pair3) value).first;
      case 3:
         return ((Pair3) value).second;
      // Special titles sort first with -2, codes in PRIORITIES use that value, and all others get
      // 11.
      case 4: {
         Category category = (Category) value;
         String code = category.code;
         String title = category.title;
         title.getClass();
         if (CategoryKeys.isSpecial(title)) {
            return -2;
         } else if (code != null) {
            Integer priority = (Integer) CountryResolver.PRIORITIES.get(code);
            return priority != null ? priority : 11;
         } else {
            return 11;
         }
      }
      case 5: {
         // A missing value becomes Long.MAX_VALUE so it sorts last; case 7 does the same.
         Long minutes = CategoryKeys.minutes(((Category) value).title);
         return minutes == null ? Long.valueOf(Long.MAX_VALUE) : minutes;
      }
      case 6: {
         String name = ((Category) value).getName();
         Locale locale = Locale.ROOT;
         return HashUtils.lowercase(locale, name, locale);
      }
      case 7: {
         Long order = ((Category) value).getOrder();
         return order == null ? Long.valueOf(Long.MAX_VALUE) : order;
      }
      // These cases only throw on null and return unit.
      case 8:
         ((Builder2) value).getClass();
         return unit;
      case 9:
         ((Builder2) value).getClass();
         return unit;
      case 10: {
         Builder builder = (Builder) value;
         builder.getClass();
         Deferred2 border = Deferred2.NONE;
         builder.setHorizontal(border);
         builder.setVertical(border);
         return unit;
      }
      case 11:
      case 12:
      case 13:
      case 14:
      case 16:
         ((Long) value).getClass();
         return unit;
      case 15:
         // Length of the method name, so "GET" gives 3.
         return ((HttpMethod) value).name.length();
      // Cases 17, 20 and 23 are true only when every label checked is valid.
      case 17: {
         UpsertItem item = (UpsertItem) value;
         item.getClass();
         return SyncSettingsCodec.isValid(item.label);
      }
      case 18:
         ((UpsertItem) value).getClass();
         return ((UpsertItem) value).kind.code;
      case 19:
         ((UpsertItem) value).getClass();
         return ((UpsertItem) value).label;
      case 20: {
         TrackEntry entry = (TrackEntry) value;
         entry.getClass();
         return SyncSettingsCodec.isValid(entry.primary) && SyncSettingsCodec.isValid(entry.secondary) && SyncSettingsCodec.isValid(entry.tertiary);
      }
      case 21:
         ((TrackEntry) value).getClass();
         return ((TrackEntry) value).primary;
      case 22:
         ((BackupTrackPick) value).getClass();
         return ((BackupTrackPick) value).name;
      case 23: {
         ConfigBackupVodMove move = (ConfigBackupVodMove) value;
         move.getClass();
         return SyncSettingsCodec.isValid(move.label) && SyncSettingsCodec.isValid(move.target);
      }
      case 24:
         ((DeleteItem) value).getClass();
         return ((DeleteItem) value).kind.code;
      case 25:
         ((DeleteItem) value).getClass();
         return ((DeleteItem) value).value;
      case 26:
         ((UpsertItem) value).getClass();
         return ((UpsertItem) value).kind.code;
      case 27:
         ((ConfigBackupVodMove) value).getClass();
         return ((ConfigBackupVodMove) value).kind.code;
      case 28:
         ((UpsertItem) value).getClass();
         return ((UpsertItem) value).label;
      // Covers any kind not listed, including all values above 28.
      default:
         ((ConfigBackupVodMove) value).getClass();
         return ((ConfigBackupVodMove) value).label;
      }
   }
}
