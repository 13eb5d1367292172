/*
 * Value holder for a kind, a key and a byte payload, with equality and hashing that compare the
 * payload by content instead of by array reference.
 */
package unnamed;

import java.util.Arrays;

public final class HiddenEntity {
   public final String kind;
   public final String key;
   public final byte[] payload;

   public HiddenEntity(String kind, String key, byte[] payload) {
      // Each getClass call rejects a null argument with NullPointerException, so all three fields
      // are non-null afterwards.
      kind.getClass();
      key.getClass();
      payload.getClass();
      this.kind = kind;
      this.key = key;
      // The array is stored as given, so later writes to it by the caller change this entity's
      // equality and hash.
      this.payload = payload;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getKind() {
      return this.kind;
   }

   public final byte[] getPayload() {
      return this.payload;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof HiddenEntity)) {
         return false;
      } else {
         HiddenEntity entity = (HiddenEntity) other;
         String otherKind = entity.kind;
         if (!ObjectsUtil.equal(this.kind, otherKind)) {
            return false;
         } else if (!ObjectsUtil.equal(this.key, entity.key)) {
            return false;
         } else {
            // Arrays.equals compares element by element, so two entities built from different
            // arrays holding equal bytes are equal.
            return Arrays.equals(this.payload, entity.payload);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = HashKt.mixString(this.kind.hashCode() * 31, 31, this.key);
      // The payload hash comes from Arrays.hashCode, which matches the content-based equals above.
      return Arrays.hashCode(this.payload) + hash;
   }

   @Override
   public final String toString() {
      // The payload is left out of the text, so two entities differing only in payload print the
      // same.
      return "HiddenEntity(kind=" + this.kind + ", key=" + this.key + ")";
   }
}
