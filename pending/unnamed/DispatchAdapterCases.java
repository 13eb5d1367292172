package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import app.norverio.MainActivity;

import java.util.Objects;

/**
 * type picks both the overload to run and what receiver is cast to; any value above 2 takes the
 * playback path. DispatchAdapter's types 0, 1 and 2, split off from it:
 * each names a class or member that has no file yet (StyleRequest, QueryObserver, ParagraphStyleRun, ComposeScope,
 * the zap controller's error state, BadRequests' player content), so these lambdas can't compile. The playback path
 * (above 2) stays in DispatchAdapter.
 */
public final class DispatchAdapterCases implements ChannelSource {
public final byte type;
public final Object receiver;

public DispatchAdapterCases(Object receiver, byte type) {
   this.type = type;
   this.receiver = receiver;
}

@Override
public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
   switch (this.type) {
      case 0:
         return this.invoke((ObjectHolder)p1, (StyleRequest)p2, (SizeRequest)p3, (WeightRequest)p4);
      case 1:
         return this.invoke((SQLiteDatabase)p1, (SQLiteCursorDriver)p2, (String)p3, (SQLiteQuery)p4);
      case 2:
         this.invoke((ComposeScope)p1, (Invokable)p2, (Composer)p3, ((Integer)p4).intValue());
         return UnitValue.INSTANCE;
      default:
         throw new IllegalStateException("DispatchAdapter type " + this.type + " is built in DispatchAdapter");
   }
}

public final SQLiteCursor invoke(SQLiteDatabase database, SQLiteCursorDriver driver, String sql, SQLiteQuery queryObj) {
   QueryObserver observer = (QueryObserver)this.receiver;
   // requireNonNull fails on a null query before any cursor is built; the observer is told of each
   // query first.
   observer.mark(new QueryTracker(Objects.requireNonNull(queryObj)));
   return new SQLiteCursor(driver, sql, queryObj);
}

public final Typeface invoke(ObjectHolder typeface, StyleRequest fontFamily, SizeRequest loadingStrategy, WeightRequest weightValue) {
   ParagraphStyleRun style = (ParagraphStyleRun)this.receiver;
   Enableable fontFamilyResult = ((ParamsResolver)style.params).resolve(typeface, fontFamily, loadingStrategy.value, weightValue.value);
   Typeface resolvedAsTypeface;
   // A ValueState already holds the typeface; anything else is chained onto style.session and read
   // from there.
   if (!(fontFamilyResult instanceof ValueState)) {
      resolvedAsTypeface = (style.session = new FilterContext(fontFamilyResult, style.session)).getTypeface();
   } else {
      Object value = ((ValueState)fontFamilyResult).value;
      value.getClass();
      resolvedAsTypeface = (Typeface)value;
   }

   return resolvedAsTypeface;
}

public final void invoke(ComposeScope scope, Invokable content, Composer composer, int changed) {
   MainActivity activity = (MainActivity)this.receiver;
   content.getClass();
   int flags;
   // Bits 6 describe scope and bits 0x30 content; when unset the composer is asked, recording 4 or
   // 32 for changed and 2 or 16 for unchanged.
   if ((changed & 6) == 0) {
      flags = (composer.changed(scope) ? 4 : 2) | changed;
   } else {
      flags = changed;
   }

   if ((changed & 0x30) == 0) {
      flags |= composer.changedInstance(content) ? 32 : 16;
   }

   if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
      Float noprogress = (Float)CoroutineIntrinsics.collectAsState(activity.getZap().errorStateFlow, composer, 0).getValue();
      ZapController controller = activity.getZap();
      boolean invalid = composer.changedInstance(controller);
      Object remembered = composer.rememberedValue();
      // The adapter is rebuilt only when the controller instance changes or nothing is remembered
      // yet.
      if (invalid || remembered == EmptyValue.INSTANCE) {
         remembered = new TabLabelAdapter(controller);
         composer.updateRememberedValue(remembered);
      }

      // Moves content's bits 4 to 6 into bits 10 to 12 and scope's bits 1 to 3 into bits 13 to 15
      // of the callee's flags.
      BadRequests.show(noprogress, (SuspendFunction3)(FunctionReferenceImpl)remembered, null, content, scope, composer, flags << 6 & 0x1c00 | flags << 12 & 0xe000, 36);
   } else {
      composer.skipToGroupEnd();
   }

}
}
