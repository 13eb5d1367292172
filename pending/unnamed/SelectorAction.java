/*
 * Wraps a composable content lambda as a two-argument function of a composer and changed flags,
 * with mode picking how it is rendered. Mode 0 runs content with DefaultScope and flags 6 unless
 * the composer lets it skip. Modes 1 and 2 hand content to a renderer together with flags from
 * updateChangedFlags(7).
 */
package unnamed;

import kotlin.Unit;

public final class SelectorAction implements SuspendFunction2 {
   public final byte mode;
   public final ContentLambda content;

   public SelectorAction(ContentLambda content, int unused, byte mode) {
      this.mode = mode;
      this.content = content;
   }

   public SelectorAction(ContentLambda content) {
      this.mode = 0;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      ContentLambda content = this.content;
      Composer composer = (Composer)p1;
      Integer changed = (Integer)p2;
      switch (mode) {
         case 0: {
            int flags = changed;
            // When shouldExecute returns false, the composer skips to the group end instead of
            // running content.
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
               content.invoke(DefaultScope.INSTANCE, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1:
            changed.getClass();
            Utils.renderContent(content, composer, Assertions.updateChangedFlags(7));
            return unit;
         default:
            changed.getClass();
            ContentRenderer.render(content, composer, Assertions.updateChangedFlags(7));
            return unit;
      }
   }
}
