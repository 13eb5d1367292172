/*
 * Records one call of contentScreen and replays it each time it is invoked with a composer. The
 * constructor stores 49 value arguments and five change words in public final fields. invoke casts
 * its first argument to Composer and runs each change word through Assertions.updateChangedFlags.
 * It then calls contentScreen with the stored values, the composer and the five converted words.
 * Nothing in the class changes its fields, so every invocation passes the same stored values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.time.Clock;
import java.util.List;
import androidx.compose.foundation.ScrollState;

/**
 * Captures every argument of contentScreen so it can be invoked again with the same values.
 */
public final class ContentFlowStep implements Function2 {
   public final ContentState contentState1;
   public final ContentModel contentModel;
   /**
    * The twelve booleans flag1 to flag12 carry nothing that tells them apart except position, so
    * renumbering or reordering them changes which contentScreen parameter receives which value.
    */
   public final boolean flag1;
   public final Clock clock;
   public final ListState listState;
   /**
    * Stored without any range check, so zero or negative values reach contentScreen as given.
    */
   public final int count;
   /**
    * The constructor checks nothing for null, so a null callback, block, action or state is stored
    * and handed on to contentScreen as is.
    */
   public final Callback callback1;
   public final Function2 block1;
   public final Supplier2 action1;
   public final Callback callback2;
   public final Supplier2 action2;
   public final Combinable modifier;
   public final ContentOptions contentOptions;
   public final ContentState contentState2;
   public final ContentState contentState3;
   public final boolean flag2;
   public final boolean flag3;
   public final boolean flag4;
   public final boolean flag5;
   public final FocusTarget focusTarget;
   public final boolean flag6;
   public final boolean flag7;
   public final ScrollState scrollState;
   public final String text;
   public final Callback callback3;
   public final Function2 block2;
   public final Handler handler;
   public final boolean flag8;
   public final Supplier2 action3;
   public final Function2 block3;
   public final boolean flag9;
   public final boolean flag10;
   public final boolean flag11;
   public final boolean flag12;
   public final Callback callback4;
   public final Supplier2 action4;
   public final DisplayCallback display;
   public final Function2 block4;
   public final BackgroundStyle backgroundStyle;
   public final Callback callback5;
   public final Supplier2 action5;
   public final Supplier2 action6;
   public final Supplier2 action7;
   public final Supplier2 action8;
   /**
    * Because only the reference is held, changes the list's owner makes after construction are
    * seen by every later invocation.
    */
   public final List items;
   public final Supplier2 action9;
   public final Callback callback6;
   public final Supplier2 action10;
   public final Callback callback7;
   /**
    * The five change words are kept apart from the value fields and are only converted at call
    * time. In invoke, bit 0 is forced on in changed before conversion: a stored 6 becomes 7, while
    * a stored 7 stays 7.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;
   public final int changed3;
   public final int changed4;

   /**
    * All values are stored as given. The items list is kept by reference.
    */
   public ContentFlowStep(
      ContentState contentState1,
      ContentModel contentModel,
      boolean flag1,
      Clock clock,
      ListState listState,
      int count,
      Callback callback1,
      Function2 block1,
      Supplier2 action1,
      Callback callback2,
      Supplier2 action2,
      Combinable modifier,
      ContentOptions contentOptions,
      ContentState contentState2,
      ContentState contentState3,
      boolean flag2,
      boolean flag3,
      boolean flag4,
      boolean flag5,
      FocusTarget focusTarget,
      boolean flag6,
      boolean flag7,
      ScrollState scrollState,
      String text,
      Callback callback3,
      Function2 block2,
      Handler handler,
      boolean flag8,
      Supplier2 action3,
      Function2 block3,
      boolean flag9,
      boolean flag10,
      boolean flag11,
      boolean flag12,
      Callback callback4,
      Supplier2 action4,
      DisplayCallback display,
      Function2 block4,
      BackgroundStyle backgroundStyle,
      Callback callback5,
      Supplier2 action5,
      Supplier2 action6,
      Supplier2 action7,
      Supplier2 action8,
      List items,
      Supplier2 action9,
      Callback callback6,
      Supplier2 action10,
      Callback callback7,
      int changed,
      int changed1,
      int changed2,
      int changed3,
      int changed4
   ) {
      // Every field must line up with contentScreen's positional parameters. Many neighbours share
      // a type (Action, Callback, boolean, ContentState), so swapping two of them still compiles
      // and silently passes the wrong value. Any parameter added to contentScreen needs a matching
      // field, a constructor parameter and an argument here in the same position.
      this.contentState1 = contentState1;
      this.contentModel = contentModel;
      this.flag1 = flag1;
      this.clock = clock;
      this.listState = listState;
      this.count = count;
      this.callback1 = callback1;
      this.block1 = block1;
      this.action1 = action1;
      this.callback2 = callback2;
      this.action2 = action2;
      this.modifier = modifier;
      this.contentOptions = contentOptions;
      this.contentState2 = contentState2;
      this.contentState3 = contentState3;
      this.flag2 = flag2;
      this.flag3 = flag3;
      this.flag4 = flag4;
      this.flag5 = flag5;
      this.focusTarget = focusTarget;
      this.flag6 = flag6;
      this.flag7 = flag7;
      this.scrollState = scrollState;
      this.text = text;
      this.callback3 = callback3;
      this.block2 = block2;
      this.handler = handler;
      this.flag8 = flag8;
      this.action3 = action3;
      this.block3 = block3;
      this.flag9 = flag9;
      this.flag10 = flag10;
      this.flag11 = flag11;
      this.flag12 = flag12;
      this.callback4 = callback4;
      this.action4 = action4;
      this.display = display;
      this.block4 = block4;
      this.backgroundStyle = backgroundStyle;
      this.callback5 = callback5;
      this.action5 = action5;
      this.action6 = action6;
      this.action7 = action7;
      this.action8 = action8;
      this.items = items;
      this.action9 = action9;
      this.callback6 = callback6;
      this.action10 = action10;
      this.callback7 = callback7;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.changed3 = changed3;
      this.changed4 = changed4;
   }

   /**
    * The first argument must be a Composer; any other type fails the cast with ClassCastException
    * before contentScreen is reached.
    */
   @Override
   public final Object invoke(Object arg, Object arg2) {
      Composer composer = (Composer)arg;
      // Only the first change word gets its low bit set. The other four go through
      // updateChangedFlags unchanged, and arg2 is ignored.
      int flags = Assertions.updateChangedFlags(this.changed | 1);
      int flags1 = Assertions.updateChangedFlags(this.changed1);
      int flags2 = Assertions.updateChangedFlags(this.changed2);
      int flags3 = Assertions.updateChangedFlags(this.changed3);
      // All five words are computed before the call, so contentScreen receives them together as
      // its last five arguments.
      int flags4 = Assertions.updateChangedFlags(this.changed4);
      // The argument order mirrors the field order exactly. The five flag words come last, after
      // the composer.
      ContentScreens.contentScreen(this.contentState1, this.contentModel, this.flag1, this.clock, this.listState, this.count, this.callback1, this.block1, this.action1, this.callback2, this.action2, this.modifier, this.contentOptions, this.contentState2, this.contentState3, this.flag2, this.flag3, this.flag4, this.flag5, this.focusTarget, this.flag6, this.flag7, this.scrollState, this.text, this.callback3, this.block2, this.handler, this.flag8, this.action3, this.block3, this.flag9, this.flag10, this.flag11, this.flag12, this.callback4,
            this.action4, this.display, this.block4, this.backgroundStyle, this.callback5, this.action5, this.action6, this.action7, this.action8, this.items, this.action9, this.callback6, this.action10, this.callback7, composer, flags, flags1, flags2, flags3, flags4);
      // Always returns Unit.INSTANCE; nothing from the contentScreen call is passed back to the
      // caller.
      return Unit.INSTANCE;
   }
}
