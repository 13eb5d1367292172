/*
 * Wraps an Android AssetFileDescriptor as a SourceDescriptor, holding it in a public final field.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetDescriptor extends SourceDescriptor {
   public final AssetFileDescriptor descriptor;

   public AssetDescriptor(AssetFileDescriptor descriptor) {
      this.descriptor = descriptor;
   }
}
