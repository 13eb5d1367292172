/*
 * Builds each upgrade step between consecutive schema versions, 11 through 20, once in the static
 * initializer, interleaved with the SQL lists in version order. Later statements use columns and
 * tables that earlier lists create, so the steps must run in ascending order. For example, 19→20
 * indexes card_key, added in 15→16, and vod_enrich, created in 11→12.
 */
package unnamed;

import java.util.List;

/** Database schema migration steps and the SQL statements that belong to them. */
public abstract class DatabaseMigrations {

/**
 * The first two constructor arguments match the start and end versions in each constant's name.
 */
public static final MigrationStep MIGRATION_11_12;

public static final MigrationStep MIGRATION_12_13;

public static final MigrationStep MIGRATION_13_14;

public static final MigrationStep MIGRATION_14_15;

public static final MigrationStep MIGRATION_15_16;

public static final MigrationStep MIGRATION_16_17;

public static final MigrationStep MIGRATION_17_18;

public static final MigrationStep MIGRATION_18_19;

public static final MigrationStep MIGRATION_19_20;

/**
 * Each list runs in the given order and pairs with the step of the same version numbers; only
 * 11→12 and 15→16 through 19→20 have a list here.
 */
public static final List MIGRATION_11_12_STATEMENTS;

public static final List MIGRATION_15_16_STATEMENTS;

public static final List MIGRATION_16_17_STATEMENTS;

public static final List MIGRATION_17_18_STATEMENTS;

public static final List MIGRATION_18_19_STATEMENTS;

public static final List MIGRATION_19_20_STATEMENTS;

static {
MIGRATION_11_12 = new MigrationStep(11, 12, (byte) 10);
MIGRATION_12_13 = new MigrationStep(12, 13, (byte) 11);
MIGRATION_13_14 = new MigrationStep(13, 14, (byte) 12);
// SQLite adds a NOT NULL column only with a non-null default, so existing rows get 0 for
// genre_from. The four new tables reference source(id) ON DELETE CASCADE. The IF NOT EXISTS
// statements can repeat, but ALTER TABLE ADD COLUMN fails when the column exists, so a second run
// stops at the first ALTER.
MIGRATION_11_12_STATEMENTS = ComposeUtilKt.listOfVarargs(new String[] {
"ALTER TABLE `film` ADD COLUMN `genre` INTEGER",
"ALTER TABLE `film` ADD COLUMN `genre_from` INTEGER NOT NULL DEFAULT 0",
"ALTER TABLE `film` ADD COLUMN `title_key` INTEGER",
"ALTER TABLE `film` ADD COLUMN `origin_cc` TEXT",
"ALTER TABLE `series` ADD COLUMN `genre` INTEGER",
"ALTER TABLE `series` ADD COLUMN `genre_from` INTEGER NOT NULL DEFAULT 0",
"ALTER TABLE `series` ADD COLUMN `title_key` INTEGER",
"ALTER TABLE `series` ADD COLUMN `origin_cc` TEXT",
"ALTER TABLE `vod_category` ADD COLUMN `list_kind` TEXT",
"ALTER TABLE `vod_category` ADD COLUMN `list_key` TEXT",
"CREATE INDEX IF NOT EXISTS `index_film_source_id_title_key` ON `film` (`source_id`, `title_key`)",
"CREATE INDEX IF NOT EXISTS `index_series_source_id_title_key` ON `series` (`source_id`, `title_key`)",
"CREATE TABLE IF NOT EXISTS `vod_enrich` (`source_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `title_key` INTEGER NOT NULL, `state` INTEGER NOT NULL, `genre` INTEGER, `genre_text_id` INTEGER, `origin_cc` TEXT, `year` INTEGER, `has_tmdb` INTEGER NOT NULL DEFAULT 0, `checked_day` INTEGER NOT NULL, `attempts` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`source_id`, `kind`, `title_key`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
"CREATE TABLE IF NOT EXISTS `vod_genre_text` (`source_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`source_id`, `id`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
"CREATE UNIQUE INDEX IF NOT EXISTS `index_vod_genre_text_source_id_text` ON `vod_genre_text` (`source_id`, `text`)",
"CREATE TABLE IF NOT EXISTS `vod_fill` (`source_id` INTEGER NOT NULL, `day` INTEGER NOT NULL DEFAULT 0, `day_count` INTEGER NOT NULL DEFAULT 0, `backoff_step` INTEGER NOT NULL DEFAULT 0, `backoff_until` INTEGER, `block_reason` INTEGER NOT NULL DEFAULT 0, `blocked_until` INTEGER, `probe_result` INTEGER, `probe_day` INTEGER, `countries_done` TEXT, PRIMARY KEY(`source_id`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
"CREATE TABLE IF NOT EXISTS `vod_country_mode` (`source_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `country_code` TEXT NOT NULL, `genre_mode` INTEGER NOT NULL, `coverage_permille` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `kind`, `country_code`), FOREIGN KEY(`source_id`) REFERENCES `source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )" });
MIGRATION_14_15 = new MigrationStep(14, 15, (byte) 13);
MIGRATION_15_16 = new MigrationStep(15, 16, (byte) 14);
// card_key is added with default '' so existing rows satisfy NOT NULL, then copied from
// version_key. The browse index is dropped first because CREATE INDEX IF NOT EXISTS would
// otherwise keep the old definition under the same name.
MIGRATION_15_16_STATEMENTS = ComposeUtilKt.listOfVarargs(new String[] {
"ALTER TABLE `film` ADD COLUMN `card_key` TEXT NOT NULL DEFAULT ''",
"UPDATE `film` SET `card_key` = `version_key`",
"DROP INDEX IF EXISTS `film_browse`",
"CREATE INDEX IF NOT EXISTS `film_browse` ON `film` (`source_id`, `country_code`, `tab_key`, `card_key`, `provider_order`)",
"CREATE INDEX IF NOT EXISTS `index_film_source_id_card_key_provider_order` ON `film` (`source_id`, `card_key`, `provider_order`)",
"ALTER TABLE `series` ADD COLUMN `card_key` TEXT NOT NULL DEFAULT ''",
"UPDATE `series` SET `card_key` = `version_key`",
"DROP INDEX IF EXISTS `series_browse`",
"CREATE INDEX IF NOT EXISTS `series_browse` ON `series` (`source_id`, `country_code`, `tab_key`, `card_key`, `provider_order`)",
"CREATE INDEX IF NOT EXISTS `index_series_source_id_card_key_provider_order` ON `series` (`source_id`, `card_key`, `provider_order`)" });
MIGRATION_16_17 = new MigrationStep(16, 17, (byte) 15);
// vod_override is keyed by source_fp instead of source_id and declares no foreign key, so deleting
// a source does not cascade to it.
MIGRATION_16_17_STATEMENTS = ComposeUtilKt.listOfSingle("CREATE TABLE IF NOT EXISTS `vod_override` (`source_fp` BLOB NOT NULL, `kind` TEXT NOT NULL, `key` TEXT NOT NULL, `tab_key` TEXT NOT NULL, `orig_tab_key` TEXT NOT NULL, `moved_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `kind`, `key`))");
MIGRATION_17_18 = new MigrationStep(17, 18, (byte) 16);
// Both new columns are NOT NULL with defaults of '' and 0, so existing film and series rows remain
// valid.
MIGRATION_17_18_STATEMENTS = ComposeUtilKt.listOfVarargs(new String[] {
"ALTER TABLE `film` ADD COLUMN `own_tab_key` TEXT NOT NULL DEFAULT ''",
"ALTER TABLE `film` ADD COLUMN `own_weak` INTEGER NOT NULL DEFAULT 0",
"ALTER TABLE `series` ADD COLUMN `own_tab_key` TEXT NOT NULL DEFAULT ''",
"ALTER TABLE `series` ADD COLUMN `own_weak` INTEGER NOT NULL DEFAULT 0" });
MIGRATION_18_19 = new MigrationStep(18, 19, (byte) 17);
// Like vod_override, user_category and user_move are keyed by source_fp. The added auto_category
// and auto_tab_key columns are nullable, so existing rows read NULL.
MIGRATION_18_19_STATEMENTS = ComposeUtilKt.listOfVarargs(new String[] {
"CREATE TABLE IF NOT EXISTS `user_category` (`source_fp` BLOB NOT NULL, `section` TEXT NOT NULL, `id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `section`, `id`))",
"CREATE INDEX IF NOT EXISTS `index_user_category_scope` ON `user_category` (`source_fp`, `section`, `country_code`, `created_at`, `id`)",
"CREATE TABLE IF NOT EXISTS `user_move` (`source_fp` BLOB NOT NULL, `section` TEXT NOT NULL, `country_code` TEXT NOT NULL, `subject_key` TEXT NOT NULL, `target_key` TEXT NOT NULL, `subject_canonical` TEXT, `moved_at` INTEGER NOT NULL, PRIMARY KEY(`source_fp`, `section`, `country_code`, `subject_key`))",
"ALTER TABLE `channel` ADD COLUMN `auto_category` TEXT",
"ALTER TABLE `film` ADD COLUMN `auto_tab_key` TEXT",
"ALTER TABLE `series` ADD COLUMN `auto_tab_key` TEXT" });
MIGRATION_19_20 = new MigrationStep(19, 20, (byte) 18);
// Drops the two card_key indexes from 15→16 and one watch_event index. Rows with tab_key 'adult'
// get is_adult = 1, and the is_adult = 0 filter skips rows already set. The category, adult and
// vod_enrich_state indexes are then created.
MIGRATION_19_20_STATEMENTS = ComposeUtilKt.listOfVarargs(new String[] {
"DROP INDEX IF EXISTS `index_film_source_id_card_key_provider_order`",
"DROP INDEX IF EXISTS `index_series_source_id_card_key_provider_order`",
"DROP INDEX IF EXISTS `index_watch_event_channel_key`",
"UPDATE `film` SET `is_adult` = 1 WHERE `tab_key` = 'adult' AND `is_adult` = 0",
"UPDATE `series` SET `is_adult` = 1 WHERE `tab_key` = 'adult' AND `is_adult` = 0",
"CREATE INDEX IF NOT EXISTS `film_category` ON `film` (`source_id`, `country_code`, `category_id`, `is_adult`, `card_key`, `provider_order`)",
"CREATE INDEX IF NOT EXISTS `series_category` ON `series` (`source_id`, `country_code`, `category_id`, `is_adult`, `card_key`, `provider_order`)",
"CREATE INDEX IF NOT EXISTS `film_adult` ON `film` (`source_id`, `is_adult`, `version_key`, `country_code`, `provider_order`)",
"CREATE INDEX IF NOT EXISTS `series_adult` ON `series` (`source_id`, `is_adult`, `version_key`, `country_code`, `provider_order`)",
"CREATE INDEX IF NOT EXISTS `vod_enrich_state` ON `vod_enrich` (`source_id`, `kind`, `state`, `checked_day`)" });
}
}
