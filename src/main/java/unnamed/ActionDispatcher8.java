package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import java.util.Map;

/**
 * kind selects one of several unrelated actions. arg must have the type its case casts to, or a
 * ClassCastException is thrown. Unlisted kinds fall to the default case, which expects a
 * navigation's options (NavOptionsBuilder). Kind 26 is SuspendTask2's way Home once the manage
 * route's session handling lets the user through: Home as the only entry. The kinds that name
 * classes with no file wait in ActionDispatcher8OtherCases (pending/).
 */
public final class ActionDispatcher8 implements Invokable {
   public final byte kind;

   public ActionDispatcher8(byte kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 9:
         case 16:
         case 23:
         // These kinds only check that arg is a non-null Long.
         case 24: {
            ((Long) arg).getClass();
            return unit;
         }
         case 11: {
            Map.Entry entry = (Map.Entry) arg;
            entry.getClass();
            Object value = entry.getValue();
            // A byte array is joined with ", " instead of printing its identity. Any other value
            // goes through String.valueOf, so null prints "null".
            String text = value instanceof byte[]
               ? ArrayUtil.joinToString((byte[]) value, ", ", null, 56)
               : String.valueOf(entry.getValue());
            return "  " + ((Preferences.Key) entry.getKey()).getName() + " = " + text;
         }
         case 17: {
            NavOptionsBuilder cursor = (NavOptionsBuilder) arg;
            cursor.getClass();
            cursor.setLaunchSingleTop(true);
            return unit;
         }
         case 26: {
            NavOptionsBuilder cursor = (NavOptionsBuilder) arg;
            cursor.getClass();
            // Unlike cases 25, 27 and 28, which pop up to a destination class, this pops up to id 0
            // (the root graph), inclusive and without saving state, and goes on as one entry on top.
            cursor.popUpTo(0, (PopUpToBuilder popUpTo) -> {
               popUpTo.setInclusive(true);
               popUpTo.setSaveState(false);
               return unit;
            });
            cursor.setLaunchSingleTop(true);
            return unit;
         }
         default: {
            NavOptionsBuilder cursor = (NavOptionsBuilder) arg;
            cursor.getClass();
            cursor.setLaunchSingleTop(true);
            return unit;
         }
      }
   }
}
