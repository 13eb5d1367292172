/*
 * One-argument function whose kind selects a field read, a sort-style key or a validity check.
 * Kinds 0 to 7 read entries, pairs and category rows. Kinds 8 to 14 and 16 return Unit; 8, 9,
 * 11–14 and 16 only null-check their argument, and 10 also clears a builder's borders. Kind 15
 * gives an HTTP method's name length. Kind 17 and up, including default, read or validate backup
 * records.
 */
package unnamed;

import io.ktor.http.HttpMethod;
import kotlin.Unit;
import java.util.Locale;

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
      // A title with a reserved prefix gives -2. A code listed in CATEGORY_IDS gives its mapped
      // value. Any other row, including one with a null code, gives 11.
      case 4: {
         CategoryRow category = (CategoryRow) value;
         String code = category.getCanonical();
         String title = category.getName();
         title.getClass();
         if (CategoryKeys.hasReservedPrefix(title)) {
            return -2;
         } else if (code != null) {
            Integer priority = CountryResolver.Companion.getCATEGORY_IDS().get(code);
            return priority != null ? priority : 11;
         } else {
            return 11;
         }
      }
      case 5: {
         Long minutes = CategoryKeys.parseUserCategoryId(((CategoryRow) value).getName());
         // Names that do not parse give Long.MAX_VALUE, which is at least as large as any parsed
         // value.
         return minutes == null ? Long.valueOf(Long.MAX_VALUE) : minutes;
      }
      case 6: {
         String name = ((CategoryRow) value).getName();
         Locale locale = Locale.ROOT;
         // The root locale keeps the result independent of the device language.
         return HashUtils.lowercase(locale, name, locale);
      }
      case 7: {
         Long order = ((CategoryRow) value).getId();
         return order == null ? Long.valueOf(Long.MAX_VALUE) : order;
      }
      case 8:
         ((Builder2) value).getClass();
         return unit;
      case 9:
         ((Builder2) value).getClass();
         return unit;
      case 10: {
         Builder builder = (Builder) value;
         builder.getClass();
         // Both borders are set to NONE before Unit is returned.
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
         // For GET this returns 3.
         return ((HttpMethod) value).getValue().length();
      case 17: {
         ConfigBackupVodHidden item = (ConfigBackupVodHidden) value;
         item.getClass();
         // True when the hidden entry's label passes isValidKey.
         return SyncSettingsCodec.isValidKey(item.label);
      }
      case 18:
         ((ConfigBackupVodHidden) value).getClass();
         return ((ConfigBackupVodHidden) value).kind.key;
      case 19:
         ((ConfigBackupVodHidden) value).getClass();
         return ((ConfigBackupVodHidden) value).label;
      case 20: {
         ConfigBackupMove entry = (ConfigBackupMove) value;
         entry.getClass();
         // Valid only when the name, country and category all pass isValidKey.
         return SyncSettingsCodec.isValidKey(entry.name) && SyncSettingsCodec.isValidKey(entry.country) && SyncSettingsCodec.isValidKey(entry.category);
      }
      case 21:
         ((ConfigBackupMove) value).getClass();
         return ((ConfigBackupMove) value).name;
      case 22:
         ((BackupTrackPick) value).getClass();
         return ((BackupTrackPick) value).name;
      case 23: {
         ConfigBackupVodMove move = (ConfigBackupVodMove) value;
         move.getClass();
         // Valid only when both label and target pass isValidKey.
         return SyncSettingsCodec.isValidKey(move.label) && SyncSettingsCodec.isValidKey(move.target);
      }
      case 24:
         ((DeleteItem) value).getClass();
         return ((DeleteItem) value).kind.key;
      case 25:
         ((DeleteItem) value).getClass();
         return ((DeleteItem) value).value;
      case 26:
         ((ConfigBackupVodHidden) value).getClass();
         return ((ConfigBackupVodHidden) value).kind.key;
      case 27:
         ((ConfigBackupVodMove) value).getClass();
         return ((ConfigBackupVodMove) value).kind.key;
      case 28:
         ((ConfigBackupVodHidden) value).getClass();
         return ((ConfigBackupVodHidden) value).label;
      // Every kind above 28 reads a ConfigBackupVodMove's label.
      default:
         ((ConfigBackupVodMove) value).getClass();
         return ((ConfigBackupVodMove) value).label;
      }
   }
}
