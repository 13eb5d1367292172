/*
 * Pairs a scheme UUID with its data bytes; the array is stored as given.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

public final class SchemeData {
   /**
    * Evaluated once at class load from the Build manufacturer and model.
    */
   public static final boolean IS_FIRE_TV_STICK = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
   public final byte[] data;
   public final UUID uuid;

   public SchemeData(UUID uuid, byte[] data) {
      this.uuid = uuid;
      this.data = data;
   }
}
