/*
 * Dispatches on a byte kind fixed at construction. The kinds kept here either configure a
 * NavOptionsBuilder, by popping up to the HomeRoute class or to destination id 0 inclusively or by
 * launching single-top, or tag a semantics receiver with a player-overlay error string, or do
 * nothing, each returning Unit. Kinds 0, 8, 18 to 22, 24, 28 and every value outside 0 to 28,
 * negative bytes included, throw IllegalArgumentException naming the kind, and ActionHandler3Cases
 * holds code for those numbers.
 */
package unnamed;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.reflect.KClass;

import kotlin.Unit;
import kotlin.text.MatchResult;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Single callback type that switches on kind; most branches mutate their argument and return unit.
 * Kinds 0, 8, 18-22, 24, 28 and the default (with the ModuleScope constructor, which builds kind 22) are split off
 * into ActionHandler3Cases (pending/).
 */
public final class ActionHandler3 implements Invokable {
   /**
    * As a byte it ranges from -128 to 127; only 1 to 7, 9 to 17, 23 and 25 to 27 act without
    * throwing.
    */
   public final byte kind;

   public ActionHandler3(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            // The message carries the kind number, so a caller that reached the wrong class can
            // see which kind it asked for.
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         }
         case 1: {
            NavOptionsBuilder options = (NavOptionsBuilder)value;
            KClass route = ReflectionHolder.INSTANCE.classFor(HomeRoute.class);
            // With popUpInclusive as the block, the HomeRoute entry itself is removed from the
            // back stack as well as everything above it.
            options.popUpTo(route, ActionHandler3::popUpInclusive);
            return unit;
         }
         case 2:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 3: {
            NavOptionsBuilder options = (NavOptionsBuilder)value;
            KClass route = ReflectionHolder.INSTANCE.classFor(HomeRoute.class);
            options.popUpTo(route, ActionHandler3::popUpInclusive);
            return unit;
         }
         case 4:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 5: {
            NavOptionsBuilder options = (NavOptionsBuilder)value;
            // Pops up to destination id 0 inclusively, then adds single-top; kinds 5, 6 and 17 are
            // identical.
            options.popUpTo(0, ActionHandler3::popUpInclusive);
            options.setLaunchSingleTop(true);
            return unit;
         }
         case 6: {
            NavOptionsBuilder options = (NavOptionsBuilder)value;
            options.popUpTo(0, ActionHandler3::popUpInclusive);
            options.setLaunchSingleTop(true);
            return unit;
         }
         case 7:
            // Kinds 7, 9, 10 and 23 accept any argument and do nothing.
            return unit;
         case 8: {
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         }
         case 9:
            return unit;
         case 10:
            return unit;
         case 11:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 12:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 13:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 14:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 15:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 16:
            ((NavOptionsBuilder)value).setLaunchSingleTop(true);
            return unit;
         case 17: {
            NavOptionsBuilder options = (NavOptionsBuilder)value;
            options.popUpTo(0, ActionHandler3::popUpInclusive);
            options.setLaunchSingleTop(true);
            return unit;
         }
         case 18:
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         case 19:
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         case 20: {
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         }
         case 21:
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         case 22:
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         case 23:
            return unit;
         case 24: {
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         }
         case 25:
            // Kinds 25 to 27 each attach one fixed tag string to the receiver and differ only in
            // that string.
            BuilderHelper.setTag((SemanticsPropertyReceiver)value, "playerOverlay.error.label");
            return unit;
         case 26:
            BuilderHelper.setTag((SemanticsPropertyReceiver)value, "playerOverlay.error.headline");
            return unit;
         case 27:
            BuilderHelper.setTag((SemanticsPropertyReceiver)value, "playerOverlay.error.line");
            return unit;
         case 28:
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
         default:
            // The default also catches negative bytes and values above 28.
            throw new IllegalArgumentException("ActionHandler3 kind " + this.kind + " is in ActionHandler3Cases");
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original exception leaves as thrown while callers
      // need not declare it.
      throw (T)thrown;
   }

   /** The navigation lambdas' {@code popUpTo(...) { inclusive = true }} block. */
   private static Unit popUpInclusive(PopUpToBuilder builder) {
      // Used as popUpTo's builder block by kinds 1, 3, 5, 6 and 17, so the pop target is removed
      // too.
      builder.setInclusive(true);
      return Unit.INSTANCE;
   }
}
