/*
 * Runs one of several small callbacks chosen by a byte kind fixed at construction: popping
 * navigation options up to the StartRoute class, reading a call's remote host, testing an item's
 * name, hashing a regex match into a CSP source token, clearing semantics, or drawing a ring
 * outline. Most branches mutate their argument and return Unit. Kinds 8, 18, 19 and 20 return a
 * value instead, and kind 22 throws whatever Strings2.unsupported builds from the argument.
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
 * ActionHandler3's kinds 0, 8, 18-22, 24, 28 and the default (with the ModuleScope constructor, which builds kind
 * 22), split off from it with their lines kept: each names a class or member with no file yet (StartRoute, the Ktor
 * call's ConnectionInfo, NamedItem, Strings2, SemanticsHelpers.clear, Palette/StrokeStyle/SizeMath)
 */
public final class ActionHandler3Cases implements Invokable {
   /**
    * Picks the branch in invoke; any value without its own case falls to the default, which clears
    * semantics like kinds 21 and 28.
    */
   public final byte kind;

   public ActionHandler3Cases(byte kind) {
      this.kind = kind;
   }

   /**
    * The scope argument is not stored; this constructor only fixes kind 22, whose invoke throws.
    */
   public ActionHandler3Cases(ModuleScope scope) {
      this.kind = 22;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            PopUpOptions options = (PopUpOptions)value;
            options.popUpToClass = ReflectionHolder.INSTANCE.classFor(StartRoute.class);
            options.inclusive = false;
            // setPopUpToId(-1) runs between the two inclusive writes, and inclusive is last
            // written true, so the options end up inclusive with saveState off.
            options.setPopUpToId(-1);
            options.inclusive = true;
            options.saveState = false;
            return unit;
         }
         case 8: {
            CallContext call = (CallContext)value;
            InetSocketAddress address = ((ConnectionInfo)call.getRequest().getConnection()).address;
            String hostString;
            // A null address yields "unknown", while an address whose getHostString returns null
            // yields the empty string, so callers can tell the two apart.
            if (address != null) {
               hostString = address.getHostString();
               if (hostString == null) {
                  hostString = "";
               }
            } else {
               hostString = "unknown";
            }

            return hostString;
         }
         case 18:
            // Kinds 18 and 19 are identical predicates that return a Boolean, true only when the
            // item's name equals "category".
            return Equality.areEqual(((NamedItem)value).name, "category");
         case 19:
            return Equality.areEqual(((NamedItem)value).name, "category");
         case 20: {
            // builds a CSP source entry from the SHA-256 of the first captured group
            MatchResult match = (MatchResult)value;
            // Group 1 is the first capture group; a pattern with no capture group makes this
            // get(1) throw.
            String script = (String)match.getGroupValues().get(1);
            MessageDigest digest;
            try {
               digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
               // SHA-256 is a required MessageDigest algorithm on Java platforms, so this path is
               // not expected to run; sneakyThrow's return type lets it be written as a throw
               // statement.
               throw sneakyThrow(e);
            }

            byte[] bytes = script.getBytes(TextCharsets.DEFAULT);
            byte[] hash = digest.digest(bytes);
            // A SHA-256 digest is 32 bytes, which Base64 turns into 44 characters ending in one
            // '=', so the result is "'sha256-" plus those 44 characters plus a closing quote.
            return Strings2.concat3("'sha256-", Base64.getEncoder().encodeToString(hash), "'");
         }
         case 21:
            SemanticsHelpers.clear((SemanticsReceiver)value);
            return unit;
         case 22:
            throw Strings2.unsupported(value);
         case 24: {
            DrawContext scope = (DrawContext)value;
            float border = Dimens.BORDER;
            float strokeWidth = scope.toPx(1.5F);
            // The radius is half of the smaller side minus the stroke, so the centred stroke stays
            // inside the bounds: with a 48 px side and a 3 px stroke, radius is (48 - 3) / 2 =
            // 22.5 and the stroke's outer edge reaches 24.
            DrawContext.drawCircle(scope, Palette.OUTLINE, (SizeMath.minDimension(scope.getSize()) - strokeWidth) / 2.0F, 0L, 0.0F, new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30), 108);
            return unit;
         }
         case 28:
            SemanticsHelpers.clear((SemanticsReceiver)value);
            return unit;
         default:
            // The value must be a SemanticsReceiver here, or the cast throws ClassCastException.
            SemanticsHelpers.clear((SemanticsReceiver)value);
            return unit;
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred at the call site, and the cast is erased, so the checked exception
      // propagates unchanged while the compiler treats the call as unchecked.
      throw (T)thrown;
   }

   /** The navigation lambdas' {@code popUpTo(...) { inclusive = true }} block. */
   private static Unit popUpInclusive(PopUpToBuilder builder) {
      builder.setInclusive(true);
      return Unit.INSTANCE;
   }
}
