/*
 * Reads and updates rows tied to one long key in film, series, enrichment, watch-event and
 * workspec tables, one statement per call. invoke picks a branch by the arity byte, casts its
 * argument to Database2, prepares the SQL, binds the key (twice where the SQL has two
 * placeholders), steps through the rows and maps them to small value objects. The statement is
 * closed in a finally block, so it is released even when binding, reading or mapping throws.
 * Branches return lists, a Boolean, a Long, an Integer, one object, null or UnitValue, so callers
 * must cast to match the branch.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.model.WorkTypeConverters;
import java.util.Set;
import androidx.work.Data;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/** Runs one of several source-scoped queries, chosen by {@code arity}, against the given connection. */
public final class VodDatabaseQuery implements Invokable {
   /**
    * Selects the branch in invoke: 0 to 16 each run their own statement, and any other value falls
    * to the workspec query.
    */
   public final byte arity;
   /**
    * Bound to every placeholder; most branches treat it as a source id, branch 15 as an event id,
    * 16 as a cutoff and the default as a lower time bound.
    */
   public final long arg;

   public VodDatabaseQuery(long arg, byte arity) {
      this.arity = arity;
      this.arg = arg;
   }

   @Override
   public final Object invoke(Object db) {
      switch(this.arity) {
         // Lists each film of the source as a KeyState with key, row hash, nullable raw hash and
         // provider order; raw_hash is checked with isNull first so NULL stays null. There is no
         // ORDER BY, so the row order is whatever the database returns.
         case 0: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT `key`, row_hash, raw_hash, provider_order FROM film WHERE source_id = ?");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               // Each step moves to the next row and false ends the loop, so a source with no
               // films gives an empty list, not null.
               while(statement.step()) {
                  String key = statement.getText(0);
                  long rowHash = statement.getLong(1);
                  Long rawHash;
                  if (statement.isNull(2)) {
                     rawHash = null;
                  } else {
                     rawHash = statement.getLong(2);
                  }

                  long providerOrder = statement.getLong(3);
                  result.add(new KeyState(key, rowHash, rawHash, providerOrder));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Counts non-adult films per genre_from value; both columns are narrowed to int.
         case 1: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT genre_from, COUNT(*) AS count FROM film WHERE source_id = ? AND is_adult = 0 GROUP BY genre_from");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  int genreFrom = (int)statement.getLong(0);
                  int count = (int)statement.getLong(1);
                  result.add(new GenreCount(genreFrom, count));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // EXISTS always yields one row holding 0 or 1; if step still finds none, the
         // short-circuit gives false.
         case 2: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM film f WHERE f.source_id = ? AND f.is_adult = 1)");

            boolean exists;
            try {
               statement.bindLong(1, sourceId);
               exists = statement.step() && (int)statement.getLong(0) != 0;
            } finally {
               statement.close();
            }

            return exists;
         }
         // For the non-adult films of each country, with_genre counts distinct card_key values on
         // genre: tabs and base counts those on genre:, provider:, collections or other tabs. A
         // CASE without ELSE yields NULL, which COUNT DISTINCT skips, so a card on both
         // genre:drama and provider:x counts once in each column. The constructor takes withGenre,
         // base, countryCode, not the select order.
         case 3: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT country_code, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' THEN card_key END) AS with_genre, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' OR tab_key IN ('collections', 'other') OR tab_key LIKE 'provider:%' THEN card_key END) AS base FROM film WHERE source_id = ? AND is_adult = 0 GROUP BY country_code");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               // A NULL country_code forms its own group.
               while(statement.step()) {
                  String countryCode = statement.getText(0);
                  int withGenre = (int)statement.getLong(1);
                  int base = (int)statement.getLong(2);
                  result.add(new CountryGenreCoverage(withGenre, base, countryCode));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Distinct country codes of films that are neither flagged adult nor on the adult tab; a
         // NULL tab_key makes the <> test unknown, so those rows are left out.
         case 4: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT DISTINCT country_code FROM film WHERE source_id = ? AND NOT is_adult AND tab_key <> 'adult'");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  String countryCode = statement.getText(0);
                  result.add(countryCode);
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Films whose tab is hidden for this source: each vod_hidden key of kind film_tab is
         // compared by the text after its first colon, so 'x:genre:drama' gives 'genre:drama',
         // while a key with no colon is compared whole because instr returns 0. The source id
         // fills both placeholders, the second one resolving the source fingerprint.
         case 5: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT f.`key` AS `key`, f.tab_key AS tabKey FROM film f WHERE f.source_id = ? AND f.tab_key IN (SELECT substr(h.`key`, instr(h.`key`, ':') + 1) FROM vod_hidden h JOIN source s ON s.fp = h.source_fp WHERE s.id = ? AND h.kind = 'film_tab')");

            try {
               statement.bindLong(1, sourceId);
               statement.bindLong(2, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  String key = statement.getText(0);
                  String tabKey = statement.getText(1);
                  result.add(new HiddenTabEntry(key, tabKey));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // True when some series with an enrichment row in state 1, 2 or 3 passes one of two
         // branches: a genre branch (no own genre or genre_from 4 to 6, enriched genre 1 to 11,
         // own_weak not negative, plus a tab test) or an origin branch (enriched origin_cc not
         // null and the series one NULL or different). In the tab test AND binds tighter than OR,
         // so an empty own_tab_key also needs genre NULL or genre_from 5 or 6, while the other,
         // collections, provider: and positive own_weak cases need nothing more.
         case 6: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM series s JOIN vod_enrich e ON e.source_id = s.source_id AND e.kind = 'series' AND e.title_key = s.title_key WHERE s.source_id = ? AND e.state IN (1, 2, 3) AND (((s.genre IS NULL OR s.genre_from IN (4, 5, 6)) AND e.genre BETWEEN 1 AND 11 AND s.own_weak >= 0 AND (s.own_tab_key = '' AND (s.genre IS NULL OR s.genre_from IN (5, 6)) OR s.own_tab_key IN ('other', 'collections') OR s.own_tab_key LIKE 'provider:%' OR s.own_weak > 0)) OR ((s.origin_cc IS NULL OR s.origin_cc <> e.origin_cc) AND e.origin_cc IS NOT NULL)))");

            boolean exists;
            try {
               statement.bindLong(1, sourceId);
               exists = statement.step() && (int)statement.getLong(0) != 0;
            } finally {
               statement.close();
            }

            return exists;
         }
         // Same test as the series branch applied to films, except that the enriched genre must
         // lie between 1 and 10 instead of 1 and 11.
         case 7: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM film f JOIN vod_enrich e ON e.source_id = f.source_id AND e.kind = 'film' AND e.title_key = f.title_key WHERE f.source_id = ? AND e.state IN (1, 2, 3) AND (((f.genre IS NULL OR f.genre_from IN (4, 5, 6)) AND e.genre BETWEEN 1 AND 10 AND f.own_weak >= 0 AND (f.own_tab_key = '' AND (f.genre IS NULL OR f.genre_from IN (5, 6)) OR f.own_tab_key IN ('other', 'collections') OR f.own_tab_key LIKE 'provider:%' OR f.own_weak > 0)) OR ((f.origin_cc IS NULL OR f.origin_cc <> e.origin_cc) AND e.origin_cc IS NOT NULL)))");

            boolean exists;
            try {
               statement.bindLong(1, sourceId);
               exists = statement.step() && (int)statement.getLong(0) != 0;
            } finally {
               statement.close();
            }

            return exists;
         }
         // Series counterpart of the hidden film tab query, matching vod_hidden keys of kind
         // series_tab the same way.
         case 8: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT s2.`key` AS `key`, s2.tab_key AS tabKey FROM series s2 WHERE s2.source_id = ? AND s2.tab_key IN (SELECT substr(h.`key`, instr(h.`key`, ':') + 1) FROM vod_hidden h JOIN source s ON s.fp = h.source_fp WHERE s.id = ? AND h.kind = 'series_tab')");

            try {
               statement.bindLong(1, sourceId);
               statement.bindLong(2, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  String key = statement.getText(0);
                  String tabKey = statement.getText(1);
                  result.add(new HiddenTabEntry(key, tabKey));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Counts series enrichment rows per state, one EnrichStateCount for each distinct state.
         case 9: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT state AS state, COUNT(*) AS total FROM vod_enrich WHERE source_id = ? AND kind = 'series' GROUP BY state");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  int state = (int)statement.getLong(0);
                  int total = (int)statement.getLong(1);
                  result.add(new EnrichStateCount(state, total));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Distinct kind, text id and text for enrichment rows in state 3; the inner join drops
         // rows whose genre_text_id has no vod_genre_text match for the same source.
         case 10: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT DISTINCT e.kind AS kind, e.genre_text_id AS genreTextId, t.text AS text FROM vod_enrich e JOIN vod_genre_text t ON t.source_id = e.source_id AND t.id = e.genre_text_id WHERE e.source_id = ? AND e.state = 3");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  String kind = statement.getText(0);
                  long genreTextId = statement.getLong(1);
                  String text = statement.getText(2);
                  result.add(new EnrichGenreText(genreTextId, kind, text));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Next free genre text id for the source: MAX + 1, or 1 when the source has none, because
         // COALESCE turns the empty MAX into 0. An aggregate query without GROUP BY returns one
         // row, so the 0 fallback applies only if step finds no row.
         case 11: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT COALESCE(MAX(id), 0) + 1 FROM vod_genre_text WHERE source_id = ?");

            long nextId;
            try {
               statement.bindLong(1, sourceId);
               nextId = statement.step() ? statement.getLong(0) : 0L;
            } finally {
               statement.close();
            }

            return nextId;
         }
         // Clears countries_done for the source and, only where block_reason equals the bound 1,
         // resets block_reason to 0 and blocked_until to NULL. Both CASE expressions read the
         // row's old values, so blocked_until is still cleared although block_reason changes in
         // the same SET.
         case 12: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("UPDATE vod_fill SET countries_done = NULL, block_reason = CASE WHEN block_reason = ? THEN 0 ELSE block_reason END, blocked_until = CASE WHEN block_reason = ? THEN NULL ELSE blocked_until END WHERE source_id = ?");

            try {
               statement.bindLong(1, 1L);
               statement.bindLong(2, 1L);
               statement.bindLong(3, sourceId);
               statement.step();
            } finally {
               statement.close();
            }

            return UnitValue.INSTANCE;
         }
         // Film counterpart of the series state count.
         case 13: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT state AS state, COUNT(*) AS total FROM vod_enrich WHERE source_id = ? AND kind = 'film' GROUP BY state");

            try {
               statement.bindLong(1, sourceId);
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  int state = (int)statement.getLong(0);
                  int total = (int)statement.getLong(1);
                  result.add(new EnrichStateCount(state, total));
               }

               return result;
            } finally {
               statement.close();
            }
         }
         // Counts film enrichment answers in states 1 to 3 and how many of them carry an origin
         // country; e.g. 5 rows with 3 non-null origin_cc give OriginYield(5, 3). SUM is NULL when
         // no rows match, so COALESCE turns it into 0, and the aggregate still returns a row, so
         // the exception is raised only if step finds none.
         case 14: {
            Database2 connection = (Database2)db;
            long sourceId = this.arg;
            DbStatement statement = connection.prepare("SELECT COUNT(*) AS answers, COALESCE(SUM(CASE WHEN origin_cc IS NOT NULL THEN 1 ELSE 0 END), 0) AS withCountry FROM vod_enrich WHERE source_id = ? AND kind = 'film' AND state IN (1, 2, 3)");

            try {
               statement.bindLong(1, sourceId);
               if (!statement.step()) {
                  throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'app.norverio.core.`data`.db.VodFillDao.OriginYield'.");
               }

               int answers = (int)statement.getLong(0);
               int withCountry = (int)statement.getLong(1);
               return new OriginYield(answers, withCountry);
            } finally {
               statement.close();
            }
         }
         // Loads one watch_event by id, or returns null when no row matches. SELECT * fixes no
         // column order, so each index is looked up by name before stepping; id is read as
         // nullable.
         case 15: {
            Database2 connection = (Database2)db;
            long eventId = this.arg;
            DbStatement statement = connection.prepare("SELECT * FROM watch_event WHERE id = ?");

            try {
               statement.bindLong(1, eventId);
               int idIndex = CommonUtils2.columnIndex(statement, "id");
               int channelKeyIndex = CommonUtils2.columnIndex(statement, "channel_key");
               int startedAtIndex = CommonUtils2.columnIndex(statement, "started_at");
               int minutesIndex = CommonUtils2.columnIndex(statement, "minutes");
               int sourceFpIndex = CommonUtils2.columnIndex(statement, "source_fp");
               Object event;
               if (statement.step()) {
                  Long id;
                  if (statement.isNull(idIndex)) {
                     id = null;
                  } else {
                     id = statement.getLong(idIndex);
                  }

                  String channelKey = statement.getText(channelKeyIndex);
                  long startedAt = statement.getLong(startedAtIndex);
                  double minutes = statement.getDouble(minutesIndex);
                  byte[] sourceFp = statement.getBlob(sourceFpIndex);
                  event = new WatchEventEntity(id, channelKey, startedAt, minutes, sourceFp);
               } else {
                  event = null;
               }

               return event;
            } finally {
               statement.close();
            }
         }
         // Deletes watch events whose started_at is before the cutoff and returns how many rows
         // were removed, as an Integer.
         case 16: {
            Database2 connection = (Database2)db;
            long cutoff = this.arg;
            DbStatement statement = connection.prepare("DELETE FROM watch_event WHERE started_at < ?");

            try {
               statement.bindLong(1, cutoff);
               statement.step();
               // Read after the step and before close, so the count belongs to this DELETE and not
               // to a later statement on the connection.
               int deleted = ChangeCounter.changes(connection);
               return deleted;
            } finally {
               statement.close();
            }
         }
         // Any other arity: workspec rows last enqueued at or after the given time whose state is
         // 2, 3 or 5, newest first, each rebuilt as a WorkSpec with its Constraints.
         default: {
            Database2 connection = (Database2)db;
            long since = this.arg;
            DbStatement statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");

            try {
               statement.bindLong(1, since);
               // Every column position is found once, before the loop, and reused for each row.
               int idIndex = CommonUtils2.columnIndex(statement, "id");
               int stateIndex = CommonUtils2.columnIndex(statement, "state");
               int workerClassNameIndex = CommonUtils2.columnIndex(statement, "worker_class_name");
               int inputMergerClassNameIndex = CommonUtils2.columnIndex(statement, "input_merger_class_name");
               int inputIndex = CommonUtils2.columnIndex(statement, "input");
               int outputIndex = CommonUtils2.columnIndex(statement, "output");
               int initialDelayIndex = CommonUtils2.columnIndex(statement, "initial_delay");
               int intervalDurationIndex = CommonUtils2.columnIndex(statement, "interval_duration");
               int flexDurationIndex = CommonUtils2.columnIndex(statement, "flex_duration");
               int runAttemptCountIndex = CommonUtils2.columnIndex(statement, "run_attempt_count");
               int backoffPolicyIndex = CommonUtils2.columnIndex(statement, "backoff_policy");
               int backoffDelayDurationIndex = CommonUtils2.columnIndex(statement, "backoff_delay_duration");
               int lastEnqueueTimeIndex = CommonUtils2.columnIndex(statement, "last_enqueue_time");
               int minimumRetentionDurationIndex = CommonUtils2.columnIndex(statement, "minimum_retention_duration");
               int scheduleRequestedAtIndex = CommonUtils2.columnIndex(statement, "schedule_requested_at");
               int runInForegroundIndex = CommonUtils2.columnIndex(statement, "run_in_foreground");
               int outOfQuotaPolicyIndex = CommonUtils2.columnIndex(statement, "out_of_quota_policy");
               int periodCountIndex = CommonUtils2.columnIndex(statement, "period_count");
               int generationIndex = CommonUtils2.columnIndex(statement, "generation");
               int nextScheduleTimeOverrideIndex = CommonUtils2.columnIndex(statement, "next_schedule_time_override");
               int nextScheduleTimeOverrideGenerationIndex = CommonUtils2.columnIndex(statement, "next_schedule_time_override_generation");
               int stopReasonIndex = CommonUtils2.columnIndex(statement, "stop_reason");
               int traceTagIndex = CommonUtils2.columnIndex(statement, "trace_tag");
               int backoffOnSystemInterruptionsIndex = CommonUtils2.columnIndex(statement, "backoff_on_system_interruptions");
               int requiredNetworkTypeIndex = CommonUtils2.columnIndex(statement, "required_network_type");
               int requiredNetworkRequestIndex = CommonUtils2.columnIndex(statement, "required_network_request");
               int requiresChargingIndex = CommonUtils2.columnIndex(statement, "requires_charging");
               int requiresDeviceIdleIndex = CommonUtils2.columnIndex(statement, "requires_device_idle");
               int requiresBatteryNotLowIndex = CommonUtils2.columnIndex(statement, "requires_battery_not_low");
               int requiresStorageNotLowIndex = CommonUtils2.columnIndex(statement, "requires_storage_not_low");
               int triggerContentUpdateDelayIndex = CommonUtils2.columnIndex(statement, "trigger_content_update_delay");
               int triggerMaxContentDelayIndex = CommonUtils2.columnIndex(statement, "trigger_max_content_delay");
               int contentUriTriggersIndex = CommonUtils2.columnIndex(statement, "content_uri_triggers");
               ArrayList result = new ArrayList();

               while(statement.step()) {
                  String id = statement.getText(idIndex);
                  // Integer codes become WorkManager enums through WorkTypeConverters, and
                  // booleans are stored as 0 or 1.
                  WorkInfo.State state = WorkTypeConverters.intToState((int)statement.getLong(stateIndex));
                  String workerClassName = statement.getText(workerClassNameIndex);
                  String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                  byte[] inputBlob = statement.getBlob(inputIndex);
                  Data emptyData = Data.EMPTY;
                  // input and output are decoded from their serialized blobs with
                  // Data.fromByteArray.
                  Data input = Data.fromByteArray(inputBlob);
                  Data output = Data.fromByteArray(statement.getBlob(outputIndex));
                  long initialDelay = statement.getLong(initialDelayIndex);
                  long intervalDuration = statement.getLong(intervalDurationIndex);
                  long flexDuration = statement.getLong(flexDurationIndex);
                  // Counts and generations are narrowed from long to int.
                  int runAttemptCount = (int)statement.getLong(runAttemptCountIndex);
                  BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)statement.getLong(backoffPolicyIndex));
                  long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                  long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                  long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                  long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                  boolean runInForeground = (int)statement.getLong(runInForegroundIndex) != 0;
                  OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)statement.getLong(outOfQuotaPolicyIndex));
                  int periodCount = (int)statement.getLong(periodCountIndex);
                  int generation = (int)statement.getLong(generationIndex);
                  long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                  int nextScheduleTimeOverrideGeneration = (int)statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                  int stopReason = (int)statement.getLong(stopReasonIndex);
                  String traceTag;
                  // trace_tag and backoff_on_system_interruptions may be NULL and stay null; the
                  // other columns are read without a null check.
                  if (statement.isNull(traceTagIndex)) {
                     traceTag = null;
                  } else {
                     traceTag = statement.getText(traceTagIndex);
                  }

                  Number backoffOnSystemInterruptionsValue;
                  if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                     backoffOnSystemInterruptionsValue = null;
                  } else {
                     backoffOnSystemInterruptionsValue = (int)statement.getLong(backoffOnSystemInterruptionsIndex);
                  }

                  // A stored 0 maps to false, any other number to true, and NULL to a null
                  // Boolean.
                  Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != null ? Boolean.valueOf(backoffOnSystemInterruptionsValue.intValue() != 0) : null;
                  NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int)statement.getLong(requiredNetworkTypeIndex));
                  // The network request and the content URI triggers are stored as blobs and
                  // decoded by WorkTypeConverters.
                  NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestIndex));
                  boolean requiresCharging = (int)statement.getLong(requiresChargingIndex) != 0;
                  boolean requiresDeviceIdle = (int)statement.getLong(requiresDeviceIdleIndex) != 0;
                  boolean requiresBatteryNotLow = (int)statement.getLong(requiresBatteryNotLowIndex) != 0;
                  boolean requiresStorageNotLow = (int)statement.getLong(requiresStorageNotLowIndex) != 0;
                  long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                  long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                  Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIndex));
                  // The network, charging, idle, battery, storage and content-trigger columns are
                  // gathered into one Constraints that is passed to WorkSpec.
                  Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                  result.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
               }

               return result;
            } finally {
               statement.close();
            }
         }
      }
   }
}
