/*
 * Routes a three-argument call, chosen by the kind byte, to a behaviour on the receiver held by
 * the base class. It can hand an undelivered channel element to the channel's handler, set a
 * player surface, build a localized label for a VOD or catalog tab, or, in the default branch,
 * schedule an account re-read after a playback stall. The two one-argument constructors fix the
 * kind and bind the receiver. Each branch casts its arguments to the types it expects, so a
 * mismatched call throws ClassCastException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import android.content.res.Resources;
import android.view.Surface;

import app.norverio.R;

/**
 * TabLabelAdapter's kinds other than 1, 2, 6 and 7 (the players' setSurface and onSeekKeyDown, built), split off from
 * it: no built caller uses them yet.
 */
public final class TabLabelAdapterCases extends AbstractFunction implements TriFunction {
   /**
    * Selects the switch branch in invoke. Any value other than 0, 3, 4, 5 and 8 falls to the
    * default branch, which treats the receiver as a PlaybackController.
    */
   public final byte kind;

   /**
    * Passes arity, receiver, owner, name, signature and flags to the base class and stores kind
    * unchanged, so the caller must pair the kind with a receiver of the matching type.
    */
   public TabLabelAdapterCases(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   public TabLabelAdapterCases(ZapController zapController) {
      super(3, zapController, ZapController.class, "setSurface", "setSurface(Landroid/view/Surface;II)V", 0);
      this.kind = 3;
   }

   public TabLabelAdapterCases(ElementChannel channel) {
      super(3, channel, ElementChannel.class, "onCancellationImplDoNotCall",
              "onCancellationImplDoNotCall(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V",
              0);
      this.kind = 0;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // The tab branches return label as initialized when a custom tab has no usable title.
      String label = "";
      String customName = null;
      Unit unit = Unit.INSTANCE;
      Object target = this.receiver;
      switch (this.kind) {
         case 0: {
            // The first argument is ignored here: the second is the undelivered element and the
            // third the context passed to the handler.
            CoroutineContext context = (CoroutineContext) third;
            Invokable handler = ((ElementChannel) target).onUndeliveredElement;
            ChannelUtils.callUndelivered(handler, second, context);
            return unit;
         }
         case 3: {
            Surface surface = (Surface) first;
            ((ZapController) target).setSurface(surface);
            return unit;
         }
         case 4: {
            Resources resources = (Resources) first;
            VodTab tab = (VodTab) second;
            String customTitle = (String) third;
            // Continue and new tabs set label and fall through to the final return. A custom tab
            // uses its title only when it is non-null and not blank, so a title of "  " returns
            // the initial label. Any other tab type maps to a resource, and an unmatched tab
            // reaches Unreachable.fail().
            if (tab.equals(VodTabContinue.INSTANCE)) {
               label = resources.getString(R.string.vod_tab_continue);
            } else if (tab.equals(VodTabNew.INSTANCE)) {
               label = resources.getString(R.string.vod_tab_new);
            } else {
               if (tab instanceof VodTabCustom) {
                  if (customTitle != null && !TextChecks.isBlank(customTitle)) {
                     customName = customTitle;
                  }
                  if (customName == null) {
                     return label;
                  }
               } else {
                  if (tab instanceof VodTabPreset) {
                     return resources.getString(TabLabels.labelRes(((VodTabPreset) tab).preset));
                  }
                  if (tab instanceof VodTabGroup) {
                     return TabLabels.label(resources, ((VodTabGroup) tab).group);
                  }
                  if (tab.equals(VodTabReligion.INSTANCE)) {
                     return resources.getString(R.string.vod_tab_religion);
                  }
                  if (tab.equals(VodTabBrowse.INSTANCE)) {
                     return resources.getString(R.string.vod_tab_browse);
                  }
                  if (tab.equals(VodTabOther.INSTANCE)) {
                     return resources.getString(R.string.category_other);
                  }
                  if (tab.equals(VodTabAll.INSTANCE)) {
                     return resources.getString(R.string.vod_tab_all);
                  }
                  if (tab.equals(VodTabAdult.INSTANCE)) {
                     return resources.getString(R.string.category_adult);
                  }
                  Unreachable.fail();
               }
               label = customName;
            }
            return label;
         }
         case 5: {
            Resources resources = (Resources) first;
            CatalogTab tab = (CatalogTab) second;
            String customTitle = (String) third;
            // Same resolution as the VodTab branch, applied to the CatalogTab types with the same
            // string resources.
            if (tab.equals(CatalogTabContinue.INSTANCE)) {
               label = resources.getString(R.string.vod_tab_continue);
            } else if (tab.equals(CatalogTabNew.INSTANCE)) {
               label = resources.getString(R.string.vod_tab_new);
            } else {
               if (tab instanceof CatalogTabCustom) {
                  if (customTitle != null && !TextChecks.isBlank(customTitle)) {
                     customName = customTitle;
                  }
                  if (customName == null) {
                     return label;
                  }
               } else {
                  if (tab instanceof CatalogTabPreset) {
                     return resources.getString(TabLabels.labelRes(((CatalogTabPreset) tab).preset));
                  }
                  if (tab instanceof CatalogTabGroup) {
                     return TabLabels.label(resources, ((CatalogTabGroup) tab).group);
                  }
                  if (tab.equals(CatalogTabReligion.INSTANCE)) {
                     return resources.getString(R.string.vod_tab_religion);
                  }
                  if (tab.equals(CatalogTabBrowse.INSTANCE)) {
                     return resources.getString(R.string.vod_tab_browse);
                  }
                  if (tab.equals(CatalogTabOther.INSTANCE)) {
                     return resources.getString(R.string.category_other);
                  }
                  if (tab.equals(CatalogTabAll.INSTANCE)) {
                     return resources.getString(R.string.vod_tab_all);
                  }
                  if (tab.equals(CatalogTabAdult.INSTANCE)) {
                     return resources.getString(R.string.category_adult);
                  }
                  Unreachable.fail();
               }
               label = customName;
            }
            return label;
         }
         case 8: {
            Surface surface = (Surface) first;
            ((WatchingViewModel) target).playerHost.setSurface(surface);
            return unit;
         }
         default: {
            PlaybackSession session = (PlaybackSession) first;
            boolean timeshift = session.isTimeshift;
            PlayItem item = (PlayItem) second;
            PlayerConfig config = (PlayerConfig) third;
            PlaybackController controller = (PlaybackController) target;
            PlaybackSession active = controller.activeSession;
            CoroutineScope scope = controller.tasks;
            // Work happens only for the controller's current session, so a call carrying an older
            // session object returns without side effects.
            if (session == active) {
               Long fixedTime = controller.clockConfig.fixedTime;
               // A configured fixed time overrides the clock: fixedTime 1000 gives now = 1000
               // whatever the clock returns.
               long now = fixedTime != null ? fixedTime.longValue() : ((Number) controller.clock.invoke()).longValue();
               // The account is marked IN_USE for every call on the active session, even when no
               // re-read is launched below.
               controller.markAccount(session, item, config, ContentKind.CHANNEL, AccountStatus.IN_USE);
               long stallStartedAt = controller.stallStartedAt;
               CheckStatus account;
               AccountActive readyAccount;
               // The account snapshot is consulted only for non-timeshift playback, and only an
               // AccountActive result counts as ready.
               if (!timeshift && (account = scope.snapshot().account) instanceof AccountActive) {
                  readyAccount = (AccountActive) account;
               } else {
                  readyAccount = null;
               }
               long timeshiftStart;
               if (timeshift) {
                  timeshiftStart = controller.timeshiftStart;
               } else {
                  timeshiftStart = 0L;
               }
               // Timeshift playback needs a non-zero timeshiftStart, and live playback needs a
               // ready account. For example, timeshift with start 0 launches nothing, and live
               // playback with a non-active account also launches nothing.
               if ((timeshift || readyAccount != null) && (!timeshift || timeshiftStart != 0L)) {
                  // The earlier re-read job is cancelled before a new one is stored, so rereadJob
                  // holds only the newest job.
                  TaskHandle previous = controller.rereadJob;
                  if (previous != null) {
                     previous.cancel(null);
                  }
                  // now and stallStartedAt are captured before the launch and handed to the task,
                  // so it works from the values current at this call.
                  controller.rereadJob = CoroutineUtils.launch(scope, "stall account re-read", "stall_reread", null,
                          new StallRereadTask(now, controller, session, item, config, stallStartedAt, timeshiftStart,
                                  readyAccount, null), 12);
               }
            }
            return unit;
         }
      }
   }
}
