/*
 * Holds the whole database schema as SQL text and runs it through the superclass callbacks.
 * onFinish runs every CREATE TABLE and then every CREATE INDEX, and onError drops the tables in
 * reverse order. onSeek turns on foreign keys and starts the invalidation tracker each time the
 * database opens, and onQuery checks that each table has the columns its definition names.
 * CREATE_TABLES and TABLE_NAMES are parallel arrays that must keep the same length and order,
 * because onQuery pairs them by index and onError relies on their parent-first order. The
 * RoomDatabase given at construction is used only by onSeek.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The schema of the app's database at version 20: creates, drops and checks every table and
 * index, and turns on foreign keys and the invalidation tracker when the database opens.
 */
public final class DatabaseOpenDelegate extends NopDelegate {
    /**
     * Schema version passed to the superclass constructor along with IDENTITY_HASH.
     */
    public static final int VERSION = 20;
    /**
     * Passed twice to the superclass constructor, once for each hash argument it takes. It is a
     * fixed string and is not computed from the arrays at run time, so editing the SQL here leaves
     * it unchanged.
     */
    public static final String IDENTITY_HASH = "0ade88d4910ee1790d9e82a2e96d7761";

    /** Table definitions, parents before the tables whose foreign keys point at them. */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `source` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `server` TEXT, `username_enc` BLOB, `password_enc` BLOB, `playlist_url_enc` BLOB, `epg_url_enc` BLOB, `max_connections` INTEGER, `allowed_formats` TEXT, `last_refresh_at` INTEGER, `catalogue_key_enc` BLOB, `has_guide` INTEGER NOT NULL DEFAULT 1, `header_guide_urls_enc` BLOB, `shrink_held_since` INTEGER, `guide_last_attempt_at` INTEGER, `guide_match_version` INTEGER, `guide_last_attempt_early` INTEGER, `guide_median_stop_before` INTEGER, `fp` BLOB, `provider_tz` TEXT, `film_shrink_held_since` INTEGER, `series_shrink_held_since` INTEGER, `guide_link_results` TEXT, `user_agent_enc` BLOB, `manual_epg_offset_minutes` INTEGER, `last_active_at` INTEGER, `live_complete` INTEGER NOT NULL DEFAULT 0, `expires_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `country` (`source_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `is_region` INTEGER NOT NULL DEFAULT 0, `channel_count` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `code`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER, `source_id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `canonical` TEXT, `name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`source_id`, `country_code`) REFERENCES `country`(`source_id`, `code`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `channel` (`source_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `country_code` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `provider_order` INTEGER NOT NULL, `epg_id` TEXT, `is_adult` INTEGER NOT NULL DEFAULT 0, `xtream_stream_id` INTEGER, `name_words` TEXT NOT NULL DEFAULT '', `name_compact` TEXT NOT NULL DEFAULT '', `tvg_shift` REAL, `uhd_demoted` INTEGER NOT NULL DEFAULT 0, `event_title` TEXT, `event_start_utc` INTEGER, `event_status` INTEGER NOT NULL DEFAULT 0, `auto_category` TEXT, PRIMARY KEY(`source_id`, `key`), FOREIGN KEY(`source_id`, `country_code`) REFERENCES `country`(`source_id`, `code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`source_id`, `category_id`) REFERENCES `category`(`source_id`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `stream` (`id` INTEGER, `source_id` INTEGER NOT NULL, `channel_key` TEXT NOT NULL, `rank` INTEGER NOT NULL, `quality` TEXT, `url_enc` BLOB, `user_agent` TEXT, `referrer_enc` BLOB, `xtream_stream_id` INTEGER, `hevc` INTEGER NOT NULL DEFAULT 0, `restricted` INTEGER NOT NULL DEFAULT 0, `catchup_mode` TEXT, `catchup_days` INTEGER NOT NULL DEFAULT 0, `catchup_source_enc` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`source_id`, `channel_key`) REFERENCES `channel`(`source_id`, `key`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `programme` (`source_id` INTEGER NOT NULL, `channel_key` TEXT NOT NULL, `start_utc` INTEGER NOT NULL, `stop_utc` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`source_id`, `channel_key`, `start_utc`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `watch_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_key` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `source_fp` BLOB NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `channel_stat` (`channel_key` TEXT NOT NULL, `score` REAL NOT NULL, `last_watched` INTEGER, `source_fp` BLOB NOT NULL, PRIMARY KEY(`source_fp`, `channel_key`))",
            "CREATE TABLE IF NOT EXISTS `favourite_pin` (`channel_key` TEXT NOT NULL, `pinned_at` INTEGER NOT NULL, `source_fp` BLOB NOT NULL, PRIMARY KEY(`source_fp`, `channel_key`))",
            "CREATE TABLE IF NOT EXISTS `favourite_block` (`channel_key` TEXT NOT NULL, `source_fp` BLOB NOT NULL, PRIMARY KEY(`source_fp`, `channel_key`))",
            "CREATE TABLE IF NOT EXISTS `hidden` (`kind` TEXT NOT NULL, `key` TEXT NOT NULL, `source_fp` BLOB NOT NULL, PRIMARY KEY(`source_fp`, `kind`, `key`))",
            "CREATE TABLE IF NOT EXISTS `play_memory` (`source_id` INTEGER NOT NULL, `channel_key` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `engine` TEXT NOT NULL, `format` TEXT, `worked_at` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `channel_key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `channel_override` (`channel_key` TEXT NOT NULL, `country_code` TEXT NOT NULL, `category_name` TEXT NOT NULL, `moved_at` INTEGER NOT NULL, `orig_country_code` TEXT NOT NULL, `orig_category_name` TEXT NOT NULL, `orig_canonical` TEXT, `source_fp` BLOB NOT NULL, PRIMARY KEY(`source_fp`, `channel_key`))",
            "CREATE TABLE IF NOT EXISTS `live_track_pick` (`source_fp` BLOB NOT NULL, `channel_key` TEXT NOT NULL, `audio_tag` TEXT, `audio_channels` INTEGER NOT NULL, `subtitle_tag` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `channel_key`))",
            "CREATE TABLE IF NOT EXISTS `vod_category` (`source_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `provider_id` TEXT NOT NULL, `name` TEXT NOT NULL, `country_code` TEXT NOT NULL, `tab_key` TEXT, `is_adult` INTEGER NOT NULL DEFAULT 0, `quality_only` INTEGER NOT NULL DEFAULT 0, `sort_order` INTEGER NOT NULL, `list_kind` TEXT, `list_key` TEXT, PRIMARY KEY(`source_id`, `kind`, `provider_id`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `film` (`source_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `category_id` TEXT, `country_code` TEXT NOT NULL, `tab_key` TEXT NOT NULL, `title` TEXT NOT NULL, `title_words` TEXT NOT NULL, `title_compact` TEXT NOT NULL, `year` INTEGER, `rating_x10` INTEGER, `added_at` INTEGER, `provider_order` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL DEFAULT 0, `xtream_stream_id` INTEGER, `container` TEXT, `quality` TEXT, `variant` TEXT, `version_key` TEXT NOT NULL, `poster_url_enc` BLOB, `url_enc` BLOB, `row_hash` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `raw_hash` INTEGER, `genre` INTEGER, `genre_from` INTEGER NOT NULL DEFAULT 0, `title_key` INTEGER, `origin_cc` TEXT, `card_key` TEXT NOT NULL DEFAULT '', `own_tab_key` TEXT NOT NULL DEFAULT '', `own_weak` INTEGER NOT NULL DEFAULT 0, `auto_tab_key` TEXT, PRIMARY KEY(`source_id`, `key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `film_detail` (`source_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `plot` TEXT, `genre` TEXT, `age` TEXT, `director` TEXT, `cast` TEXT, `duration_s` INTEGER, `backdrop_url_enc` BLOB, `fetched_at` INTEGER NOT NULL, `used_at` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `series` (`source_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `category_id` TEXT, `country_code` TEXT NOT NULL, `tab_key` TEXT NOT NULL, `title` TEXT NOT NULL, `title_words` TEXT NOT NULL, `title_compact` TEXT NOT NULL, `year` INTEGER, `rating_x10` INTEGER, `modified_at` INTEGER, `provider_order` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL DEFAULT 0, `xtream_series_id` INTEGER, `quality` TEXT, `variant` TEXT, `version_key` TEXT NOT NULL, `plot` TEXT, `cover_url_enc` BLOB, `backdrop_url_enc` BLOB, `director` TEXT, `cast` TEXT, `row_hash` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `raw_hash` INTEGER, `genre` INTEGER, `genre_from` INTEGER NOT NULL DEFAULT 0, `title_key` INTEGER, `origin_cc` TEXT, `card_key` TEXT NOT NULL DEFAULT '', `own_tab_key` TEXT NOT NULL DEFAULT '', `own_weak` INTEGER NOT NULL DEFAULT 0, `auto_tab_key` TEXT, PRIMARY KEY(`source_id`, `key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `episode` (`source_id` INTEGER NOT NULL, `series_key` TEXT NOT NULL, `key` TEXT NOT NULL, `season` INTEGER NOT NULL, `number` INTEGER NOT NULL, `title` TEXT, `duration_s` INTEGER, `container` TEXT, `xtream_episode_id` INTEGER, `url_enc` BLOB, `still_url_enc` BLOB, `row_hash` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `series_key`, `key`), FOREIGN KEY(`source_id`, `series_key`) REFERENCES `series`(`source_id`, `key`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `series_detail` (`source_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `fetched_at` INTEGER NOT NULL, `modified_at_fetch` INTEGER, `age` TEXT, `used_at` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `key`), FOREIGN KEY(`source_id`, `key`) REFERENCES `series`(`source_id`, `key`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `play_position` (`source_fp` BLOB NOT NULL, `kind` TEXT NOT NULL, `key` TEXT NOT NULL, `series_key` TEXT, `season` INTEGER, `number` INTEGER, `position_ms` INTEGER NOT NULL, `duration_ms` INTEGER, `finished` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `kind`, `key`))",
            "CREATE TABLE IF NOT EXISTS `vod_hidden` (`source_fp` BLOB NOT NULL, `kind` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`source_fp`, `kind`, `key`))",
            "CREATE TABLE IF NOT EXISTS `vod_track_pick` (`source_fp` BLOB NOT NULL, `kind` TEXT NOT NULL, `key` TEXT NOT NULL, `audio_tag` TEXT, `subtitle_tag` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `kind`, `key`))",
            "CREATE TABLE IF NOT EXISTS `vod_enrich` (`source_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `title_key` INTEGER NOT NULL, `state` INTEGER NOT NULL, `genre` INTEGER, `genre_text_id` INTEGER, `origin_cc` TEXT, `year` INTEGER, `has_tmdb` INTEGER NOT NULL DEFAULT 0, `checked_day` INTEGER NOT NULL, `attempts` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`source_id`, `kind`, `title_key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `vod_genre_text` (`source_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`source_id`, `id`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `vod_fill` (`source_id` INTEGER NOT NULL, `day` INTEGER NOT NULL DEFAULT 0, `day_count` INTEGER NOT NULL DEFAULT 0, `backoff_step` INTEGER NOT NULL DEFAULT 0, `backoff_until` INTEGER, `block_reason` INTEGER NOT NULL DEFAULT 0, `blocked_until` INTEGER, `probe_result` INTEGER, `probe_day` INTEGER, `countries_done` TEXT, PRIMARY KEY(`source_id`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `vod_country_mode` (`source_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `country_code` TEXT NOT NULL, `genre_mode` INTEGER NOT NULL, `coverage_permille` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `kind`, `country_code`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `vod_override` (`source_fp` BLOB NOT NULL, `kind` TEXT NOT NULL, `key` TEXT NOT NULL, `tab_key` TEXT NOT NULL, `orig_tab_key` TEXT NOT NULL, `moved_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `kind`, `key`))",
            "CREATE TABLE IF NOT EXISTS `user_category` (`source_fp` BLOB NOT NULL, `section` TEXT NOT NULL, `id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `section`, `id`))",
            "CREATE TABLE IF NOT EXISTS `user_move` (`source_fp` BLOB NOT NULL, `section` TEXT NOT NULL, `country_code` TEXT NOT NULL, `subject_key` TEXT NOT NULL, `target_key` TEXT NOT NULL, `subject_canonical` TEXT, `moved_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `section`, `country_code`, `subject_key`))",
            "CREATE TABLE IF NOT EXISTS `series_sync_log` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `series_sync_log_entry` (`log_id` INTEGER NOT NULL, FOREIGN KEY(`log_id`) REFERENCES `series_sync_log`(`id`))"
    };

    /**
     * Run by onFinish only after all tables exist. The unique index on category (source_id, id)
     * gives channel's foreign key to category(source_id, id) the unique parent key SQLite
     * requires, because category's primary key is id alone. The other two unique indexes, on
     * category names per country and on vod_genre_text text, enforce uniqueness. The rest are
     * plain lookup indexes that lead with source_id or source_fp, apart from programme's index on
     * stop_utc alone.
     */
    public static final String[] CREATE_INDEXES = {
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_source_id_id` ON `category` (`source_id`, `id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_source_id_country_code_name` ON `category` (`source_id`, `country_code`, `name`)",
            "CREATE INDEX IF NOT EXISTS `channel_browse` ON `channel` (`source_id`, `country_code`, `category_id`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `index_channel_source_id_category_id` ON `channel` (`source_id`, `category_id`)",
            "CREATE INDEX IF NOT EXISTS `stream_channel` ON `stream` (`source_id`, `channel_key`)",
            "CREATE INDEX IF NOT EXISTS `programme_now` ON `programme` (`source_id`, `channel_key`, `stop_utc`)",
            "CREATE INDEX IF NOT EXISTS `index_programme_stop_utc` ON `programme` (`stop_utc`)",
            "CREATE INDEX IF NOT EXISTS `film_browse` ON `film` (`source_id`, `country_code`, `tab_key`, `card_key`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `series_browse` ON `series` (`source_id`, `country_code`, `tab_key`, `card_key`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `index_film_source_id_title_key` ON `film` (`source_id`, `title_key`)",
            "CREATE INDEX IF NOT EXISTS `index_series_source_id_title_key` ON `series` (`source_id`, `title_key`)",
            "CREATE INDEX IF NOT EXISTS `film_category` ON `film` (`source_id`, `country_code`, `category_id`, `is_adult`, `card_key`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `series_category` ON `series` (`source_id`, `country_code`, `category_id`, `is_adult`, `card_key`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `film_adult` ON `film` (`source_id`, `is_adult`, `version_key`, `country_code`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `series_adult` ON `series` (`source_id`, `is_adult`, `version_key`, `country_code`, `provider_order`)",
            "CREATE INDEX IF NOT EXISTS `vod_enrich_state` ON `vod_enrich` (`source_id`, `kind`, `state`, `checked_day`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vod_genre_text_source_id_text` ON `vod_genre_text` (`source_id`, `text`)",
            "CREATE INDEX IF NOT EXISTS `index_user_category_scope` ON `user_category` (`source_fp`, `section`, `country_code`, `created_at`, `id`)"
    };

    /**
     * Lists the same 32 tables in the same order as CREATE_TABLES. onQuery reads CREATE_TABLES[i]
     * as the definition of TABLE_NAMES[i], so adding, removing or reordering a table needs the
     * same change in both arrays. onError walks this array backwards so that referencing tables
     * are dropped before the tables they reference.
     */
    public static final String[] TABLE_NAMES = {"source", "country", "category", "channel", "stream", "programme", "watch_event", "channel_stat", "favourite_pin", "favourite_block", "hidden", "play_memory", "channel_override", "live_track_pick", "vod_category", "film", "film_detail", "series", "episode", "series_detail", "play_position", "vod_hidden", "vod_track_pick", "vod_enrich", "vod_genre_text", "vod_fill", "vod_country_mode", "vod_override", "user_category", "user_move", "series_sync_log", "series_sync_log_entry"};

    /**
     * Finds column definitions inside a CREATE TABLE string: a backticked word, one space, then a
     * type name. Names inside PRIMARY KEY, FOREIGN KEY and REFERENCES lists are followed by a
     * comma or parenthesis instead, so they never match. For example, `has_guide` INTEGER NOT NULL
     * DEFAULT 1 yields has_guide, while PRIMARY KEY(`source_id`, `code`) yields nothing. A column
     * declared with any type word other than these four is not picked up.
     */
    private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (INTEGER|TEXT|BLOB|REAL)");

    /**
     * The RoomDatabase this delegate belongs to; in this class only onSeek uses it.
     */
    public final RoomDatabase database;

    /**
     * Keeps the database so that onSeek can start its invalidation tracker once a connection is
     * open.
     */
    public DatabaseOpenDelegate(RoomDatabase database) {
        super(VERSION, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    /** Runs when the database is first created; the tables already exist by then. */
    @Override
    public void onPlay(Database2 connection) {
    }

    /** Runs before the migrations. */
    @Override
    public void onPause(Database2 connection) {
        // Uses Room's helper to drop the triggers that keep FTS tables in sync; this happens
        // before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /** Runs after the migrations. */
    @Override
    public void onStop(Database2 connection) {
    }

    /** Runs each time the database opens. */
    @Override
    public void onSeek(Database2 connection) {
        // SQLite starts each connection with foreign key enforcement off, so it is turned on at
        // every open. Without it none of the ON DELETE CASCADE clauses act, and deleting a source
        // row would leave its countries, categories, channels, films and other dependent rows
        // behind.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        database.initInvalidationTracker(connection);
    }

    /** Creates every table and index. */
    @Override
    public void onFinish(Database2 connection) {
        // Tables go first because every index names a table that must already exist. IF NOT EXISTS
        // in each statement means that rerunning this on a database that already has some of these
        // objects leaves those objects as they are.
        for (String sql : CREATE_TABLES) {
            SQLite.execSQL(connection, sql);
        }
        for (String sql : CREATE_INDEXES) {
            SQLite.execSQL(connection, sql);
        }
    }

    /** Drops every table, children first. */
    @Override
    public void onError(Database2 connection) {
        // Goes from the last name to the first, so series_sync_log_entry is dropped before
        // series_sync_log, and source, which every source_id reference points at, is dropped last.
        // With foreign keys on, SQLite empties a table before dropping it and checks the foreign
        // keys involved. Dropping a parent while a child without a cascade still holds rows could
        // therefore fail, and this order avoids that.
        for (int i = TABLE_NAMES.length - 1; i >= 0; i--) {
            // IF EXISTS lets this run on a database where some tables are absent, such as one that
            // was only partly created.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + TABLE_NAMES[i] + "`");
        }
    }

    /**
     * Checks that every table exists with every column its definition names. The result's key is
     * the first mismatch found, and its flag says whether the schema is valid.
     */
    @Override
    public Flagged onQuery(Database2 connection) {
        // Checks tables in TABLE_NAMES order and returns at the first table with a missing column,
        // so later tables are not examined once one fails.
        for (int i = 0; i < TABLE_NAMES.length; i++) {
            // Reads the table's actual columns through Room's TableInfo. A table that does not
            // exist has no columns, so every column in its definition is then reported missing.
            Set<String> found = TableInfo.read(connection, TABLE_NAMES[i]).columns.keySet();
            // Collects every missing name for this table rather than stopping at the first one, so
            // a single message reports them all.
            List<String> missing = new ArrayList<>();
            // Scans the definition at the same index, which relies on the two arrays staying
            // aligned.
            Matcher matcher = COLUMN.matcher(CREATE_TABLES[i]);
            // Only names are compared. A column that exists with another type, nullability or
            // default still passes, extra columns in the database are ignored, and keys and
            // indexes are not looked at.
            while (matcher.find()) {
                if (!found.contains(matcher.group(1))) {
                    missing.add(matcher.group(1));
                }
            }
            if (!missing.isEmpty()) {
                // The message names the table, then the missing names in list form, then the set
                // actually found. For a country table without is_region it begins with country,
                // followed by Missing columns: [is_region].
                return new Flagged(TABLE_NAMES[i] + "\n Missing columns: " + missing + "\n Found: " + found, false);
            }
        }
        // Reached only when all 32 tables have passed: no message, and the flag is true.
        return new Flagged((String) null, true);
    }
}
