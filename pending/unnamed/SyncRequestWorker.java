/*
 * Each step writes into the MutablePreferences given as invoke's first argument. invoke calls
 * create to copy this worker with that editor as receiver, then runs the copy's invokeSuspend at
 * once. Variant 0 copies each nullable field of the remote config, plus okAtMs, into its key and
 * removes keys whose value is null. It then stamps the sync time and token on every run. Variant 1
 * rebuilds the pending carry set as tab-separated entries grouped by timestamp and token. It
 * merges into the group for this worker's own timestamp and token while capping that group's sizes
 * and the number of other groups.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds two jobs chosen by variant. Variant 0 mirrors a FillRemoteState into preferences. Variant
 * 1 merges new ids and key/value pairs into the set under vodCarryPendingKey. Both write through
 * the MutablePreferences held as receiver.
 */
public final class SyncRequestWorker extends SuspendLambda2 implements SuspendFunction2 {
   public final byte variant;
   /**
    * firstArg and secondArg hold a FillRepository and a FillRemoteState for variant 0, or the new
    * id set and the key/value map for variant 1; every use casts them back according to the
    * variant.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final long timestamp;
   public final String token;
   /**
    * Set only by create; invokeSuspend casts it to MutablePreferences, so it must run on a copy
    * made by create.
    */
   public Object receiver;

   public SyncRequestWorker(FillRepository fillRepository, FillRemoteState fillRemoteState, long j, String str, ResultSink resultSink) {
      super(2, resultSink);
      this.variant = 0;
      this.firstArg = fillRepository;
      this.secondArg = fillRemoteState;
      this.timestamp = j;
      this.token = str;
   }

   public SyncRequestWorker(long j, String str, Set set, Map map, ResultSink resultSink) {
      super(2, resultSink);
      this.variant = 1;
      this.timestamp = j;
      this.token = str;
      this.firstArg = set;
      this.secondArg = map;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         // The copy's invokeSuspend contains no suspension point, so every write is done before
         // invoke returns Unit.
         case 0 -> {
            MutablePreferences preferenceEditor = (MutablePreferences)obj;
            ResultSink resultSink = (ResultSink)obj2;
            ((SyncRequestWorker)this.create(resultSink, preferenceEditor)).invokeSuspend(unit);
            return unit;
         }
         // Same steps as variant 0; only create and invokeSuspend differ by variant.
         default -> {
            MutablePreferences preferenceEditor = (MutablePreferences)obj;
            ResultSink resultSink = (ResultSink)obj2;
            ((SyncRequestWorker)this.create(resultSink, preferenceEditor)).invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final ResultSink create(ResultSink continuation, Object result) {
      // Copies the constructor arguments into a new worker of the same variant, passes the
      // continuation to its constructor and stores the editor as its receiver; this worker's own
      // receiver is never set here.
      switch (this.variant) {
         case 0: {
            SyncRequestWorker worker = new SyncRequestWorker(
               (FillRepository)this.firstArg, (FillRemoteState)this.secondArg, this.timestamp, this.token, continuation
            );
            worker.receiver = result;
            return worker;
         }
         default: {
            Set set = (Set)this.firstArg;
            Map map = (Map)this.secondArg;
            SyncRequestWorker worker = new SyncRequestWorker(this.timestamp, this.token, set, map, continuation);
            worker.receiver = result;
            return worker;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0: {
            MutablePreferences preferenceEditor = (MutablePreferences)this.receiver;
            // A failed result passed in is thrown before any key is written.
            ResultChecks.throwOnFailure(obj);
            FillRemoteState fillRemoteState = (FillRemoteState)this.secondArg;
            // Read only so the repository class is initialised first.
            SharedCompanion companion = FillRepository.COMPANION;
            RemoteFillConfig remote = fillRemoteState.remote;
            // A null remote is replaced by a config built from null arguments, so the same
            // sequence of key writes still runs.
            if (remote == null) {
               remote = new RemoteFillConfig(null, null, null, null, null, 63);
            }

            // A missing value removes its key instead of storing null.
            Preferences.Key enabledKey = FillPrefKeys.ENABLED;
            Boolean enabled = remote.enabled;
            if (enabled == null) {
               preferenceEditor.remove(enabledKey);
            } else {
               preferenceEditor.set(enabledKey, enabled);
            }

            Preferences.Key startedKey = FillPrefKeys.STARTED_AT_MS;
            Long startedAtMs = remote.startedAtMs;
            if (startedAtMs == null) {
               preferenceEditor.remove(startedKey);
            } else {
               preferenceEditor.set(startedKey, startedAtMs);
            }

            Preferences.Key finishedKey = FillPrefKeys.FINISHED_AT_MS;
            Long finishedAtMs = remote.finishedAtMs;
            if (finishedAtMs == null) {
               preferenceEditor.remove(finishedKey);
            } else {
               preferenceEditor.set(finishedKey, finishedAtMs);
            }

            Preferences.Key checkedKey = FillPrefKeys.CHECKED_AT_MS;
            Long checkedAtMs = remote.checkedAtMs;
            if (checkedAtMs == null) {
               preferenceEditor.remove(checkedKey);
            } else {
               preferenceEditor.set(checkedKey, checkedAtMs);
            }

            Preferences.Key attemptsKey = FillPrefKeys.ATTEMPTS;
            Integer attempts = remote.attempts;
            if (attempts == null) {
               preferenceEditor.remove(attemptsKey);
            } else {
               preferenceEditor.set(attemptsKey, attempts);
            }

            Preferences.Key failuresKey = FillPrefKeys.FAILURES;
            Integer failures = remote.failures;
            if (failures == null) {
               preferenceEditor.remove(failuresKey);
            } else {
               preferenceEditor.set(failuresKey, failures);
            }

            Preferences.Key okAtKey = FillPrefKeys.OK_AT_MS;
            // okAtMs comes from the outer state rather than the remote config, but follows the
            // same remove-on-null rule.
            Long okAtMs = fillRemoteState.okAtMs;
            if (okAtMs == null) {
               preferenceEditor.remove(okAtKey);
            } else {
               preferenceEditor.set(okAtKey, okAtMs);
            }

            // These two keys are written on every run, even when every value above was removed.
            preferenceEditor.set(FillPrefKeys.SYNCED_AT_MS, Long.valueOf(this.timestamp));
            preferenceEditor.set(FillPrefKeys.SYNC_TOKEN, this.token);
            return unit;
         }
         default: {
            MutablePreferences editor = (MutablePreferences)this.receiver;
            ResultChecks.throwOnFailure(obj);
            // A missing key falls back to EmptyMarker.EMPTY, so the code below always has a
            // non-null set to compare against.
            Set pending = (Set)editor.get(PreferenceKeys.vodCarryPendingKey);
            if (pending == null) {
               pending = EmptyMarker.EMPTY;
            }

            Set newIds = (Set)this.firstArg;
            Map newConts = (Map)this.secondArg;
            // A null token, id set or map throws here, before any filtering.
            this.token.getClass();
            newIds.getClass();
            newConts.getClass();
            Set updated;
            // Merging needs a positive timestamp and a token that isContentType accepts; otherwise
            // the stored set is kept as it is and nothing is written.
            if (this.timestamp > 0L && DummyMediaDrm.isContentType(this.token)) {
               ArrayList validIds = new ArrayList<>();
               for (Object id : (Iterable)newIds) {
                  if (DummyMediaDrm.hasValidProvider((String)id)) {
                     validIds.add(id);
                  }
               }

               // Only ids passing hasValidProvider and pairs passing isValidPair reach the merge;
               // if none pass, the stored set is left unchanged.
               ArrayList validPairs = new ArrayList<>();
               for (Object item : (Iterable)newConts.entrySet()) {
                  Map.Entry entry = (Map.Entry)item;
                  if (DummyMediaDrm.isValidPair((String)entry.getKey(), (String)entry.getValue())) {
                     validPairs.add(item);
                  }
               }

               if (!validIds.isEmpty() || !validPairs.isEmpty()) {
                  // Entries read "<timestamp>\t<token>\tL\t<id>" or "<timestamp>\t<token>\tF\t<key>\t<value>".
                  String prefix = this.timestamp + "\t" + this.token;
                  // otherGroups maps each foreign group to its entry texts in iteration order;
                  // ownIds and ownPairs collect this worker's own group.
                  LinkedHashMap otherGroups = new LinkedHashMap<>();
                  LinkedHashSet ownIds = new LinkedHashSet<>();
                  LinkedHashMap ownPairs = new LinkedHashMap<>();

                  // Each stored entry must have a positive decimal head with no leading zeros or
                  // plus sign, a non-empty token, then either an L id or an F key and value. An
                  // entry failing any check gets no group and is left out of the rebuilt set.
                  for (String entryText : (Set<String>)pending) {
                     // tab > 0 rejects an entry that has no tab or starts with one.
                     int tab = StringUtils.indexOf(entryText, '\t', 0, 6);
                     String group = null;
                     if (tab > 0) {
                        String head = entryText.substring(0, tab);
                        Long parsed = StringOps.toLongOrNull(head);
                        if (parsed != null) {
                           long longValue = parsed;
                           if (longValue > 0L && ObjectsUtil.areEqual(String.valueOf(longValue), head)) {
                              tab++;
                              // next > tab requires a non-empty token between the first two tabs.
                              int next = StringUtils.indexOf(entryText, '\t', tab, 4);
                              if (next > tab && DummyMediaDrm.isContentType(entryText.substring(tab, next))) {
                                 String rest = entryText.substring(next + 1);
                                 boolean valid;
                                 if (StringOps.startsWith(rest, "L\t", false)) {
                                    valid = DummyMediaDrm.hasValidProvider(rest.substring(2));
                                 } else if (StringOps.startsWith(rest, "F\t", false)) {
                                    String pair = rest.substring(2);
                                    int split = StringUtils.indexOf(pair, '\t', 0, 6);
                                    // The key and the value must both be non-empty, and a further
                                    // tab inside the value rejects the entry; e.g. pair "k tab v"
                                    // passes, "k tab" fails.
                                    if (split > 0 && split < pair.length() - 1) {
                                       int valueStart = split + 1;
                                       if (StringUtils.indexOf(pair, '\t', valueStart, 4) < 0
                                             && DummyMediaDrm.isValidPair(pair.substring(0, split), pair.substring(valueStart))) {
                                          valid = true;
                                       } else {
                                          valid = false;
                                       }
                                    } else {
                                       valid = false;
                                    }
                                 } else {
                                    valid = false;
                                 }

                                 if (valid) {
                                    // The group is the text before the second tab; e.g. "12 tab
                                    // abc tab L tab x" gives group "12 tab abc".
                                    group = entryText.substring(0, next);
                                 }
                              }
                           }
                        }
                     }

                     if (group != null) {
                        if (group.equals(prefix)) {
                           // Skips the prefix and its following tab, handing the rest, which
                           // begins with L or F and a tab, to parseInto together with the two
                           // collections.
                           DummyMediaDrm.parseInto(entryText.substring(prefix.length() + 1), ownIds, ownPairs);
                        } else {
                           Object groupEntries = otherGroups.get(group);
                           if (groupEntries == null) {
                              groupEntries = new ArrayList<>();
                              otherGroups.put(group, groupEntries);
                           }

                           ((List)groupEntries).add(entryText);
                        }
                     }
                  }

                  // Removing before adding moves a repeated id to the end, so the newest ids sit
                  // last and the trim below drops the oldest first.
                  for (String id : (ArrayList<String>)validIds) {
                     ownIds.remove(id);
                     ownIds.add(id);
                  }

                  // Keeps at most 256 ids by dropping from the front; e.g. 260 ids lose their
                  // first 4.
                  if (ownIds.size() > 256) {
                     Iterator iterator = ownIds.iterator();
                     while (ownIds.size() > 256 && iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                     }
                  }

                  for (Map.Entry entry : (ArrayList<Map.Entry>)validPairs) {
                     String key = (String)entry.getKey();
                     String value = (String)entry.getValue();
                     // The same move-to-end rule applies to keys, so a re-sent key counts as
                     // newest even when its value is unchanged.
                     ownPairs.remove(key);
                     ownPairs.put(key, value);
                  }

                  // Caps this group's pairs at 2000 the same way, dropping the oldest first.
                  if (ownPairs.size() > 2000) {
                     Iterator iterator = ownPairs.entrySet().iterator();
                     while (ownPairs.size() > 2000 && iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                     }
                  }

                  // Removes foreign groups from the front of iteration order until fewer than 20
                  // remain; e.g. 23 groups leave 19. With this worker's own group, at most 20
                  // groups are written.
                  while (otherGroups.size() >= 20) {
                     String oldest = (String)CollectionUtils.firstOrNull((Iterable)otherGroups.keySet());
                     if (oldest == null) {
                        break;
                     }

                     otherGroups.remove(oldest);
                  }

                  // Foreign entries keep their stored text and come first; this worker's entries
                  // are regenerated after them, ids before pairs.
                  LinkedHashSet rebuilt = new LinkedHashSet<>();
                  for (Object groupEntries : otherGroups.values()) {
                     rebuilt.addAll((List)groupEntries);
                  }

                  for (Object id : ownIds) {
                     rebuilt.add(prefix + "\tL\t" + (String)id);
                  }

                  for (Map.Entry entry : (Set<Map.Entry>)ownPairs.entrySet()) {
                     rebuilt.add(StringHelpers.concat(prefix, "\tF\t", (String)entry.getKey(), "\t", (String)entry.getValue()));
                  }

                  updated = rebuilt;
               } else {
                  updated = pending;
               }
            } else {
               updated = pending;
            }

            // An empty result deletes the key instead of storing an empty set, and a result equal
            // to the stored set is not written back.
            if (updated.isEmpty()) {
               editor.remove(PreferenceKeys.vodCarryPendingKey);
            } else if (!updated.equals(pending)) {
               editor.set(PreferenceKeys.vodCarryPendingKey, updated);
            }

            return unit;
         }
      }
   }
}
