/*
 * A single function object whose behaviour is fixed by kind at construction: small value
 * transforms, semantics builder updates, a corruption fallback and queries on the source table. On
 * each call invoke switches on kind and casts the argument to the type that case expects, failing
 * with ClassCastException or NullPointerException otherwise. Any throwable, including checked
 * exceptions from database calls, leaves unchanged through sneakyThrow. Each database case closes
 * its statement in a finally block, whether the read succeeds or throws.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import io.ktor.server.application.ApplicationCall;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.reflect.KProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maps a value in the way selected by {@link #kind}.
 */
public final class SwitchingMapper implements Invokable {
    /**
     * Fixed per instance. Values with no case, such as 0, 1 or 20 to 22, reach the default branch,
     * which expects a Long.
     */
    public final byte kind;

    /**
     * Any byte is accepted here; an unmatched value selects the default branch.
     */
    public SwitchingMapper(byte kind) {
        this.kind = kind;
    }

    /**
     * The DaoHolder argument is ignored, so the instance always runs case 28 and reads every
     * source row.
     */
    public SwitchingMapper(DaoHolder wr) {
        this((byte) 28);
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 2: {
                    String name = (String) o;
                    // Only null-checks the name. Nothing is cached, so two calls with the same
                    // name give two separate counters, each starting at 0.
                    name.getClass();
                    return new AtomicLong(0L);
                }
                case 3:
                    // 0 maps to 1 and every other value maps to 0; for example, 5 gives 0. A null
                    // fails when unboxed.
                    return ((Integer) o).intValue() == 0 ? Integer.valueOf(1) : Integer.valueOf(0);
                case 4: {
                    Integer i = (Integer) o;
                    // Unboxing only forces a NullPointerException for null. The same Integer
                    // object is returned.
                    i.intValue();
                    return i;
                }
                case 5: {
                    CacheRequest p = (CacheRequest) o;
                    p.getClass();
                    // The input is only null-checked. The result is a new request built from fixed
                    // values, not from the input.
                    return new CacheRequest(null, null, null, false, 30);
                }
                case 6: {
                    CacheRequest s = (CacheRequest) o;
                    s.getClass();
                    CacheRequestKey v = s.key;
                    // True only when the key exists and isStale is set. A missing key gives false.
                    return !(v == null || !v.isStale);
                }
                case 7: {
                    ResponseWrapper d = (ResponseWrapper) o;
                    d.getClass();
                    // Returns the wrapped value as is, which may be null.
                    return d.value;
                }
                // Closes the channel with an IOException as its cause, then returns the unit
                // value.
                case 8:
                    ((ByteReadChannel) o).cancel(new IOException("Response was not delivered"));
                    return UnitValue.INSTANCE;
                case 9: {
                    // Cases 9 to 17 each change the builder through BuilderHelper and return the
                    // unit value. Case 9 initializes, 10 applies level 0, 11 to 13 reset, and 15
                    // and 16 apply level 2.
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.initialize(builder);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.applyLevel(builder, 0.0f);
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.reset(builder);
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.reset(builder);
                    return UnitValue.INSTANCE;
                }
                case 13: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.reset(builder);
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    KProperty[] attributes = BuilderHelper.attributes;
                    // Marks the node as a heading through the Compose semantics key, then applies
                    // level 1.
                    builder.set(SemanticsProperties.INSTANCE.getHeading(), UnitValue.INSTANCE);
                    BuilderHelper.applyLevel(builder, 1.0f);
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.applyLevel(builder, 2.0f);
                    return UnitValue.INSTANCE;
                }
                case 16: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    BuilderHelper.applyLevel(builder, 2.0f);
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    Builder2 builder = (Builder2) o;
                    builder.getClass();
                    // Initialization runs first and level 3 is applied after it.
                    BuilderHelper.initialize(builder);
                    BuilderHelper.applyLevel(builder, 3.0f);
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    ApplicationCall receiverBase = (ApplicationCall) o;
                    receiverBase.getClass();
                    // Returns a boxed 0 for any non-null call, whatever the call holds.
                    return 0;
                }
                case 19: {
                    Long epoch = (Long) o;
                    epoch.getClass();
                    // The first commit read a static here only to run its class's initializer.
                    // Returns "?" for any non-null epoch.
                    return "?";
                }
                case 23: {
                    CorruptionException store = (CorruptionException) o;
                    store.getClass();
                    // Logs a warning and returns the value from emptyDefaults in place of the
                    // store contents. The exception is not rethrown.
                    Log.w("NorveRio/Update", "update store corrupt; reset to empty defaults");
                    return ObjectsUtil.emptyDefaults();
                }
                case 24: {
                    Database2 db2 = (Database2) o;
                    db2.getClass();
                    // MAX over an empty table yields one row holding NULL, so an empty table gives
                    // null, not 0.
                    DbStatement statement = db2.query("SELECT MAX(id) FROM source");
                    try {
                        Long value;
                        if (!statement.moveToNext() || statement.isNull(0)) {
                            value = null;
                        } else {
                            value = statement.getLong(0);
                        }
                        return value;
                    } finally {
                        // The statement is closed on every exit, including when getLong throws.
                        statement.close();
                    }
                }
                case 25: {
                    Database2 db2 = (Database2) o;
                    db2.getClass();
                    // Picks the key from the row with the lowest id among rows that have a key. If
                    // no row has one, the result is null.
                    DbStatement statement = db2.query("SELECT catalogue_key_enc FROM source WHERE catalogue_key_enc IS NOT NULL ORDER BY id ASC LIMIT 1");
                    try {
                        byte[] value;
                        // The WHERE clause already excludes NULL keys, so this returns null only
                        // when no row matched.
                        if (!statement.moveToNext() || statement.isNull(0)) {
                            value = null;
                        } else {
                            value = statement.getBlob(0);
                        }
                        return value;
                    } finally {
                        statement.close();
                    }
                }
                case 26: {
                    Database2 db2 = (Database2) o;
                    db2.getClass();
                    // Lowest id, or null when the table is empty.
                    DbStatement statement = db2.query("SELECT id FROM source ORDER BY id ASC LIMIT 1");
                    try {
                        Long value;
                        if (!statement.moveToNext() || statement.isNull(0)) {
                            value = null;
                        } else {
                            value = statement.getLong(0);
                        }
                        return value;
                    } finally {
                        statement.close();
                    }
                }
                case 27: {
                    Database2 db2 = (Database2) o;
                    db2.getClass();
                    // For each row, takes the first non-null of last_active_at, last_refresh_at
                    // and 0. The outer COALESCE turns an empty table's NULL into 0. For example,
                    // rows (null, 500) and (700, 900) give 500 and 700, so the result is 700.
                    DbStatement statement = db2.query("SELECT COALESCE(MAX(COALESCE(last_active_at, last_refresh_at, 0)), 0) FROM source");
                    try {
                        // An aggregate with no GROUP BY returns exactly one row, so the 0L
                        // fallback applies only if no row is reported.
                        return statement.moveToNext() ? statement.getLong(0) : 0L;
                    } finally {
                        statement.close();
                    }
                }
                case 28: {
                    Database2 db2 = (Database2) o;
                    db2.getClass();
                    DbStatement statement = db2.query("SELECT * FROM source ORDER BY id ASC");
                    try {
                        // Columns are looked up by name, so the column order of SELECT * does not
                        // matter. A missing column throws before any row is read.
                        int idColumn = CommonUtils2.getColumnIndexOrThrow(statement, "id");
                        int typeColumn = CommonUtils2.getColumnIndexOrThrow(statement, "type");
                        int serverColumn = CommonUtils2.getColumnIndexOrThrow(statement, "server");
                        int usernameColumn = CommonUtils2.getColumnIndexOrThrow(statement, "username_enc");
                        int passwordColumn = CommonUtils2.getColumnIndexOrThrow(statement, "password_enc");
                        int playlistColumn = CommonUtils2.getColumnIndexOrThrow(statement, "playlist_url_enc");
                        int epgColumn = CommonUtils2.getColumnIndexOrThrow(statement, "epg_url_enc");
                        int maxConnectionsColumn = CommonUtils2.getColumnIndexOrThrow(statement, "max_connections");
                        int formatsColumn = CommonUtils2.getColumnIndexOrThrow(statement, "allowed_formats");
                        int lastRefreshColumn = CommonUtils2.getColumnIndexOrThrow(statement, "last_refresh_at");
                        int catalogueKeyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "catalogue_key_enc");
                        int hasGuideColumn = CommonUtils2.getColumnIndexOrThrow(statement, "has_guide");
                        int headerGuideUrlsColumn = CommonUtils2.getColumnIndexOrThrow(statement, "header_guide_urls_enc");
                        int shrinkHeldColumn = CommonUtils2.getColumnIndexOrThrow(statement, "shrink_held_since");
                        int guideAttemptColumn = CommonUtils2.getColumnIndexOrThrow(statement, "guide_last_attempt_at");
                        int guideVersionColumn = CommonUtils2.getColumnIndexOrThrow(statement, "guide_match_version");
                        int guideEarlyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "guide_last_attempt_early");
                        int guideStopBeforeColumn = CommonUtils2.getColumnIndexOrThrow(statement, "guide_median_stop_before");
                        int fpColumn = CommonUtils2.getColumnIndexOrThrow(statement, "fp");
                        int providerTzColumn = CommonUtils2.getColumnIndexOrThrow(statement, "provider_tz");
                        int filmShrinkColumn = CommonUtils2.getColumnIndexOrThrow(statement, "film_shrink_held_since");
                        int seriesShrinkColumn = CommonUtils2.getColumnIndexOrThrow(statement, "series_shrink_held_since");
                        int linkResultsColumn = CommonUtils2.getColumnIndexOrThrow(statement, "guide_link_results");
                        int userAgentColumn = CommonUtils2.getColumnIndexOrThrow(statement, "user_agent_enc");
                        int epgOffsetColumn = CommonUtils2.getColumnIndexOrThrow(statement, "manual_epg_offset_minutes");
                        int lastActiveColumn = CommonUtils2.getColumnIndexOrThrow(statement, "last_active_at");
                        int liveCompleteColumn = CommonUtils2.getColumnIndexOrThrow(statement, "live_complete");
                        int expiresColumn = CommonUtils2.getColumnIndexOrThrow(statement, "expires_at");
                        ArrayList results = new ArrayList<>();
                        // Builds one SourceRecord per row. An empty table gives an empty list.
                        while (statement.moveToNext()) {
                            // Nullable columns are checked with isNull first. type, has_guide and
                            // live_complete are read directly, with no null check.
                            Long id = statement.isNull(idColumn) ? null : statement.getLong(idColumn);
                            String type = statement.getString(typeColumn);
                            String server = statement.isNull(serverColumn) ? null : statement.getString(serverColumn);
                            byte[] username = statement.isNull(usernameColumn) ? null : statement.getBlob(usernameColumn);
                            byte[] password = statement.isNull(passwordColumn) ? null : statement.getBlob(passwordColumn);
                            byte[] playlist = statement.isNull(playlistColumn) ? null : statement.getBlob(playlistColumn);
                            byte[] epg = statement.isNull(epgColumn) ? null : statement.getBlob(epgColumn);
                            // The cast keeps only the low 32 bits, so a stored value outside the
                            // int range changes. manual_epg_offset_minutes and live_complete are
                            // narrowed the same way.
                            Integer maxConn = statement.isNull(maxConnectionsColumn) ? null : (int) statement.getLong(maxConnectionsColumn);
                            String formats = statement.isNull(formatsColumn) ? null : statement.getString(formatsColumn);
                            Long lastRefresh = statement.isNull(lastRefreshColumn) ? null : statement.getLong(lastRefreshColumn);
                            // Columns not carried by the entry are still read.
                            if (!statement.isNull(catalogueKeyColumn)) {
                                statement.getBlob(catalogueKeyColumn);
                            }
                            statement.getLong(hasGuideColumn);
                            Backoff.wrapBytes(statement.isNull(headerGuideUrlsColumn) ? null : statement.getBlob(headerGuideUrlsColumn));
                            if (!statement.isNull(shrinkHeldColumn)) {
                                statement.getLong(shrinkHeldColumn);
                            }
                            if (!statement.isNull(guideAttemptColumn)) {
                                statement.getLong(guideAttemptColumn);
                            }
                            if (!statement.isNull(guideVersionColumn)) {
                                statement.getLong(guideVersionColumn);
                            }
                            if (!statement.isNull(guideEarlyColumn)) {
                                statement.getLong(guideEarlyColumn);
                            }
                            if (!statement.isNull(guideStopBeforeColumn)) {
                                statement.getLong(guideStopBeforeColumn);
                            }
                            byte[] fp = statement.isNull(fpColumn) ? null : statement.getBlob(fpColumn);
                            String provTz = statement.isNull(providerTzColumn) ? null : statement.getString(providerTzColumn);
                            if (!statement.isNull(filmShrinkColumn)) {
                                statement.getLong(filmShrinkColumn);
                            }
                            Long serHeldSince = statement.isNull(seriesShrinkColumn) ? null : statement.getLong(seriesShrinkColumn);
                            String linkResults = statement.isNull(linkResultsColumn) ? null : statement.getString(linkResultsColumn);
                            byte[] userAgentEnc = statement.isNull(userAgentColumn) ? null : statement.getBlob(userAgentColumn);
                            Integer offsetMinutes = statement.isNull(epgOffsetColumn) ? null : (int) statement.getLong(epgOffsetColumn);
                            Long lastActive = statement.isNull(lastActiveColumn) ? null : statement.getLong(lastActiveColumn);
                            int liveComplete = (int) statement.getLong(liveCompleteColumn);
                            Long expiry = statement.isNull(expiresColumn) ? null : statement.getLong(expiresColumn);
                            // Arguments are positional and must follow the SourceRecord constructor
                            // order. Rows arrive in ascending id.
                            results.add(new SourceRecord(id, type, server, username, password, playlist,
                                    epg, maxConn, formats, lastRefresh,
                                    fp, provTz, serHeldSince,
                                    linkResults, userAgentEnc,
                                    offsetMinutes, lastActive,
                                    liveComplete,
                                    expiry));
                        }
                        // A new ArrayList built on this call is returned to the caller.
                        return results;
                    } finally {
                        statement.close();
                    }
                }
                // Needs a non-null Long, which is otherwise unused, and returns the unit value.
                default: {
                    ((Long) o).getClass();
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T does nothing at run time and checked exceptions
        // pass through. The method never returns; the throw at its call site only gives invoke a
        // path that ends.
        throw (T) thrown;
    }
}
