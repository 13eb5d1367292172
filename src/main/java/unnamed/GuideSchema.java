/*
 * Static SQL for rebuilding the six guide tables that hang off source. The lists cover renaming
 * the current tables to _old copies, dropping their indexes, adding two columns to source,
 * creating the new tables and indexes, and dropping the _old copies. The rename and drop lists run
 * from play_memory back to country, the reverse of tableNames, while createTableSql creates each
 * parent table before the tables whose foreign keys name it.
 */
package unnamed;

import java.util.List;

public abstract class GuideSchema {

    /**
     * A single shared DatabaseConfig, built once when the class loads.
     */
    public static final DatabaseConfig databaseConfig = new DatabaseConfig();
    /** Tables rebuilt by the schema migration, in creation order. */
    public static final List tableNames = ComposeUtilKt.listOfVarargs("country", "category", "channel", "stream", "programme", "play_memory");
    /**
     * Removes the _old copies produced by renameTableSql; it names exactly the same six tables, in
     * the same order, so it only succeeds once those renames have happened.
     */
    public static final List dropTableSql = ComposeUtilKt.listOfVarargs(
                "DROP TABLE `play_memory_old`",
                "DROP TABLE `programme_old`",
                "DROP TABLE `stream_old`",
                "DROP TABLE `channel_old`",
                "DROP TABLE `category_old`",
                "DROP TABLE `country_old`"
    );
    /**
     * Moves each existing guide table aside under an _old name, which frees the original name for
     * the matching CREATE TABLE IF NOT EXISTS in createTableSql.
     */
    public static final List renameTableSql = ComposeUtilKt.listOfVarargs(
                "ALTER TABLE `play_memory` RENAME TO `play_memory_old`",
                "ALTER TABLE `programme` RENAME TO `programme_old`",
                "ALTER TABLE `stream` RENAME TO `stream_old`",
                "ALTER TABLE `channel` RENAME TO `channel_old`",
                "ALTER TABLE `category` RENAME TO `category_old`",
                "ALTER TABLE `country` RENAME TO `country_old`"
    );
    /**
     * IF EXISTS lets each drop succeed when the index is absent. Some names differ from those
     * recreated in createIndexSql; for example, index_category_country_code_name is dropped while
     * index_category_source_id_country_code_name is created.
     */
    public static final List dropIndexSql = ComposeUtilKt.listOfVarargs(
                "DROP INDEX IF EXISTS `index_category_country_code_name`", "DROP INDEX IF EXISTS `channel_browse`", "DROP INDEX IF EXISTS `index_channel_category_id`", "DROP INDEX IF EXISTS `stream_channel`",
                "DROP INDEX IF EXISTS `programme_now`", "DROP INDEX IF EXISTS `index_programme_stop_utc`"
    );
    /**
     * Adds last_active_at, which may be null, and live_complete, which is NOT NULL and therefore
     * needs DEFAULT 0 to fill rows that already exist.
     */
    public static final List addColumnSql = ComposeUtilKt.listOfVarargs(
                "ALTER TABLE `source` ADD COLUMN `last_active_at` INTEGER",
                "ALTER TABLE `source` ADD COLUMN `live_complete` INTEGER NOT NULL DEFAULT 0"
    );
    /**
     * Creation order follows the foreign keys: country, then category, then the unique (source_id,
     * id) index on category, which SQLite needs before channel can reference those two columns as
     * a parent key, then channel, then stream, which references channel(source_id, key). programme
     * and play_memory reference only source. Every foreign key deletes with ON DELETE CASCADE, so
     * removing a source row clears all of its guide rows.
     */
    public static final List createTableSql = ComposeUtilKt.listOfVarargs(
                "CREATE TABLE IF NOT EXISTS `country` (`source_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `is_region` INTEGER NOT NULL DEFAULT 0, `channel_count` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `code`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER, `source_id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `canonical` TEXT, `name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_adult` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`), FOREIGN KEY(`source_id`, `country_code`) REFERENCES `country`(`source_id`, `code`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_source_id_id` ON `category` (`source_id`, `id`)",
                "CREATE TABLE IF NOT EXISTS `channel` (`source_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `country_code` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `provider_order` INTEGER NOT NULL, `epg_id` TEXT, `is_adult` INTEGER NOT NULL DEFAULT 0, `xtream_stream_id` INTEGER, `name_words` TEXT NOT NULL DEFAULT '', `name_compact` TEXT NOT NULL DEFAULT '', `tvg_shift` REAL, `uhd_demoted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`source_id`, `key`), FOREIGN KEY(`source_id`, `country_code`) REFERENCES `country`(`source_id`, `code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`source_id`, `category_id`) REFERENCES `category`(`source_id`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS `stream` (`id` INTEGER, `source_id` INTEGER NOT NULL, `channel_key` TEXT NOT NULL, `rank` INTEGER NOT NULL, `quality` TEXT, `url_enc` BLOB, `user_agent` TEXT, `referrer_enc` BLOB, `xtream_stream_id` INTEGER, `hevc` INTEGER NOT NULL DEFAULT 0, `restricted` INTEGER NOT NULL DEFAULT 0, `catchup_mode` TEXT, `catchup_days` INTEGER NOT NULL DEFAULT 0, `catchup_source_enc` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`source_id`, `channel_key`) REFERENCES `channel`(`source_id`, `key`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS `programme` (`source_id` INTEGER NOT NULL, `channel_key` TEXT NOT NULL, `start_utc` INTEGER NOT NULL, `stop_utc` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`source_id`, `channel_key`, `start_utc`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS `play_memory` (`source_id` INTEGER NOT NULL, `channel_key` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `engine` TEXT NOT NULL, `format` TEXT, `worked_at` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `channel_key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
    );
    /**
     * Rebuilds the lookup indexes on the new tables. channel_browse follows the channel browse
     * order (source, country, category, provider_order), and programme_now pairs each channel with
     * stop_utc; the category index is UNIQUE, so duplicate names within one source and country are
     * rejected.
     */
    public static final List createIndexSql = ComposeUtilKt.listOfVarargs(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_source_id_country_code_name` ON `category` (`source_id`, `country_code`, `name`)", "CREATE INDEX IF NOT EXISTS `channel_browse` ON `channel` (`source_id`, `country_code`, `category_id`, `provider_order`)", "CREATE INDEX IF NOT EXISTS `index_channel_source_id_category_id` ON `channel` (`source_id`, `category_id`)", "CREATE INDEX IF NOT EXISTS `stream_channel` ON `stream` (`source_id`, `channel_key`)",
                "CREATE INDEX IF NOT EXISTS `programme_now` ON `programme` (`source_id`, `channel_key`, `stop_utc`)", "CREATE INDEX IF NOT EXISTS `index_programme_stop_utc` ON `programme` (`stop_utc`)"
    );
}
