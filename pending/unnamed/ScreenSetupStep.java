/*
 * Records one call of setupScreen and repeats it each time it is invoked with a composer. The
 * constructor stores 19 value arguments and two change words. invoke casts its first argument to
 * Composer and converts both words with Assertions.updateChangedFlags. It then passes the stored
 * values, the composer and the two results to setupScreen in field order.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.List;
import androidx.compose.foundation.ScrollState;

/**
 * Captures setupScreen's arguments so the call can be repeated with the same values.
 */
public final class ScreenSetupStep implements Function2 {
   public final ScreenState screenState;
   public final Callback callback1;
   public final Supplier2 action1;
   public final Combinable modifier;
   public final boolean flag1;
   public final Callback callback2;
   public final boolean flag2;
   public final ScrollState scrollState1;
   /**
    * Only the reference is stored, so later changes to this list show up in every later
    * invocation.
    */
   public final List items;
   public final String text1;
   public final String text2;
   public final String text3;
   public final Callback callback3;
   public final Supplier2 action2;
   public final Supplier2 action3;
   public final Supplier2 action4;
   public final boolean flag3;
   /**
    * Told apart from scrollState1 only by position; in the setupScreen call it sits between flag3
    * and action5.
    */
   public final ScrollState scrollState2;
   public final Supplier2 action5;
   /**
    * Bit 0 of changed is forced on at call time: a stored 4 becomes 5, while an odd value stays as
    * it is.
    */
   public final int changed;
   public final int changed1;

   /**
    * No argument is checked for null here, so null values are stored and handed to setupScreen
    * unchanged.
    */
   public ScreenSetupStep(
      ScreenState screenState,
      Callback callback1,
      Supplier2 action1,
      Combinable modifier,
      boolean flag1,
      Callback callback2,
      boolean flag2,
      ScrollState scrollState1,
      List items,
      String text1,
      String text2,
      String text3,
      Callback callback3,
      Supplier2 action2,
      Supplier2 action3,
      Supplier2 action4,
      boolean flag3,
      ScrollState scrollState2,
      Supplier2 action5,
      int changed,
      int changed1
   ) {
      // Fields are positional. Several neighbours share a type (three Strings, five Actions, two
      // ScrollStates), so a swap compiles but passes the wrong value.
      this.screenState = screenState;
      this.callback1 = callback1;
      this.action1 = action1;
      this.modifier = modifier;
      this.flag1 = flag1;
      this.callback2 = callback2;
      this.flag2 = flag2;
      this.scrollState1 = scrollState1;
      this.items = items;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
      this.callback3 = callback3;
      this.action2 = action2;
      this.action3 = action3;
      this.action4 = action4;
      this.flag3 = flag3;
      this.scrollState2 = scrollState2;
      this.action5 = action5;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object arg, Object arg2) {
      // Any first argument that is not a Composer throws ClassCastException before setupScreen
      // runs.
      Composer composer = (Composer)arg;
      // Only the first change word gets its low bit set. arg2 is ignored.
      int flags = Assertions.updateChangedFlags(this.changed | 1);
      int flags1 = Assertions.updateChangedFlags(this.changed1);
      SetupScreens.setupScreen(this.screenState, this.callback1, this.action1, this.modifier, this.flag1, this.callback2, this.flag2, this.scrollState1, this.items, this.text1, this.text2, this.text3, this.callback3, this.action2, this.action3, this.action4, this.flag3, this.scrollState2, this.action5, composer, flags, flags1);
      // The return value is always Unit.INSTANCE, whatever setupScreen does.
      return Unit.INSTANCE;
   }
}
