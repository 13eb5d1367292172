/*
 * Composable render body. It null-checks six suppliers, builds a ContentLambda from the first one
 * and remembers it, then passes that effect to rememberUpdatedCallback with UnitValue.INSTANCE as
 * the key. Only the first supplier feeds the remembered effect; the other five are only carried
 * into the restart lambda.
 */
package unnamed;

public final class ScreenContentComposable implements Renderable {

   @Override
   public final void render(boolean enabled, Supplier2 first, Supplier2 second, Supplier2 third, Supplier2 fourth, Supplier2 fifth, Supplier2 sixth, Composer composer, int changedFlags) {
      first.getClass();
      second.getClass();
      third.getClass();
      fourth.getClass();
      fifth.getClass();
      sixth.getClass();
      composer.startRestartGroup(2055464296);
      int invalid;
      // invalid becomes 1 when changedFlags & 48 is exactly 32, or when (changedFlags & 112) ^ 48
      // exceeds 32 and composer.changed(first) is true. For example, flags 0 give 48, which is
      // above 32, so the composer is asked.
      if (((changedFlags & 112 ^ 48) <= 32 || !composer.changed(first)) && (changedFlags & 48) != 32) {
         invalid = 0;
      } else {
         invalid = 1;
      }

      Object effect = composer.rememberedValue();
      if (invalid != 0 || effect == ComposerConstants.EMPTY) {
         effect = new ContentLambda(first, null, (byte) 3);
         composer.updateRememberedValue(effect);
      }

      ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2)effect, composer, UnitValue.INSTANCE);
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = (Invokable2<Composer, Integer, Object>) (c, changed) -> {
            // The restart re-renders with the same arguments, setting bit 1 of the flags before
            // RecomposeFlags.updateChangedFlags adjusts them.
            render(enabled, first, second, third, fourth, fifth, sixth, c, RecomposeFlags.updateChangedFlags(changedFlags | 1));
            return UnitValue.INSTANCE;
         };
      }
   }
}
