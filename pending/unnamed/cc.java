/*
 * Singleton that clears a view's translation callback or installs zb.a as that callback.
 */
package unnamed;

import android.view.View;

public final class cc {
   public static final cc a = new cc();

   public final void a(View view) {
      view.clearViewTranslationCallback();
   }

   public final void b(View view) {
      zb callback = zb.a;
      zb sameCallback = zb.a;
      view.setViewTranslationCallback(callback);
   }
}
