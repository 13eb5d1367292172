/*
 * Runs one of many fixed SQLite statements against a connection, chosen by a byte code and keyed
 * by a source id and one text value. A caller builds an instance with those three values and
 * passes it, as a Kotlin function, to code that supplies a SQLiteConnection. invoke then prepares
 * the chosen statement, binds the source id as parameter 1 and the text as parameter 2, steps it,
 * maps the rows into result objects, and closes the statement in a finally block. Reads return
 * null, one mapped object, a Boolean or an ArrayList depending on the code; writes return
 * Unit.INSTANCE. The three fields are final and invoke changes none of them, so one instance can
 * be invoked repeatedly.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements Function1 with Object in and out so that one class can stand for every query. The
 * caller must know from queryKind which type to cast the result to. The argument must be a
 * SQLiteConnection, or the cast at the top of each branch throws ClassCastException before any
 * statement is prepared.
 */
public final class CatalogQuery implements Function1<Object, Object> {
   
	/**
	 * Selects the branch in invoke. Values 0 to 28 each have their own statement. Every other byte
	 * value, including all negative ones and 29 to 127, falls to the default branch, which lists
	 * films by version key.
	 */
	public final byte queryKind;
	
	/**
	 * Bound as parameter 1 of every statement, so each read and each write touches only rows whose
	 * source_id equals this value.
	 */
	public final long sourceId;
	
	/**
	 * Bound as parameter 2 of every statement, but its meaning depends on queryKind. As the SQL
	 * texts show, it can be a channel key, a country code, a series key, a version key or a
	 * vod_country_mode kind; the range query of case 8 treats it as a lower bound.
	 */
	public final String key;
	
	// The extra argument is accepted but not used.
	public CatalogQuery(long sourceId, String key, Object o, byte queryKind) {
		// Both constructors store the same three fields, so an instance built either way behaves
		// the same in invoke.
		this.queryKind = queryKind;
		this.sourceId = sourceId;
		this.key = key;
	}
	   
	/**
	 * Takes the byte code last, though the field is declared first. Callers choose the statement
	 * by passing one of the values that invoke's switch handles.
	 */
	public CatalogQuery(long sourceId, String key, byte queryKind) {
		this.queryKind = queryKind;
		this.sourceId = sourceId;
		this.key = key;
	}

	/**
	 * Looks up the branch for queryKind, runs its statement on the given connection and returns
	 * the mapped result. In every branch prepare runs before the try, and all binding, column
	 * lookup, stepping and mapping run inside it. A thrown exception from any of those later steps
	 * still closes the statement in finally; a failure in prepare leaves nothing to close.
	 */
	@Override
	public final Object invoke(Object t) {
		byte kind = queryKind;
		switch(kind) {
			// Answers whether a channel counts as adult: true if the channel flag, its category's
			// flag or the category's canonical value 'adult' says so. The JOIN needs a category
			// with the same id and the same source_id. A channel without such a category yields no
			// row, and the result is then null rather than false. SQLite's IS compares canonical
			// to 'adult' and gives false, not NULL, when canonical is NULL.
			case 0: {
				long _sourceId = sourceId;
				String _key = key;
				SQLiteConnection sdb = (SQLiteConnection) t;
				SQLiteStatement _statement = sdb.prepare("SELECT (ch.is_adult != 0 OR cat.is_adult != 0 OR cat.canonical IS 'adult') FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` = ?");
				try {
					_statement.bindLong(1, _sourceId);
					_statement.bindText(2, _key);
					Object object = null;
					// Only the first row is read; source_id and key are used here as if they
					// select at most one channel, and any further rows are ignored.
					if (_statement.step()) {
						Boolean nullable = null;
						// The OR expression can itself be NULL. For example, ch.is_adult NULL,
						// cat.is_adult 0 and canonical 'news' give NULL OR 0 OR 0, which is NULL
						// in SQL. In that case the method returns null, not false. A non-zero
						// result gives true.
						if (!_statement.isNull(0)) {
							nullable = (int) _statement.getLong(0) != 0;
						}

						object = nullable;
					}
					return object;
				}
				finally {
					_statement.close();
				}
			}
			// Reads the uhd_demoted flag of one channel. The result is null when no channel
			// matches or when the column is NULL. Otherwise it is Boolean true for any non-zero
			// value and false for 0. Case 3 writes this flag.
			case 1: {
				SQLiteConnection sdb = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				// getClass is called only for its side effect: a null connection throws
				// NullPointerException here, before prepare is reached. The other branches use the
				// same guard, while case 0 reaches prepare directly.
				sdb.getClass();
				SQLiteStatement _statement = sdb.prepare("SELECT uhd_demoted FROM channel WHERE source_id = ? AND `key` = ?");

				try {
					_statement.bindLong(1, _sourceId);
					_statement.bindText(2, _key);
					Object object = null;


					// The body always ends in break, so at most one row is stepped and the loop
					// acts as an if. Removing the break would step the next row and overwrite
					// object with the last non-null value.
					while (_statement.step()) {
						Boolean nullable = null;

						if (!_statement.isNull(0)) {
							nullable = (int) _statement.getLong(0) != 0;
						}

						if (nullable != null) {
							// Unboxing and reboxing keep the same true or false. When the column
							// was NULL, object keeps its initial null.
							object = (Object) nullable.booleanValue();
						}
						break;
					}

					return object;
				} finally {
					_statement.close();
				}
			}
			// Loads the full channel row for source_id and key into a ChannelEntity, or returns
			// null when nothing matches. Case 4 runs the same statement and the same mapping.
			case 2: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM channel WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// Column positions are found by name rather than assumed from the SELECT *
					// order, so the mapping does not depend on how the table orders its columns.
					// Slots 0 to 15 hold the indices read below, and auto_category gets its own
					// variable.
					int[] sourceIdx = new int[19];

					// getColumnIndexOrThrow throws when a named column is absent from the result.
					// A table without any one of these columns fails here, before any row is read,
					// and finally still closes the statement.
					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");

					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");

					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");

					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "category_id");

					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name");

					sourceIdx[5] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "provider_order");

					sourceIdx[6] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "epg_id");

					sourceIdx[7] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");

					sourceIdx[8] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_stream_id");

					sourceIdx[9] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name_words");

					sourceIdx[10] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name_compact");

					sourceIdx[11] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "tvg_shift");

					sourceIdx[12] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "uhd_demoted");

					sourceIdx[13] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "event_title");

					sourceIdx[14] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "event_start_utc");

					sourceIdx[15] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "event_status");

					int autoCategoryIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "auto_category");

					Object sourceObj;


					// Only the first row is mapped. A missing channel gives null rather than an
					// exception, so callers must check for null.
					if (sdb.step()) {
						long source = sdb.getLong(sourceIdx[0]);
						String key = sdb.getText(sourceIdx[1]);
						String countryCode = sdb.getText(sourceIdx[2]);
						long category_id = sdb.getLong(sourceIdx[3]);
						String name = sdb.getText(sourceIdx[4]);
						int provider_order = (int) sdb.getLong(sourceIdx[5]);
						// Columns checked with isNull first are the nullable ones and map to a
						// Java null. The rest are read without a check and go straight into
						// primitives or Strings.
						String epg_id = sdb.isNull(sourceIdx[6]) ? null : sdb.getText(sourceIdx[6]);
						// Integer flags become booleans after narrowing to int: a stored 1 gives
						// true and 0 gives false. uhd_demoted below follows the same rule.
						boolean is_adult = (int) sdb.getLong(sourceIdx[7]) != 0;
						// Nullable integers are boxed as Long so that NULL stays distinguishable
						// from 0; the same holds for event_start_utc below.
						Long xtream_stream_id = sdb.isNull(sourceIdx[8]) ? null : Long.valueOf(sdb.getLong(sourceIdx[8]));
						String name_words = sdb.getText(sourceIdx[9]);
						String name_compact = sdb.getText(sourceIdx[10]);
						// tvg_shift is read as a double when present. For example, a stored 1.5
						// becomes Double 1.5, and NULL stays null rather than 0.0.
						Double tvg_shift = sdb.isNull(sourceIdx[11]) ? null : Double.valueOf(sdb.getDouble(sourceIdx[11]));
						boolean uhd_demoted = (int) sdb.getLong(sourceIdx[12]) != 0;
						String event_title = sdb.isNull(sourceIdx[13]) ? null : sdb.getText(sourceIdx[13]);
						Long event_start_utc = sdb.isNull(sourceIdx[14]) ? null : Long.valueOf(sdb.getLong(sourceIdx[14]));
						int event_status = (int) sdb.getLong(sourceIdx[15]);
						String auto_category = sdb.isNull(autoCategoryIdx) ? null : sdb.getText(autoCategoryIdx);

						// The arguments follow the column order read above, 17 values with
						// auto_category last. ChannelEntity's constructor fixes this order, so
						// adding a column means changing both the index lookups and this call.
						ChannelEntity channel = new ChannelEntity(
								source, key, countryCode, category_id, name, provider_order,
								epg_id, is_adult, xtream_stream_id, name_words, name_compact,
								tvg_shift, uhd_demoted, event_title, event_start_utc, event_status,
								auto_category
						);

						sourceObj = channel;
					} else {
						sourceObj = null;
					}

					return sourceObj;
                }finally{
					sdb.close();
				}
            }
			// Sets uhd_demoted to 1 for the matching channel. A missing channel changes nothing,
			// and that is not reported. After this runs, case 1 for the same source and key
			// returns true.
			case 3: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("UPDATE channel SET uhd_demoted = 1 WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// A single step runs the UPDATE to completion; it returns no row, and its
					// result is not used.
					sdb.step();
					// Unit.INSTANCE is the value a Kotlin caller expects from a function that
					// returns nothing. Cases 11, 16 and 22 return it too.
					Object type = Unit.INSTANCE;
					return type;

				}
				finally {
					sdb.close();
				}
			}

			// Same statement and mapping as case 2: a ChannelEntity for the channel, or null when
			// none matches. sourceObj starts as null, so only a stepped row replaces it.
			case 4: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM channel WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// The array has room for more indices than the 16 used; only slots 0 to 15 are
					// read below.
					int[] sourceIdx = new int[19];
					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");
					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");
					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "category_id");
					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name");
					sourceIdx[5] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "provider_order");
					sourceIdx[6] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "epg_id");
					sourceIdx[7] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");
					sourceIdx[8] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_stream_id");
					sourceIdx[9] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name_words");
					sourceIdx[10] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name_compact");
					sourceIdx[11] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "tvg_shift");
					sourceIdx[12] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "uhd_demoted");
					sourceIdx[13] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "event_title");
					sourceIdx[14] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "event_start_utc");
					sourceIdx[15] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "event_status");
					// auto_category is kept apart from the array and read as nullable text.
					int autoCategoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "auto_category");
					Object sourceObj = null;
					if (sdb.step()) {
						long source = sdb.getLong(sourceIdx[0]);
						String key = sdb.getText(sourceIdx[1]);
						String countryCode = sdb.getText(sourceIdx[2]);
						long categoryId = sdb.getLong(sourceIdx[3]);
						String name = sdb.getText(sourceIdx[4]);
						int providerOrder = (int) sdb.getLong(sourceIdx[5]);
						String epgId = sdb.isNull(sourceIdx[6]) ? null : sdb.getText(sourceIdx[6]);
						boolean isAdult = (int) sdb.getLong(sourceIdx[7]) != 0;
						Long xtreamStreamId = sdb.isNull(sourceIdx[8]) ? null : Long.valueOf(sdb.getLong(sourceIdx[8]));
						String nameWords = sdb.getText(sourceIdx[9]);
						String nameCompact = sdb.getText(sourceIdx[10]);
						Double tvgShift = sdb.isNull(sourceIdx[11]) ? null : Double.valueOf(sdb.getDouble(sourceIdx[11]));
						boolean uhdDemoted = (int) sdb.getLong(sourceIdx[12]) != 0;
						String eventTitle = sdb.isNull(sourceIdx[13]) ? null : sdb.getText(sourceIdx[13]);
						Long eventStartUtc = sdb.isNull(sourceIdx[14]) ? null : Long.valueOf(sdb.getLong(sourceIdx[14]));
						int eventStatus = (int) sdb.getLong(sourceIdx[15]);
						String autoCategory = sdb.isNull(autoCategoryIndex) ? null : sdb.getText(autoCategoryIndex);
						// Same 17-argument order as in case 2; the two calls must stay in step
						// with ChannelEntity's constructor.
						sourceObj = new ChannelEntity(source, key, countryCode, categoryId, name, providerOrder, epgId, isAdult, xtreamStreamId, nameWords, nameCompact, tvgShift, uhdDemoted, eventTitle, eventStartUtc, eventStatus, autoCategory);
					}
					return sourceObj;
				} finally {
					sdb.close();
				}
			}
			// Lists every category of the source in the country given by key. Rows are ordered by
			// sort_order and then id, so categories with equal sort_order still come back in a
			// fixed order. A new ArrayList is returned on every call, empty when nothing matches,
			// never null.
			case 5: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM category WHERE source_id = ? AND country_code = ? ORDER BY sort_order, id");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int[] sourceIdx = new int[7];
					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "id");
					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");
					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "canonical");
					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name");
					sourceIdx[5] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "sort_order");
					sourceIdx[6] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");
					ArrayList results = new ArrayList();
					while (sdb.step()) {
						// id is read as a nullable Long. The channel branches read category_id as
						// a plain long.
						Long id = sdb.isNull(sourceIdx[0]) ? null : Long.valueOf(sdb.getLong(sourceIdx[0]));
						long source = sdb.getLong(sourceIdx[1]);
						String countryCode = sdb.getText(sourceIdx[2]);
						String canonical = sdb.isNull(sourceIdx[3]) ? null : sdb.getText(sourceIdx[3]);
						String name = sdb.getText(sourceIdx[4]);
						// sort_order is narrowed to int; is_adult on the next line uses the same
						// non-zero test as the channel flags.
						int sortOrder = (int) sdb.getLong(sourceIdx[5]);
						boolean isAdult = (int) sdb.getLong(sourceIdx[6]) != 0;
						// CategoryRow receives the values in the order they were read: id, source,
						// country code, canonical, name, sort order, adult flag.
						results.add(new CategoryRow(id, source, countryCode, canonical, name, sortOrder, isAdult));
					}
					return results;
				} finally {
					sdb.close();
				}
			}
			// Tests whether the source has a country with code equal to key. SELECT EXISTS returns
			// exactly one row holding 0 or 1, so the step succeeds and that value decides the
			// result. b2 stays false if the step returns false.
			case 6: {
				boolean b2 = false;
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT EXISTS(SELECT 1 FROM country WHERE source_id = ? AND code = ?)");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// The loop runs once because of the unconditional break; it only groups the
					// step and the test.
					while (true) {
						if (sdb.step() && (int) sdb.getLong(0) != 0) {
							b2 = true;
						}
						break;
					}
					return b2;
				} finally {
					sdb.close();
				}
			}
			// Fetches one country row as a CountryEntity, or null when the source has no country
			// with that code.
			case 7: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM country WHERE source_id = ? AND code = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int[] sourceIdx = new int[5];
					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "code");
					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "name");
					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_region");
					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "channel_count");
					Object sourceObj = null;
					if (sdb.step()) {
						long source = sdb.getLong(sourceIdx[0]);
						String code = sdb.getText(sourceIdx[1]);
						String name = sdb.getText(sourceIdx[2]);
						boolean isRegion = (int) sdb.getLong(sourceIdx[3]) != 0;
						int channelCount = (int) sdb.getLong(sourceIdx[4]);
						// CountryEntity takes channelCount as its first argument, before source,
						// unlike the column order read above. Since an int is accepted where a
						// long is declared, a wrong order here could still compile, so check it
						// against the constructor.
						sourceObj = new CountryEntity(channelCount, source, code, name, isRegion);
					}
					return sourceObj;
				} finally {
					sdb.close();
				}
			}
			// Returns one page of guide data: up to 2000 channels of the source whose key sorts
			// after the given key, in ascending key order. Passing the last key of one page
			// fetches the next. For example, keys a, c and f with key c give only f. A page
			// shorter than 2000 means no later key existed when the query ran.
			case 8: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				// The comparison is strictly greater, so the key passed in is never returned
				// again. That stops a page from repeating the previous page's last row.
				SQLiteStatement sdb = db.prepare("SELECT `key`, epg_id, name, country_code, tvg_shift FROM channel WHERE source_id = ? AND `key` > ? ORDER BY `key` LIMIT ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// The limit is bound as parameter 3 rather than written into the SQL; changing
					// 2000 changes the page size for every caller of this code.
					sdb.bindLong(3, 2000);
					ArrayList results = new ArrayList();
					while (sdb.step()) {
						// Columns are read by position because the SELECT names them explicitly: 0
						// key, 1 epg_id, 2 name, 3 country_code, 4 tvg_shift. Reordering the
						// SELECT list means changing these indices.
						String key = sdb.getText(0);
						String epgId = sdb.isNull(1) ? null : sdb.getText(1);
						String name = sdb.getText(2);
						String countryCode = sdb.getText(3);
						Double tvgShift = sdb.isNull(4) ? null : Double.valueOf(sdb.getDouble(4));
						results.add(new GuideChannelRow(key, epgId, name, countryCode, tvgShift));
					}
					return results;
				} finally {
					sdb.close();
				}
			}
			// Counts the kept channels per category for one source and country. A channel is kept
			// only when its own flag and its category's flag are both 0 and the canonical value is
			// NULL or not 'adult'. The IS NULL test is needed because NULL != 'adult' is NULL in
			// SQL and would drop the row. For example, 3 kept channels and 1 adult channel in one
			// category give channel_count 3. Categories with no kept channel do not appear.
			case 9: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT cat.id AS id, cat.country_code AS country_code, cat.canonical AS canonical, cat.name AS name, cat.sort_order AS sort_order, COUNT(*) AS channel_count FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.country_code = ? AND ch.is_adult = 0 AND cat.is_adult = 0 AND (cat.canonical IS NULL OR cat.canonical != 'adult') GROUP BY ch.category_id ORDER BY cat.sort_order, cat.name, cat.id");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					ArrayList results = new ArrayList();
					// Rows arrive ordered by sort_order, then name, then id, and the list keeps
					// that order.
					while (sdb.step()) {
						long id = sdb.getLong(0);
						String countryCode = sdb.getText(1);
						String canonical = sdb.isNull(2) ? null : sdb.getText(2);
						String name = sdb.getText(3);
						int sortOrder = (int) sdb.getLong(4);
						// channel_count comes from COUNT(*), which is at least 1 for every group
						// that appears.
						int channelCount = (int) sdb.getLong(5);
						results.add(new CategoryCount(id, countryCode, canonical, name, sortOrder, channelCount));
					}
					return results;
				} finally {
					sdb.close();
				}
			}
			// Reports whether the source has at least one non-adult channel in the country given
			// by key, using the same adult filter as case 9. The extra join to country also
			// requires a country row whose code equals the channel's country_code. Channels in a
			// country missing from that table therefore do not count, even when case 9 would list
			// them.
			case 10: {
				boolean b = false;
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT EXISTS(SELECT 1 FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id JOIN country co ON co.source_id = ch.source_id AND co.code = ch.country_code WHERE ch.source_id = ? AND ch.country_code = ? AND ch.is_adult = 0 AND cat.is_adult = 0 AND (cat.canonical IS NULL OR cat.canonical != 'adult'))");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// Runs once, as in case 6: EXISTS yields one row, and a non-zero value sets b.
					while (true) {
						if (sdb.step() && (int) sdb.getLong(0) != 0) {
							b = true;
						}
						break;
					}
					return b;
				} finally {
					sdb.close();
				}
			}
			// Deletes every play_memory row for the channel key of this source. Deleting nothing
			// is not an error. After this runs, case 12 for the same source and key returns null.
			case 11: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("DELETE FROM play_memory WHERE source_id = ? AND channel_key = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					sdb.step();
					return Unit.INSTANCE;
				} finally {
					sdb.close();
				}
			}
			// Loads the play_memory entry for the channel into a PlayMemory, or null when there is
			// none. Only format is read as nullable; stream_id, engine and worked_at are read
			// directly.
			case 12: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM play_memory WHERE source_id = ? AND channel_key = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int sourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");

					int channelKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "channel_key");

					int streamIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "stream_id");

					int engineIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "engine");

					int formatIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "format");

					int workedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "worked_at");

					Object result = null;
					// Only the first matching row is mapped; further rows are ignored.
					if (sdb.step()) {
						long source = sdb.getLong(sourceIdx);
						String channelKey = sdb.getText(channelKeyIdx);
						long streamId = sdb.getLong(streamIdx);
						String engine = sdb.getText(engineIdx);
						String format = sdb.isNull(formatIdx) ? null : sdb.getText(formatIdx);
						long workedAt = sdb.getLong(workedAtIdx);
						result = new PlayMemory(source, channelKey, streamId, engine, format, workedAt);
					}
					return result;
				} finally {
					sdb.close();
				}

			}
			// Reads the backdrop_url_enc blob of one series. When no series matches, the result is
			// null and Backoff.wrapBytes is not called. When a series matches, wrapBytes receives
			// the blob, or null for a NULL column, and its return value is returned.
			case 13: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT backdrop_url_enc FROM series WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					Object result = null;
					if (sdb.step()) {
						// The blob is read only when the column is not NULL, so wrapBytes receives
						// either the stored bytes or null.
						byte[] blob = sdb.isNull(0) ? null : sdb.getBlob(0);
						result = Backoff.wrapBytes(blob);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Same shape as case 13, but reads cover_url_enc of the series.
			case 14: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT cover_url_enc FROM series WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					Object result = null;
					if (sdb.step()) {
						byte[] blob = sdb.isNull(0) ? null : sdb.getBlob(0);
						result = Backoff.wrapBytes(blob);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Lists every episode of one series in play order: by season, then number, then rowid.
			// Episodes with the same season and number therefore still come back in a stable
			// order. rowid is selected as row_id and passed on because SELECT * would not include
			// it.
			case 15: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT rowid AS row_id, source_id, series_key, `key`, season, number, title, duration_s, container, xtream_episode_id, still_url_enc FROM episode WHERE source_id = ? AND series_key = ? ORDER BY season ASC, number ASC, rowid ASC");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					ArrayList results = new ArrayList();
					while (sdb.step()) {
						// Positions follow the SELECT list: 0 row_id, 1 source_id, 2 series_key, 3
						// key, 4 season, 5 number, 6 title, 7 duration_s, 8 container, 9
						// xtream_episode_id, 10 still_url_enc.
						long rowId = sdb.getLong(0);
						// This local shadows the field sourceId. It holds the row's value, which
						// equals the bound parameter because of the WHERE clause.
						long sourceId = sdb.getLong(1);
						String seriesKey = sdb.getText(2);
						String key = sdb.getText(3);
						int season = (int) sdb.getLong(4);
						int number = (int) sdb.getLong(5);
						String title = sdb.isNull(6) ? null : sdb.getText(6);
						// duration_s is narrowed to int and boxed, so a NULL duration stays null
						// instead of becoming 0.
						Integer durationS = sdb.isNull(7) ? null : Integer.valueOf((int) sdb.getLong(7));
						String container = sdb.isNull(8) ? null : sdb.getText(8);
						Long xtreamEpisodeId = sdb.isNull(9) ? null : Long.valueOf(sdb.getLong(9));
						byte[] stillBlob = sdb.isNull(10) ? null : sdb.getBlob(10);
						// still_url_enc goes through Backoff.wrapBytes like the other blob
						// columns, and EpisodeWithRowId stores the result.
						AddressRequest stillUrl = Backoff.wrapBytes(stillBlob);
						results.add(new EpisodeWithRowId(rowId, sourceId, seriesKey, key, season, number, title, durationS, container, xtreamEpisodeId, stillUrl));
					}
					return results;
				} finally {
					sdb.close();
				}
			}
			// Removes every episode of the series for this source. After this runs, case 19 for
			// the same series returns false and case 15 returns an empty list.
			case 16: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("DELETE FROM episode WHERE source_id = ? AND series_key = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					sdb.step();
					Object deleted = Unit.INSTANCE;
					return deleted;
				} finally {
					sdb.close();
				}
			}
			// Lists every series of the source whose version_key equals key, ordered by
			// provider_order and then key. A new list is returned, empty when no series has that
			// version key.
			case 17: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM series WHERE source_id = ? AND version_key = ? ORDER BY provider_order ASC, `key` ASC");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					// Slots 0 to 31 hold the column indices; auto_tab_key uses its own variable,
					// as in the channel branches.
					int[] sourceIdx = new int[33];
					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");
					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "category_id");
					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");
					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "tab_key");
					sourceIdx[5] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title");
					sourceIdx[6] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_words");
					sourceIdx[7] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_compact");
					sourceIdx[8] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "year");
					sourceIdx[9] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "rating_x10");
					sourceIdx[10] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "modified_at");
					sourceIdx[11] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "provider_order");
					sourceIdx[12] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");
					sourceIdx[13] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_series_id");
					sourceIdx[14] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "quality");
					sourceIdx[15] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "variant");
					sourceIdx[16] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "version_key");
					sourceIdx[17] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "plot");
					sourceIdx[18] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "cover_url_enc");
					sourceIdx[19] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "backdrop_url_enc");
					sourceIdx[20] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "director");
					sourceIdx[21] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "cast");
					sourceIdx[22] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "row_hash");
					sourceIdx[23] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "updated_at");
					sourceIdx[24] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "raw_hash");
					sourceIdx[25] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre");
					sourceIdx[26] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre_from");
					sourceIdx[27] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_key");
					sourceIdx[28] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "origin_cc");
					sourceIdx[29] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "card_key");
					sourceIdx[30] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_tab_key");
					sourceIdx[31] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_weak");
					int autoTabKey = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "auto_tab_key");
					ArrayList series = new ArrayList();
					while (sdb.step()) {
						long source = sdb.getLong(sourceIdx[0]);
						String key = sdb.getText(sourceIdx[1]);
						// category_id is read here as nullable text, while the channel rows read
						// it as a long.
						String categoryId = sdb.isNull(sourceIdx[2]) ? null : sdb.getText(sourceIdx[2]);
						String countryCode = sdb.getText(sourceIdx[3]);
						String tabKey = sdb.getText(sourceIdx[4]);
						String title = sdb.getText(sourceIdx[5]);
						String titleWords = sdb.getText(sourceIdx[6]);
						String titleCompact = sdb.getText(sourceIdx[7]);
						Integer year = sdb.isNull(sourceIdx[8]) ? null : Integer.valueOf((int) sdb.getLong(sourceIdx[8]));
						Integer ratingX10 = sdb.isNull(sourceIdx[9]) ? null : Integer.valueOf((int) sdb.getLong(sourceIdx[9]));
						Long modifiedAt = sdb.isNull(sourceIdx[10]) ? null : Long.valueOf(sdb.getLong(sourceIdx[10]));
						// provider_order stays a long here, while the channel mapping narrows it
						// to int.
						long providerOrder = sdb.getLong(sourceIdx[11]);
						boolean isAdult = (int) sdb.getLong(sourceIdx[12]) != 0;
						Long xtreamSeriesId = sdb.isNull(sourceIdx[13]) ? null : Long.valueOf(sdb.getLong(sourceIdx[13]));
						String quality = sdb.isNull(sourceIdx[14]) ? null : sdb.getText(sourceIdx[14]);
						String variant = sdb.isNull(sourceIdx[15]) ? null : sdb.getText(sourceIdx[15]);
						String versionKey = sdb.getText(sourceIdx[16]);
						String plot = sdb.isNull(sourceIdx[17]) ? null : sdb.getText(sourceIdx[17]);
						// Each blob column is read as bytes, or null when NULL, and passed to
						// Backoff.wrapBytes. The AddressRequest it returns is what Series stores
						// for cover and backdrop.
						byte[] coverBlob = sdb.isNull(sourceIdx[18]) ? null : sdb.getBlob(sourceIdx[18]);
						AddressRequest cover = Backoff.wrapBytes(coverBlob);
						byte[] backdropBlob = sdb.isNull(sourceIdx[19]) ? null : sdb.getBlob(sourceIdx[19]);
						AddressRequest backdrop = Backoff.wrapBytes(backdropBlob);
						String director = sdb.isNull(sourceIdx[20]) ? null : sdb.getText(sourceIdx[20]);
						String cast = sdb.isNull(sourceIdx[21]) ? null : sdb.getText(sourceIdx[21]);
						long rowHash = sdb.getLong(sourceIdx[22]);
						long updatedAt = sdb.getLong(sourceIdx[23]);
						Long rawHash = sdb.isNull(sourceIdx[24]) ? null : Long.valueOf(sdb.getLong(sourceIdx[24]));
						Integer genre = sdb.isNull(sourceIdx[25]) ? null : Integer.valueOf((int) sdb.getLong(sourceIdx[25]));
						// genre_from is read without a null check and narrowed to int, while genre
						// just above is nullable.
						int genreFrom = (int) sdb.getLong(sourceIdx[26]);
						Long titleKey = sdb.isNull(sourceIdx[27]) ? null : Long.valueOf(sdb.getLong(sourceIdx[27]));
						String originCc = sdb.isNull(sourceIdx[28]) ? null : sdb.getText(sourceIdx[28]);
						String cardKey = sdb.getText(sourceIdx[29]);
						String ownTabKey = sdb.getText(sourceIdx[30]);
						int ownWeak = (int) sdb.getLong(sourceIdx[31]);
						String autoTabKeyVal = sdb.isNull(autoTabKey) ? null : sdb.getText(autoTabKey);
						// Argument order must match Series' constructor exactly: 33 values, from
						// source through autoTabKeyVal. Case 18 builds Series with the same order.
						series.add(new Series(
								source, key, categoryId, countryCode, tabKey, title, titleWords,
								titleCompact, year, ratingX10, modifiedAt, providerOrder, isAdult,
								xtreamSeriesId, quality, variant, versionKey, plot, cover, backdrop,
								director, cast, rowHash, updatedAt, rawHash, genre, genreFrom,
								titleKey, originCc, cardKey, ownTabKey, ownWeak, autoTabKeyVal
						));
					}
					return series;
				} finally {
					sdb.close();
				}
			}
			// Loads one series by its key, using the same column mapping as case 17. Returns null
			// when no series of this source has that key.
			case 18: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM series WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int[] sourceIdx = new int[33];

					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");

					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");

					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "category_id");

					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");

					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "tab_key");

					sourceIdx[5] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title");

					sourceIdx[6] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_words");

					sourceIdx[7] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_compact");

					sourceIdx[8] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "year");

					sourceIdx[9] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "rating_x10");

					sourceIdx[10] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "modified_at");

					sourceIdx[11] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "provider_order");

					sourceIdx[12] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");

					sourceIdx[13] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_series_id");

					sourceIdx[14] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "quality");

					sourceIdx[15] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "variant");

					sourceIdx[16] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "version_key");

					sourceIdx[17] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "plot");

					sourceIdx[18] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "cover_url_enc");

					sourceIdx[19] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "backdrop_url_enc");

					sourceIdx[20] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "director");

					sourceIdx[21] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "cast");

					sourceIdx[22] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "row_hash");

					sourceIdx[23] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "updated_at");

					sourceIdx[24] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "raw_hash");

					sourceIdx[25] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre");

					sourceIdx[26] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre_from");

					sourceIdx[27] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_key");

					sourceIdx[28] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "origin_cc");

					sourceIdx[29] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "card_key");

					sourceIdx[30] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_tab_key");

					sourceIdx[31] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_weak");

					int autoTabKey = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "auto_tab_key");

					Object result = null;
					// Only the first matching row becomes a Series; result stays null otherwise.
					if (sdb.step()) {
						long source = sdb.getLong(sourceIdx[0]);
						String key = sdb.getText(sourceIdx[1]);
						String categoryId = sdb.isNull(sourceIdx[2]) ? null : sdb.getText(sourceIdx[2]);
						String countryCode = sdb.getText(sourceIdx[3]);
						String tabKey = sdb.getText(sourceIdx[4]);
						String title = sdb.getText(sourceIdx[5]);
						String titleWords = sdb.getText(sourceIdx[6]);
						String titleCompact = sdb.getText(sourceIdx[7]);
						Integer year = sdb.isNull(sourceIdx[8]) ? null : Integer.valueOf((int) sdb.getLong(sourceIdx[8]));
						Integer ratingX10 = sdb.isNull(sourceIdx[9]) ? null : Integer.valueOf((int) sdb.getLong(sourceIdx[9]));
						Long modifiedAt = sdb.isNull(sourceIdx[10]) ? null : Long.valueOf(sdb.getLong(sourceIdx[10]));
						long providerOrder = sdb.getLong(sourceIdx[11]);
						boolean isAdult = (int) sdb.getLong(sourceIdx[12]) != 0;
						Long xtreamSeriesId = sdb.isNull(sourceIdx[13]) ? null : Long.valueOf(sdb.getLong(sourceIdx[13]));
						String quality = sdb.isNull(sourceIdx[14]) ? null : sdb.getText(sourceIdx[14]);
						String variant = sdb.isNull(sourceIdx[15]) ? null : sdb.getText(sourceIdx[15]);
						String versionKey = sdb.getText(sourceIdx[16]);
						String plot = sdb.isNull(sourceIdx[17]) ? null : sdb.getText(sourceIdx[17]);
						byte[] coverBlob = sdb.isNull(sourceIdx[18]) ? null : sdb.getBlob(sourceIdx[18]);
						AddressRequest cover = Backoff.wrapBytes(coverBlob);
						byte[] backdropBlob = sdb.isNull(sourceIdx[19]) ? null : sdb.getBlob(sourceIdx[19]);
						AddressRequest backdrop = Backoff.wrapBytes(backdropBlob);
						String director = sdb.isNull(sourceIdx[20]) ? null : sdb.getText(sourceIdx[20]);
						String cast = sdb.isNull(sourceIdx[21]) ? null : sdb.getText(sourceIdx[21]);
						long rowHash = sdb.getLong(sourceIdx[22]);
						long updatedAt = sdb.getLong(sourceIdx[23]);
						Long rawHash = sdb.isNull(sourceIdx[24]) ? null : Long.valueOf(sdb.getLong(sourceIdx[24]));
						Integer genre = sdb.isNull(sourceIdx[25]) ? null : Integer.valueOf((int) sdb.getLong(sourceIdx[25]));
						int genreFrom = (int) sdb.getLong(sourceIdx[26]);
						Long titleKey = sdb.isNull(sourceIdx[27]) ? null : Long.valueOf(sdb.getLong(sourceIdx[27]));
						String originCc = sdb.isNull(sourceIdx[28]) ? null : sdb.getText(sourceIdx[28]);
						String cardKey = sdb.getText(sourceIdx[29]);
						String ownTabKey = sdb.getText(sourceIdx[30]);
						int ownWeak = (int) sdb.getLong(sourceIdx[31]);
						String autoTabKeyVal = sdb.isNull(autoTabKey) ? null : sdb.getText(autoTabKey);
						// Same 33-argument order as the Series built in case 17; any change to
						// that constructor must be made in both places.
						result = new Series(source, key, categoryId, countryCode, tabKey, title, titleWords, titleCompact, year, ratingX10, modifiedAt, providerOrder, isAdult, xtreamSeriesId, quality, variant, versionKey, plot, cover, backdrop, director, cast, rowHash, updatedAt, rawHash, genre, genreFrom, titleKey, originCc, cardKey, ownTabKey, ownWeak, autoTabKeyVal);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Tells whether the series has any episode for this source, using the single-row
			// EXISTS pattern of case 6.
			case 19: {
				boolean b = false;
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT EXISTS(SELECT 1 FROM episode WHERE source_id = ? AND series_key = ?)");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					while (true) {
						if (sdb.step() && (int) sdb.getLong(0) != 0) {
							b = true;
						}
						break;
					}
					return b;
				} finally {
					sdb.close();
				}
			}
			// Loads the series_detail row for the key into a SeriesTabSpec, or null.
			// modified_at_fetch and age may be NULL; fetched_at and used_at are read directly as
			// longs.
			case 20: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM series_detail WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int[] sourceIdx = new int[6];
					sourceIdx[0] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					sourceIdx[1] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");
					sourceIdx[2] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "fetched_at");
					sourceIdx[3] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "modified_at_fetch");
					sourceIdx[4] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "age");
					sourceIdx[5] = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "used_at");
					Object result = null;
					// At most one row is mapped; the result is null when the series has no detail
					// row.
					if (sdb.step()) {
						long source = sdb.getLong(sourceIdx[0]);
						String key = sdb.getText(sourceIdx[1]);
						long fetchedAt = sdb.getLong(sourceIdx[2]);
						Long modifiedAtFetch = sdb.isNull(sourceIdx[3]) ? null : Long.valueOf(sdb.getLong(sourceIdx[3]));
						String age = sdb.isNull(sourceIdx[4]) ? null : sdb.getText(sourceIdx[4]);
						long usedAt = sdb.getLong(sourceIdx[5]);
						result = new SeriesTabSpec(source, key, fetchedAt, modifiedAtFetch, age, usedAt);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Lists every stream of a channel ordered by rank and then id, so streams with equal
			// rank come back in id order. Returns a new list, empty when the channel has no
			// streams.
			case 21: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM stream WHERE source_id = ? AND channel_key = ? ORDER BY `rank`, id");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "id");

					int sourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");

					int channelKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "channel_key");

					int rankIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "rank");

					int qualityIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "quality");

					int urlIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "url_enc");

					int userAgentIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "user_agent");

					int referrerIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "referrer_enc");

					int xtreamStreamIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_stream_id");

					int hevcIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "hevc");

					int restrictedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "restricted");

					int catchupModeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "catchup_mode");

					int catchupDaysIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "catchup_days");

					int catchupSourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "catchup_source_enc");

					ArrayList streams = new ArrayList();

					while (sdb.step()) {
						// id is boxed as a nullable Long, unlike source_id and rank, which are
						// read directly.
						Long streamId = sdb.isNull(idIdx) ? null : Long.valueOf(sdb.getLong(idIdx));
						long source = sdb.getLong(sourceIdx);
						String channelKey = sdb.getText(channelKeyIdx);
						int rank = (int) sdb.getLong(rankIdx);
						String quality = sdb.isNull(qualityIdx) ? null : sdb.getText(qualityIdx);
						// url_enc, referrer_enc and catchup_source_enc are each read as a nullable
						// blob and passed through Backoff.wrapBytes before they reach
						// StreamEntity.
						byte[] urlBlob = sdb.isNull(urlIdx) ? null : sdb.getBlob(urlIdx);
						AddressRequest url = Backoff.wrapBytes(urlBlob);
						String userAgent = sdb.isNull(userAgentIdx) ? null : sdb.getText(userAgentIdx);
						byte[] referrerBlob = sdb.isNull(referrerIdx) ? null : sdb.getBlob(referrerIdx);
						AddressRequest referrer = Backoff.wrapBytes(referrerBlob);
						Long xtreamStreamId = sdb.isNull(xtreamStreamIdIdx) ? null : Long.valueOf(sdb.getLong(xtreamStreamIdIdx));
						// hevc and restricted use the same non-zero test as the other flags;
						// catchup_days is narrowed to int without a null check.
						boolean hevc = (int) sdb.getLong(hevcIdx) != 0;
						boolean restricted = (int) sdb.getLong(restrictedIdx) != 0;
						String catchupMode = sdb.isNull(catchupModeIdx) ? null : sdb.getText(catchupModeIdx);
						int catchupDays = (int) sdb.getLong(catchupDaysIdx);
						byte[] catchupBlob = sdb.isNull(catchupSourceIdx) ? null : sdb.getBlob(catchupSourceIdx);
						AddressRequest catchupSource = Backoff.wrapBytes(catchupBlob);
						// StreamEntity takes its 14 values in the order they were read, from
						// streamId through catchupSource.
						streams.add(new StreamEntity(streamId, source, channelKey, rank, quality, url, userAgent, referrer, xtreamStreamId, hevc, restricted, catchupMode, catchupDays, catchupSource));

					}
					return streams;
				} finally {
					sdb.close();
				}
            }
			// Deletes the vod_country_mode rows of one kind for the source; here key carries the
			// kind, not an item key. After this runs, case 27 for the same kind returns an empty
			// list.
			case 22: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("DELETE FROM vod_country_mode WHERE source_id = ? AND kind = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					sdb.step();
					return Unit.INSTANCE;
				} finally {
					sdb.close();
				}
			}
			// Fetches only three columns of one film: the url_enc blob passed through
			// Backoff.wrapBytes, xtream_stream_id and container, wrapped in a FilmSource. Returns
			// null when the film is absent.
			case 23: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT url_enc, xtream_stream_id, container FROM film WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					Object result = null;
					if (sdb.step()) {
						// Column positions follow the SELECT list: 0 url_enc, 1 xtream_stream_id,
						// 2 container.
						byte[] blob = sdb.isNull(0) ? null : sdb.getBlob(0);
						AddressRequest url = Backoff.wrapBytes(blob);
						Long xtreamId = sdb.isNull(1) ? null : Long.valueOf(sdb.getLong(1));
						String container = sdb.isNull(2) ? null : sdb.getText(2);
						result = new FilmSource(url, xtreamId, container);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Loads the film_detail row for the key into a FilmDetail, or null. Every text column
			// except key is nullable, and duration_s is boxed so that NULL stays null. fetched_at
			// and used_at are read directly.
			case 24: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM film_detail WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int sourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					int keyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");
					int plotIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "plot");
					int genreIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre");
					int ageIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "age");
					int directorIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "director");
					int castIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "cast");
					int durationIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "duration_s");
					int backdropIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "backdrop_url_enc");
					int fetchedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "fetched_at");
					int usedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "used_at");
					Object result = null;
					if (sdb.step()) {
						long sourceId = sdb.getLong(sourceIdx);
						String key = sdb.getText(keyIdx);
						String plot = sdb.isNull(plotIdx) ? null : sdb.getText(plotIdx);
						String genre = sdb.isNull(genreIdx) ? null : sdb.getText(genreIdx);
						String age = sdb.isNull(ageIdx) ? null : sdb.getText(ageIdx);
						String director = sdb.isNull(directorIdx) ? null : sdb.getText(directorIdx);
						String cast = sdb.isNull(castIdx) ? null : sdb.getText(castIdx);
						Integer duration = sdb.isNull(durationIdx) ? null : Integer.valueOf((int) sdb.getLong(durationIdx));
						// backdrop_url_enc goes through Backoff.wrapBytes like the other blob
						// columns.
						byte[] blob = sdb.isNull(backdropIdx) ? null : sdb.getBlob(backdropIdx);
						AddressRequest backdrop = Backoff.wrapBytes(blob);
						long fetchedAt = sdb.getLong(fetchedAtIdx);
						long usedAt = sdb.getLong(usedAtIdx);
						result = new FilmDetail(sourceId, key, plot, genre, age, director, cast, duration, backdrop, fetchedAt, usedAt);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Reads poster_url_enc from the film table; it returns null without calling wrapBytes
			// when no film matches, as in case 13.
			case 25: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT poster_url_enc FROM film WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					Object result = null;
					if (sdb.step()) {
						byte[] blob = sdb.isNull(0) ? null : sdb.getBlob(0);
						result = Backoff.wrapBytes(blob);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Reads backdrop_url_enc from film_detail, not from film. A film with no detail row
			// therefore gives null even if the film itself exists.
			case 26: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT backdrop_url_enc FROM film_detail WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					Object result = null;
					if (sdb.step()) {
						byte[] blob = sdb.isNull(0) ? null : sdb.getBlob(0);
						result = Backoff.wrapBytes(blob);
					}
					return result;
				} finally {
					sdb.close();
				}
			}
			// Lists every vod_country_mode row of one kind for the source, one entry per stored
			// row. The query has no ORDER BY, so the list follows whatever order SQLite returns.
			case 27: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM vod_country_mode WHERE source_id = ? AND kind = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int sourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					int kindIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "kind");
					int countryCodeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");
					int modeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre_mode");
					int coverageIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "coverage_permille");
					ArrayList vodCountryModes = new ArrayList();
					while (sdb.step()) {
						long sourceId = sdb.getLong(sourceIdx);
						String kindValue = sdb.getText(kindIdx);
						String countryCode = sdb.getText(countryCodeIdx);
						// genre_mode becomes a boolean through the same non-zero test used for the
						// other flags.
						boolean genreMode = (int) sdb.getLong(modeIdx) != 0;
						int coveragePermille = (int) sdb.getLong(coverageIdx);
						// VodCountryMode takes coveragePermille first, ahead of sourceId, unlike
						// the column order read above. As with CountryEntity, an int is accepted
						// where a long is declared, so a wrong order could still compile.
						vodCountryModes.add(new VodCountryMode(coveragePermille, sourceId, kindValue, countryCode, genreMode));
					}
					return vodCountryModes;
				} finally {
					sdb.close();
				}
			}
			// Loads one film of the source by its key into a Film, or returns null when there is
			// no match. The default branch uses the same column mapping for lists.
			case 28: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM film WHERE source_id = ? AND `key` = ?");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int sourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					int keyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");
					int categoryIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "category_id");
					int countryCodeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");
					int tabKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "tab_key");
					int titleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title");
					int titleWordsIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_words");
					int titleCompactIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_compact");
					int yearIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "year");
					int ratingIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "rating_x10");
					int addedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "added_at");
					int providerOrderIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "provider_order");
					int isAdultIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");
					int xtreamStreamIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_stream_id");
					int containerIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "container");
					int qualityIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "quality");
					int variantIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "variant");
					int versionKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "version_key");
					int posterIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "poster_url_enc");
					int urlIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "url_enc");
					int rowHashIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "row_hash");
					int updatedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "updated_at");
					int rawHashIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "raw_hash");
					int genreIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre");
					int genreFromIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre_from");
					int titleKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_key");
					int originCcIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "origin_cc");
					int cardKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "card_key");
					int ownTabKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_tab_key");
					int ownWeakIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_weak");
					int autoTabKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "auto_tab_key");
					Object result = null;
					if (sdb.step()) {
						long sourceId = sdb.getLong(sourceIdx);
						String key = sdb.getText(keyIdx);
						// category_id is nullable text for films, as it is for series.
						String categoryId = sdb.isNull(categoryIdIdx) ? null : sdb.getText(categoryIdIdx);
						String countryCode = sdb.getText(countryCodeIdx);
						String tabKey = sdb.getText(tabKeyIdx);
						String title = sdb.getText(titleIdx);
						String titleWords = sdb.getText(titleWordsIdx);
						String titleCompact = sdb.getText(titleCompactIdx);
						Integer year = sdb.isNull(yearIdx) ? null : Integer.valueOf((int) sdb.getLong(yearIdx));
						Integer ratingX10 = sdb.isNull(ratingIdx) ? null : Integer.valueOf((int) sdb.getLong(ratingIdx));
						Long addedAt = sdb.isNull(addedAtIdx) ? null : Long.valueOf(sdb.getLong(addedAtIdx));
						long providerOrder = sdb.getLong(providerOrderIdx);
						boolean isAdult = (int) sdb.getLong(isAdultIdx) != 0;
						Long xtreamStreamId = sdb.isNull(xtreamStreamIdIdx) ? null : Long.valueOf(sdb.getLong(xtreamStreamIdIdx));
						String container = sdb.isNull(containerIdx) ? null : sdb.getText(containerIdx);
						String quality = sdb.isNull(qualityIdx) ? null : sdb.getText(qualityIdx);
						String variant = sdb.isNull(variantIdx) ? null : sdb.getText(variantIdx);
						String versionKey = sdb.getText(versionKeyIdx);
						// poster_url_enc and url_enc each go through Backoff.wrapBytes; Film
						// stores the AddressRequest values, not the raw bytes.
						byte[] posterBlob = sdb.isNull(posterIdx) ? null : sdb.getBlob(posterIdx);
						AddressRequest poster = Backoff.wrapBytes(posterBlob);
						byte[] urlBlob = sdb.isNull(urlIdx) ? null : sdb.getBlob(urlIdx);
						AddressRequest url = Backoff.wrapBytes(urlBlob);
						long rowHash = sdb.getLong(rowHashIdx);
						long updatedAt = sdb.getLong(updatedAtIdx);
						Long rawHash = sdb.isNull(rawHashIdx) ? null : Long.valueOf(sdb.getLong(rawHashIdx));
						Integer genre = sdb.isNull(genreIdx) ? null : Integer.valueOf((int) sdb.getLong(genreIdx));
						int genreFrom = (int) sdb.getLong(genreFromIdx);
						Long titleKey = sdb.isNull(titleKeyIdx) ? null : Long.valueOf(sdb.getLong(titleKeyIdx));
						String originCc = sdb.isNull(originCcIdx) ? null : sdb.getText(originCcIdx);
						String cardKey = sdb.getText(cardKeyIdx);
						String ownTabKey = sdb.getText(ownTabKeyIdx);
						int ownWeak = (int) sdb.getLong(ownWeakIdx);
						String autoTabKey = sdb.isNull(autoTabKeyIdx) ? null : sdb.getText(autoTabKeyIdx);
						// Film takes 31 values, from sourceId through autoTabKey. The default
						// branch repeats this exact order, so any change to the constructor must
						// be made in both places.
						result = new Film(sourceId, key, categoryId, countryCode, tabKey, title, titleWords, titleCompact, year, ratingX10, addedAt, providerOrder, isAdult, xtreamStreamId, container, quality, variant, versionKey, poster, url, rowHash, updatedAt, rawHash, genre, genreFrom, titleKey, originCc, cardKey, ownTabKey, ownWeak, autoTabKey);
					}

					return result;
				} finally {
					sdb.close();

				}
			}
			// Handles every queryKind not matched above, including 29 to 127 and all negative
			// bytes. It lists every film of the source whose version_key equals key, ordered by
			// provider_order and then key. It is the film counterpart of case 17.
			default: {
				SQLiteConnection db = (SQLiteConnection) t;
				long _sourceId = sourceId;
				String _key = key;
				db.getClass();
				SQLiteStatement sdb = db.prepare("SELECT * FROM film WHERE source_id = ? AND version_key = ? ORDER BY provider_order ASC, `key` ASC");
				try {
					sdb.bindLong(1, _sourceId);
					sdb.bindText(2, _key);
					int sourceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "source_id");
					int keyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "key");
					int categoryIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "category_id");
					int countryCodeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "country_code");
					int tabKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "tab_key");
					int titleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title");
					int titleWordsIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_words");
					int titleCompactIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_compact");
					int yearIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "year");
					int ratingIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "rating_x10");
					int addedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "added_at");
					int providerOrderIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "provider_order");
					int isAdultIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "is_adult");
					int xtreamStreamIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "xtream_stream_id");
					int containerIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "container");
					int qualityIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "quality");
					int variantIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "variant");
					int versionKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "version_key");
					int posterIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "poster_url_enc");
					int urlIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "url_enc");
					int rowHashIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "row_hash");
					int updatedAtIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "updated_at");
					int rawHashIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "raw_hash");
					int genreIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre");
					int genreFromIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "genre_from");
					int titleKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "title_key");
					int originCcIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "origin_cc");
					int cardKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "card_key");
					int ownTabKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_tab_key");
					int ownWeakIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "own_weak");
					int autoTabKeyIdx = SQLiteStatementUtil.getColumnIndexOrThrow(sdb, "auto_tab_key");
					// A new list is built on each call and returned even when empty, so callers
					// never receive null from this branch.
					ArrayList films = new ArrayList();
					while (sdb.step()) {
						long sourceId = sdb.getLong(sourceIdx);
						String key = sdb.getText(keyIdx);
						String categoryId = sdb.isNull(categoryIdIdx) ? null : sdb.getText(categoryIdIdx);
						String countryCode = sdb.getText(countryCodeIdx);
						String tabKey = sdb.getText(tabKeyIdx);
						String title = sdb.getText(titleIdx);
						String titleWords = sdb.getText(titleWordsIdx);
						String titleCompact = sdb.getText(titleCompactIdx);
						Integer year = sdb.isNull(yearIdx) ? null : Integer.valueOf((int) sdb.getLong(yearIdx));
						Integer ratingX10 = sdb.isNull(ratingIdx) ? null : Integer.valueOf((int) sdb.getLong(ratingIdx));
						Long addedAt = sdb.isNull(addedAtIdx) ? null : Long.valueOf(sdb.getLong(addedAtIdx));
						long providerOrder = sdb.getLong(providerOrderIdx);
						boolean isAdult = (int) sdb.getLong(isAdultIdx) != 0;
						Long xtreamStreamId = sdb.isNull(xtreamStreamIdIdx) ? null : Long.valueOf(sdb.getLong(xtreamStreamIdIdx));
						String container = sdb.isNull(containerIdx) ? null : sdb.getText(containerIdx);
						String quality = sdb.isNull(qualityIdx) ? null : sdb.getText(qualityIdx);
						String variant = sdb.isNull(variantIdx) ? null : sdb.getText(variantIdx);
						String versionKey = sdb.getText(versionKeyIdx);
						byte[] posterBlob = sdb.isNull(posterIdx) ? null : sdb.getBlob(posterIdx);
						AddressRequest poster = Backoff.wrapBytes(posterBlob);
						byte[] urlBlob = sdb.isNull(urlIdx) ? null : sdb.getBlob(urlIdx);
						AddressRequest url = Backoff.wrapBytes(urlBlob);
						long rowHash = sdb.getLong(rowHashIdx);
						long updatedAt = sdb.getLong(updatedAtIdx);
						Long rawHash = sdb.isNull(rawHashIdx) ? null : Long.valueOf(sdb.getLong(rawHashIdx));
						Integer genre = sdb.isNull(genreIdx) ? null : Integer.valueOf((int) sdb.getLong(genreIdx));
						int genreFrom = (int) sdb.getLong(genreFromIdx);
						Long titleKey = sdb.isNull(titleKeyIdx) ? null : Long.valueOf(sdb.getLong(titleKeyIdx));
						String originCc = sdb.isNull(originCcIdx) ? null : sdb.getText(originCcIdx);
						String cardKey = sdb.getText(cardKeyIdx);
						String ownTabKey = sdb.getText(ownTabKeyIdx);
						int ownWeak = (int) sdb.getLong(ownWeakIdx);
						String autoTabKey = sdb.isNull(autoTabKeyIdx) ? null : sdb.getText(autoTabKeyIdx);
						// Each row becomes a Film with the same 31-argument order as in case 28.
						films.add(new Film(sourceId, key, categoryId, countryCode, tabKey, title, titleWords, titleCompact, year, ratingX10, addedAt, providerOrder, isAdult, xtreamStreamId, container, quality, variant, versionKey, poster, url, rowHash, updatedAt, rawHash, genre, genreFrom, titleKey, originCc, cardKey, ownTabKey, ownWeak, autoTabKey));
					}
					return films;
				} finally {
					sdb.close();
				}
			}
		}
	}
}
