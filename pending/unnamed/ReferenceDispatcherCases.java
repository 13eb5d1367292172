/*
 * A one-argument function object whose invoke picks a behaviour by the variant byte and casts both
 * the bound receiver s and arg to that case's types. The constructors give the superclass a
 * reflected name and signature and fix the variant, and invoke then reads only variant, s and arg.
 * The cases cover network-loss handling with a debounce, string encoding and decoding, mapping
 * browse items to cards, batching raw film and series records, series-browse actions, key handling
 * for a text field and a scale-based size. The string, card, key, size and suspend cases return
 * their results, and the rest return Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.net.ConnectivityManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.ArrayList;

/**
 * One function object whose behaviour is chosen by variant. Each case casts the bound receiver s
 * and arg to its own types, so a variant paired with the wrong receiver fails with
 * ClassCastException in e.
 * Split off from ReferenceDispatcher with its lines kept: ReferenceDispatcher (src) holds variants 0 and 1, the
 * add-source form's selectMode and editEnd.
 */
public final class ReferenceDispatcherCases extends AbstractFunction implements Invokable {
   /**
    * Selects the case in invoke; any value without its own case runs the default branch.
    */
   public final byte variant;

   /**
    * Reports editEnd for variant 1 and selectMode for any other variant to the superclass, with
    * arity 1 and the PlaylistViewModel as receiver.
    */
   public ReferenceDispatcherCases(PlaylistViewModel viewModel, byte variant) {
      super(1, viewModel, PlaylistViewModel.class, variant == 1 ? "editEnd" : "selectMode", variant == 1 ? "editEnd(Lapp/norverio/feature/onboarding/FormField;)V" : "selectMode(Lapp/norverio/feature/onboarding/FormMode;)V", 0);
      this.variant = variant;
   }

   /**
    * Reports setAppLanguage for every variant; invoke ignores the reported name and branches on
    * variant alone.
    */
   public ReferenceDispatcherCases(SeriesViewModel viewModel, byte variant) {
      super(1, viewModel, SeriesViewModel.class, "setAppLanguage", "setAppLanguage(Ljava/lang/String;)V", 0);
      this.variant = variant;
   }

   /**
    * Fixes variant 16, which hands arg to activeSourceIdStrict as its continuation.
    */
   public ReferenceDispatcherCases(SyncRepository repository) {
      super(1, repository, SyncRepository.class, "activeSourceIdStrict", "activeSourceIdStrict(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
      this.variant = 16;
   }

   /**
    * General form, where the caller supplies every reflection detail.
    */
   public ReferenceDispatcherCases(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
      super(arity, receiver, owner, name, signature, flags);
      this.variant = variant;
   }

   /**
    * Variant 25 binds a CacheBinding's itemKey; any other variant reports SyncRepository's
    * activeSourceIdStrict.
    */
   public ReferenceDispatcherCases(Object receiver, byte variant) {
      super(1, receiver, variant == 25 ? CacheBinding.class : SyncRepository.class, variant == 25 ? "itemKey" : "activeSourceIdStrict", variant == 25 ? "itemKey(Ljava/lang/Object;)Ljava/lang/String;" : "activeSourceIdStrict(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      byte variant = this.variant;
      // Shared result flag: case 2 uses it to mark a superseded debounce job, and case 20 returns
      // it to say whether the key was consumed.
      boolean outcome = false;
      // Set only by case 20, to the editing command chosen for a key.
      ip4 keyCommand = null;
      switch (variant) {
         case 2: {
            ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) arg;
            callback.getClass();
            RepositoryInput input = (RepositoryInput) this.s;
            MutableStateFlow connected = input.connected;
            boolean available = false;
            // A failing probe counts as no connectivity, so connected is set to false and the
            // exception does not leave the callback.
            try {
               available = (Boolean) input.connectivityProbe.l();
            } catch (Exception ignored) {
            }
            Boolean availableValue = available;
            connected.getClass();
            connected.setValue(availableValue);
            // Every exit from this block, including the stale-callback breaks, leaves the
            // connected flow already updated above.
            lost: {
               PairingSession session;
               // The debounced path runs only with a positive delay and an active session that has
               // no peer; otherwise the phase changes at once.
               if (input.debounceMillis > 0L && (session = input.activeSession) != null && session.peer() == null) {
                  // Debounce the loss of this network; only the newest debounce job may stay.
                  SerializableLong generation = new SerializableLong();
                  mh4 previousJob;
                  synchronized (input.lock) {
                     if (input.networkCallback != callback) {
                        break lost;
                     }
                     // Bumping the shared generation under the lock lets a later call supersede
                     // this one. With debounceGeneration at 4, this call records 5, and if another
                     // loss raises it to 6 before the second lock, this job is not stored.
                     generation.value = input.debounceGeneration += 1L;
                     previousJob = input.debounceJob;
                  }
                  // Launched outside the lock, so the coroutine is never started while the lock is
                  // held.
                  mh4 job = CoroutineUtils.launchNamed(input.scope, "PairingLifecycle", "networkLossDebounce",
                        new StartupCoroutine(input, callback, generation, null, (byte) 18));
                  synchronized (input.lock) {
                     // The job is stored only if neither the callback nor the generation changed
                     // in the meantime; otherwise it is marked as superseded.
                     if (input.networkCallback == callback && input.debounceGeneration == generation.value) {
                        input.debounceJob = job;
                     } else {
                        outcome = true;
                     }
                  }
                  // After the lock is released, the earlier job is handed to p(null), and so is
                  // the new one when it was superseded.
                  if (previousJob != null) {
                     previousJob.p(null);
                  }
                  if (outcome) {
                     ((bi4) job).p(null);
                  }
               } else {
                  mh4 job;
                  boolean changed;
                  synchronized (input.lock) {
                     if (input.networkCallback != callback) {
                        break lost;
                     }
                     // Under the lock, any pending debounce job is detached and the phase moves to
                     // RECONNECTING when not paused and enabled, or else to IDLE.
                     job = input.detachDebounceJob();
                     changed = input.moveTo(!input.paused && input.settings.enabled ? PairingPhase.RECONNECTING : PairingPhase.IDLE);
                  }
                  // The detached job and the phase-change notice are handled outside the lock;
                  // onPhaseChanged runs only if moveTo reported a change.
                  if (job != null) {
                     job.p(null);
                  }
                  if (changed) {
                     input.onPhaseChanged();
                  }
               }
            }
            return Unit.INSTANCE;
         }
         case 3: {
            // Cases 3, 21 and 23 encode, and cases 4, 22 and 24 decode; each null-checks the text
            // and the codec receiver before calling the static method.
            String text = (String) arg;
            text.getClass();
            ((StringCodec) this.s).getClass();
            return StringCodec.encode(text);
         }
         case 4: {
            String text = (String) arg;
            text.getClass();
            ((StringCodec) this.s).getClass();
            return StringCodec.decode(text);
         }
         case 5: {
            // Cases 5, 16 and 17 pass arg as the continuation and return whatever the suspend call
            // returns.
            Continuation continuation = (Continuation) arg;
            return ((SyncRepository) this.s).activeSourceIdStrict(continuation);
         }
         case 6: {
            FilmBrowseItem item = (FilmBrowseItem) arg;
            item.getClass();
            ((BrowseItemMapper) this.s).getClass();
            // Copies the film item's fields into a card, taking poster URLs and genres through
            // their accessors.
            return new FilmCard(item.id, item.title, item.year, item.rating, item.details, item.categoryId, item.getPosterUrls(), item.addedAt, item.getGenres(), item.favorite);
         }
         case 7: {
            SeriesBrowseItem item = (SeriesBrowseItem) arg;
            item.getClass();
            ((BrowseItemMapper) this.s).getClass();
            Integer seasonCount;
            // The boolean card field is true only when both seasonCount and episodeCount are
            // non-null. For example, 3 seasons with a null episode count gives false.
            return new SeriesCard(item.id, item.title, item.year, item.rating, item.details, item.categoryId, (seasonCount = item.seasonCount) != null && item.episodeCount != null, seasonCount, item.episodeCount, item.getPosterUrls(), item.addedAt,
                  item.getGenres(), item.favorite);
         }
         case 8: {
            String key = (String) arg;
            key.getClass();
            ((SeriesCardKeys) this.s).getClass();
            // Prefixes the key, so "tv" becomes "series.card.tv".
            return "series.card.".concat(key);
         }
         case 9: {
            RawSeries series = (RawSeries) arg;
            series.getClass();
            BatchWriter writer = (BatchWriter) this.s;
            ArrayList pending = writer.pending;
            Transaction transaction = writer.transaction;
            // With an open transaction each series is inserted at once. Otherwise it is buffered,
            // and the buffer is flushed once it holds 2000 entries, so the 2000th add triggers the
            // flush.
            if (transaction != null) {
               writer.store.insert(series, transaction);
            } else {
               pending.add(series);
               if (pending.size() >= 2000) {
                  writer.flush();
               }
            }
            return Unit.INSTANCE;
         }
         case 10: {
            String language = (String) arg;
            VodBrowseModel model = ((SeriesViewModel) this.s).browseModel;
            // Cases 10 and 14 are identical: both start a store load for the language on the
            // browse model's scope.
            CoroutineUtils.launch(model.scope, null, gh1.UNDISPATCHED, new StoreLoadContinuation(model, language, null, (byte) 2), 1);
            return Unit.INSTANCE;
         }
         case 11: {
            // Cases 11, 12, 15 and 27 narrow the number with intValue, so a Long or Double index
            // is truncated to int before it is forwarded.
            int index = ((Number) arg).intValue();
            ((SeriesViewModel) this.s).browseModel.selectIndex(index);
            return Unit.INSTANCE;
         }
         case 12: {
            int index = ((Number) arg).intValue();
            ((SeriesViewModel) this.s).browseModel.focusIndex(index);
            return Unit.INSTANCE;
         }
         case 13: {
            CompactIntRange range = (CompactIntRange) arg;
            range.getClass();
            SeriesViewModel viewModel = (SeriesViewModel) this.s;
            viewModel.getClass();
            viewModel.browseModel.setRange(range);
            return Unit.INSTANCE;
         }
         case 14: {
            String language = (String) arg;
            VodBrowseModel model = ((SeriesViewModel) this.s).browseModel;
            CoroutineUtils.launch(model.scope, null, gh1.UNDISPATCHED, new StoreLoadContinuation(model, language, null, (byte) 2), 1);
            return Unit.INSTANCE;
         }
         case 15: {
            int index = ((Number) arg).intValue();
            ((PageSelector) this.s).select(index);
            return Unit.INSTANCE;
         }
         case 16: {
            Continuation continuation = (Continuation) arg;
            return ((SyncRepository) this.s).activeSourceIdStrict(continuation);
         }
         case 17: {
            Continuation continuation = (Continuation) arg;
            return ((SyncRepository) this.s).activeSourceIdStrict(continuation);
         }
         case 18: {
            long position = ((PlaybackSnapshot) arg).position;
            ObservableStateViewModel node = (ObservableStateViewModel) this.s;
            node.getClass();
            SyncStep step = (SyncStep) LaunchUtils.currentValueOf(node, SyncStepLocal.KEY);
            // Nothing is launched when the node has no SyncStep; otherwise a request for this
            // position runs in a coroutine on the node's scope.
            if (step != null) {
               SyncRequest request = new SyncRequest(node, position);
               CoroutineUtils.launch(node.scope(), null, null, new StepCoroutine((byte) 6, position, null, node, step, request), 3);
            }
            return Unit.INSTANCE;
         }
         case 19: {
            Invokable listener = (Invokable) arg;
            ((CallbackHost) this.s).callbacks.add(listener);
            return Unit.INSTANCE;
         }
         case 20: {
            KeyEvent event = ((jp4) arg).a;
            ba9 input = (ba9) this.s;
            rb9 preparedState = input.f;
            boolean editable = input.d;
            s71 commit;
            // Only a key-down (action 0) carrying a non-control character becomes text; every
            // other event goes to the command mapping below.
            if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
               sq1 combiner = input.i;
               combiner.getClass();
               int unicodeChar = event.getUnicodeChar();
               Integer codePoint;
               // The high bit is the combining-accent flag of the key's Unicode char, so the
               // accent is stored and nothing is typed for this key.
               if ((0x80000000 & unicodeChar) != 0) {
                  // Dead key: remember its accent and wait for the next key.
                  combiner.a = unicodeChar & 0x7fffffff;
                  codePoint = null;
               } else {
                  Integer deadKey = combiner.a;
                  // A stored accent is used only once. getDeadChar combines it with this char, and
                  // a result of 0 means no combination, so the plain char is typed instead.
                  if (deadKey != null) {
                     combiner.a = null;
                     int deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar);
                     Integer combined = deadChar;
                     if (deadChar == 0) {
                        combined = null;
                     }
                     codePoint = combined != null ? combined.intValue() : unicodeChar;
                  } else {
                     codePoint = unicodeChar;
                  }
               }
               if (codePoint != null) {
                  int value = codePoint;
                  // A code point above the Basic Multilingual Plane becomes a surrogate pair in
                  // the committed text.
                  String text = new StringBuilder().appendCodePoint(value).toString();
                  commit = new s71(text, 1);
               } else {
                  commit = null;
               }
            } else {
               commit = null;
            }
            if (commit != null) {
               // A character is committed only in an editable field; in a read-only field the key
               // is not consumed and no command lookup runs.
               if (editable) {
                  input.a(EffectsAndCollections.listOf(commit));
                  preparedState.a = null;
                  outcome = true;
               }
            } else if (yc2.B(event) == 2) {
               e59 keyMapping = cj5.f;
               int modifiers = x72.A(event);
               // Modifier value 9 maps the four direction keys to SELECT_ commands, and value 1
               // maps them to plain moves or DELETE_FROM_LINE_START. Any other value, or an
               // unmatched key, falls back to the general mapping.
               if (modifiers == 9) {
                  long key = o82.m(event.getKeyCode());
                  if (wo4.a(key, wo4.f)) {
                     keyCommand = ip4.SELECT_LINE_LEFT;
                  } else if (wo4.a(key, wo4.g)) {
                     keyCommand = ip4.SELECT_LINE_RIGHT;
                  } else if (wo4.a(key, wo4.d)) {
                     keyCommand = ip4.SELECT_HOME;
                  } else if (wo4.a(key, wo4.e)) {
                     keyCommand = ip4.SELECT_END;
                  }
               } else if (modifiers == 1) {
                  long key = o82.m(event.getKeyCode());
                  if (wo4.a(key, wo4.f)) {
                     keyCommand = ip4.LINE_LEFT;
                  } else if (wo4.a(key, wo4.g)) {
                     keyCommand = ip4.LINE_RIGHT;
                  } else if (wo4.a(key, wo4.d)) {
                     keyCommand = ip4.HOME;
                  } else if (wo4.a(key, wo4.e)) {
                     keyCommand = ip4.END;
                  } else if (wo4.a(key, wo4.s)) {
                     keyCommand = ip4.DELETE_FROM_LINE_START;
                  }
               }
               if (keyCommand == null) {
                  keyCommand = zm4.h.O(event);
               }
               // A command whose r flag is set runs only when the field is editable.
               if (keyCommand != null && (!keyCommand.r || editable)) {
                  // consumed starts as true and the action may clear it; its final value becomes
                  // the result.
                  jg7 consumed = new jg7();
                  consumed.r = true;
                  SelectionLambda action = new SelectionLambda(keyCommand, input, consumed, (byte) 26);
                  wa9 value = input.c;
                  da9 selection = new da9(value, input.g, input.a.d(), preparedState);
                  action.e(selection);
                  // The new value is published only when running the command changed the selection
                  // or the text.
                  if (!sb9.b(selection.f, value.b) || !Intrinsics.areEqual(selection.g, value.a)) {
                     input.j.e(wa9.a(value, selection.g, selection.f, 4));
                  }
                  input.h.e = true;
                  outcome = consumed.r;
               }
            }
            // Returns false for unhandled keys and for text typed into a read-only field.
            return outcome;
         }
         case 21: {
            String text = (String) arg;
            text.getClass();
            ((StringCodec) this.s).getClass();
            return StringCodec.encode(text);
         }
         case 22: {
            String text = (String) arg;
            text.getClass();
            ((StringCodec) this.s).getClass();
            return StringCodec.decode(text);
         }
         case 23: {
            String text = (String) arg;
            text.getClass();
            ((StringCodec) this.s).getClass();
            return StringCodec.encode(text);
         }
         case 24: {
            String text = (String) arg;
            text.getClass();
            ((StringCodec) this.s).getClass();
            return StringCodec.decode(text);
         }
         case 25: {
            arg.getClass();
            // Cases 25 and 26 null-check the item and return the binding's key for it.
            return ((CacheBinding) this.s).itemKey(arg);
         }
         case 26: {
            arg.getClass();
            return ((CacheBinding) this.s).itemKey(arg);
         }
         case 27: {
            int index = ((Number) arg).intValue();
            ((ModeSwitcher) this.s).switchTo(index);
            return Unit.INSTANCE;
         }
         case 28: {
            float scale = ((Number) arg).floatValue();
            ((LayoutDimens) this.s).getClass();
            // Goes from 360.8 down to 353 as the scale rises from 1.0 to 1.3.
            float size = (353.0F - 360.8F) * ClampsAndEffects.coerceIn((scale - 1.0F) / 0.29999995F, 0.0F, 1.0F) + 360.8F;
            // Scale 1.15 gives t = 0.5 and a size of about 356.9; scales below 1.0 give 360.8 and
            // scales above 1.3 give 353.
            return new BoxedDp(size);
         }
         default: {
            // The default case batches films in the same way that case 9 batches series.
            RawFilm film = (RawFilm) arg;
            film.getClass();
            BatchWriter writer = (BatchWriter) this.s;
            ArrayList pending = writer.pending;
            Transaction transaction = writer.transaction;
            if (transaction != null) {
               writer.store.insert(film, transaction);
            } else {
               pending.add(film);
               if (pending.size() >= 2000) {
                  writer.flush();
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
