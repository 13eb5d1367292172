package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import java.util.ArrayList;
import java.util.Set;
import kotlinx.coroutines.CoroutineStart;

/**
 * TaskDispatcher6's kinds 0 to 6, 8, 9, 11, 12, 16, 17, 19 to 21, 23, 24, 26 and its default, split off from it:
 * each names a class that has no file yet (PlayerSession, StreamHolder, PanelController, DescribedNode, Node, InfoNode,
 * CatalogueChannel, ServerHandle, InputSessionRegistry, PreferenceKeys' reset keys, ValueSource, PositionResolver's
 * resolve, QueryOwner, CompletionWatcher, PendingRequest's finish, SavedKeys, NavigationResolver, StateList,
 * StateSet, TouchTarget), so these lambdas can't compile.
 */
public final class TaskDispatcher6Cases implements Invokable {
   public final byte kind;
   public final Object target;

   public TaskDispatcher6Cases(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object o) {
      try {
         switch (this.kind) {
            case 0: {
               ((PlayerSession)this.target).handler.post((Runnable)o);
               return UnitResult.INSTANCE;
            }
            case 1: {
               StreamHolder holder = (StreamHolder)this.target;
               ByteStream stream = (ByteStream)o;
               StreamAdapter adapter = new StreamAdapter(stream);
               // A null holder is allowed, and the adapter is returned either way.
               if (holder != null) {
                  holder.adapter = adapter;
               }
               return adapter;
            }
            case 2: {
               PanelController controller = (PanelController)this.target;
               Set set = (Set)o;
               // An empty set returns without taking controller.lock.
               if (!set.isEmpty()) {
                  synchronized (controller.lock) {
                     CollectionUtils.addAll(controller.pending, set);
                  }
               }
               return UnitResult.INSTANCE;
            }
            case 3: {
               BuilderHelper.setDescription((SemanticsPropertyReceiver)o, ((DescribedNode)this.target).description);
               return UnitResult.INSTANCE;
            }
            case 4: {
               Node list = (Node)this.target;
               Object[] items = list.items;
               int size = list.size;
               // Walks only the first size slots, because items may be longer than the list.
               for (int index = 0; index < size; index++) {
                  ((Releasable)items[index]).release();
               }
               return UnitResult.INSTANCE;
            }
            case 5: {
               BuilderHelper.setInfo((SemanticsScope)o, new InfoValue(((InfoNode)this.target).source.value(), 1));
               return UnitResult.INSTANCE;
            }
            case 6: {
               CatalogueChannel channel = (CatalogueChannel)o;
               Set excluded = ((CountryFilter)this.target).excludedCountries;
               CountryCodes codes = CountryCodes.INSTANCE;
               String country = channel.country;
               // The normalized code is matched when normalization succeeds, otherwise the raw
               // country. Returns true when the channel is not excluded.
               String normalized = CountryCodes.normalizeCountryCode(country);
               String key = normalized;
               if (normalized == null) {
                  key = country;
               }

               return excluded.contains(key) ^ true;
            }
            case 8: {
               ((ServerHandle)this.target).close();
               return UnitResult.INSTANCE;
            }
            case 9: {
               InputSessionRegistry registry = (InputSessionRegistry)this.target;
               InputSession session = (InputSession)o;
               InputConnection connection = session.connection;
               if (connection != null) {
                  connection.closeConnection();
                  session.connection = null;
               }

               Node sessions = registry.sessions;
               Object[] items = sessions.items;
               int size = sessions.size;
               int found = 0;

               // Removes only the first session equal to this one. found becomes -1 if none
               // matches.
               while (true) {
                  if (found < size) {
                     if (!Equality.areEqual((SessionItem)items[found], session)) {
                        found++;
                        continue;
                     }

                     break;
                  }

                  found = -1;
                  break;
               }

               if (found >= 0) {
                  sessions.removeAt(found);
               }

               // Input stops once no sessions remain, even if this session was not in the list.
               if (sessions.size == 0) {
                  registry.inputService.stopInput();
               }

               return UnitResult.INSTANCE;
            }
            case 11: {
               Long timestamp = (Long)this.target;
               MutablePreferences editor = (MutablePreferences)o;
               ArrayList keys = PreferenceKeys.resettableKeys;
               int index = 0;

               for (int count = keys.size(); index < count; index++) {
                  Preferences.Key key = (Preferences.Key)keys.get(index);
                  editor.remove(key);
               }

               // Every resettable key is removed. The timestamp is written only when one was
               // given.
               if (timestamp != null) {
                  editor.set(PreferenceKeys.timestampKey, timestamp);
               }

               return UnitResult.INSTANCE;
            }
            case 12: {
               ValueSink sink = (ValueSink)o;
               Object value = ((ValueSource)this.target).current();
               sink.accept(value);
               return UnitResult.INSTANCE;
            }
            case 16:
               // o is unboxed from Integer, so a null argument throws NullPointerException.
               return ((PositionResolver)this.target).resolve((Integer)o);
            case 17: {
               String query = (String)o;
               QueryOwner owner = (QueryOwner)this.target;
               CallbackHolder holder = new CallbackHolder((byte)21);
               QueryController controller = owner.controller;
               CoroutineUtils.launch(controller.scope, null, CoroutineStart.UNDISPATCHED, new QuerySubmitTask(holder, controller, query, null, (byte)0), 1);
               return UnitResult.INSTANCE;
            }
            case 19: {
               // Refreshes only after a completion without an error.
               if ((Throwable)o == null) {
                  ((Refreshable)((CompletionWatcher)this.target).owner.getTarget()).refresh();
               }

               return UnitResult.INSTANCE;
            }
            case 20: {
               ((PendingRequest)this.target).finish(null);
               return UnitResult.INSTANCE;
            }
            case 21: {
               Set keys = ((SavedKeys)this.target).keys();
               // True when the key is not among the saved keys.
               return keys.contains((String)o) ^ true;
            }
            case 23: {
               NavigationResolver resolver = (NavigationResolver)this.target;
               NavEntry entry = (NavEntry)o;
               Destination destination = entry.destination;
               if (destination == null) {
                  destination = null;
               }

               Object resolved = null;
               // With no destination the result is null. An equal resolved destination returns the
               // entry unchanged, and a different one builds a new entry with arguments adapted to
               // it. The result is also null when resolve returns null.
               if (destination != null) {
                  entry.arguments();
                  Destination target = resolver.resolve(destination);
                  if (target != null) {
                     if (target.equals(destination)) {
                        resolved = entry;
                     } else {
                        resolved = resolver.entryFactory().create(target, target.adaptArguments(entry.arguments()));
                     }
                  }
               }

               return resolved;
            }
            case 24: {
               StateList self = (StateList)this.target;
               // A list that contains itself prints "(this)" instead of recursing.
               if (o == self) {
                  return "(this)";
               }

               return String.valueOf(o);
            }
            case 26: {
               StateSet self = (StateSet)this.target;
               // A set that contains itself prints "(this)" instead of recursing.
               if (o == self) {
                  return "(this)";
               }

               return String.valueOf(o);
            }
            default: {
               TouchTarget touchTarget = (TouchTarget)this.target;
               MotionEvent event = (MotionEvent)o;
               ((TouchDispatcher)touchTarget.touchHandler()).dispatch(event);
               return UnitResult.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
