/*
 * Media3 metadata entry that names an HLS group ID and name and holds a list of variant infos; it
 * compares by value and prints the group and name.
 */
package unnamed;

import android.text.TextUtils;
import androidx.media3.common.Metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadata implements Metadata.Entry {
   public final String groupId;
   public final String name;
   public final List variantInfos;

   public HlsTrackMetadata(String groupId, String name, List variantInfos) {
      this.groupId = groupId;
      this.name = name;
      // The list is copied before wrapping, so later changes to the caller's list do not show
      // here; a null list throws NullPointerException.
      this.variantInfos = Collections.unmodifiableList(new ArrayList(variantInfos));
   }

   @Override
   public final int hashCode() {
      String value = this.groupId;
      int empty = 0;
      int hash;
      if (value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      int result = hash * 31;
      value = this.name;
      hash = empty;
      if (value != null) {
         hash = value.hashCode();
      }

      // A null string counts as 0: with both strings null and an empty list, the hash is (0 + 0) *
      // 31 + 1 = 1.
      return (result + hash) * 31 + this.variantInfos.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && HlsTrackMetadata.class == other.getClass()) {
         HlsTrackMetadata metadata = (HlsTrackMetadata)other;
         // TextUtils.equals treats two nulls as equal, so entries with null group and name match
         // when their lists match.
         if (TextUtils.equals(this.groupId, metadata.groupId) && TextUtils.equals(this.name, metadata.name) && this.variantInfos.equals(metadata.variantInfos)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      String groupId = this.groupId;
      String suffix;
      // Without a group ID the text is just HlsTrackMetadataEntry; with one, the suffix starts
      // with " [", the group ID and ", ", and closeEntry then adds the name.
      if (groupId != null) {
         StringBuilder builder = new StringBuilder(" [");
         builder.append(groupId);
         builder.append(", ");
         suffix = StringHelpers.closeEntry(builder, this.name, "]");
      } else {
         suffix = "";
      }

      return "HlsTrackMetadataEntry" + suffix;
   }
}
