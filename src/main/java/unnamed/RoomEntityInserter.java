/*
 * Chooses an INSERT statement by a byte code and binds one entity's fields into it, for Room's
 * insert machinery. Room prepares a statement from the text createQuery returns and then calls
 * bind with each entity to insert. Both methods switch on the same final kind, so for any instance
 * they pick the same table, and the 1-based placeholder indexes in bind follow the column order
 * written in the query. The kind value is the only state, and it is set once at construction.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/** Insert adapter shared by several entity tables; {@code kind} selects the statement and how a row is bound. */
public final class RoomEntityInserter extends EntityInsertAdapter<Object> {
    /**
     * Read by both createQuery and bind. Each value from 0 to 28 names a pair of query and binder.
     * Every other byte value, negatives included, falls to the default user_category pair in both
     * switches.
     */
    public final byte kind;

    public RoomEntityInserter(Object source, byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Sets the kind that both switches dispatch on. The field is final, so an instance cannot be
     * pointed at another table after construction.
     */
    public RoomEntityInserter(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Each statement names its columns and has one positional ? per column, and bind fills them by
     * index in that order. Adding or reordering a column here needs the same change in the
     * matching bind case. The conflict clause decides what happens on a constraint violation. OR
     * ABORT and a plain INSERT make the statement fail. OR IGNORE skips the new row. OR REPLACE
     * deletes the conflicting row before inserting.
     */
    @Override
    public final String createQuery() {
        // Every case returns, so none falls through. The default makes the method return text for
        // all 256 byte values.
        switch (kind) {
            // Kinds 0, 1 and 8 share the five country columns and one binder shape, and only the
            // conflict clause differs. On a constraint conflict, kind 0 fails while kinds 1 and 8
            // keep the stored row.
            case 0:
                return "INSERT OR ABORT INTO `country` (`source_id`,`code`,`name`,`is_region`,`channel_count`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `country` (`source_id`,`code`,`name`,`is_region`,`channel_count`) VALUES (?,?,?,?,?)";
            // Kinds 2 and 7 give identical text and both bind through the CategoryRow path. The id
            // comes first, and bind writes NULL into it when the row has none.
            case 2:
                return "INSERT OR ABORT INTO `category` (`id`,`source_id`,`country_code`,`canonical`,`name`,`sort_order`,`is_adult`) VALUES (?,?,?,?,?,?,?)";
            // Kinds 3 and 4 insert the same seventeen channel columns. With OR IGNORE, kind 4
            // leaves a conflicting stored channel untouched, so none of that row's fields change.
            case 3:
                return "INSERT OR ABORT INTO `channel` (`source_id`,`key`,`country_code`,`category_id`,`name`,`provider_order`,`epg_id`,`is_adult`,`xtream_stream_id`,`name_words`,`name_compact`,`tvg_shift`,`uhd_demoted`,`event_title`,`event_start_utc`,`event_status`,`auto_category`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR IGNORE INTO `channel` (`source_id`,`key`,`country_code`,`category_id`,`name`,`provider_order`,`epg_id`,`is_adult`,`xtream_stream_id`,`name_words`,`name_compact`,`tvg_shift`,`uhd_demoted`,`event_title`,`event_start_utc`,`event_status`,`auto_category`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Fourteen columns. Positions 6, 8 and 14 are the _enc blob columns that bind fills
            // from AddressRequest.toByteArray.
            case 5:
                return "INSERT OR ABORT INTO `stream` (`id`,`source_id`,`channel_key`,`rank`,`quality`,`url_enc`,`user_agent`,`referrer_enc`,`xtream_stream_id`,`hevc`,`restricted`,`catchup_mode`,`catchup_days`,`catchup_source_enc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Kinds 6, 9 and 15 target channel_override with the same eight columns. Kinds 6 and
            // 15 replace a conflicting override, while kind 9 has no conflict clause and fails on
            // one.
            case 6:
                return "INSERT OR REPLACE INTO `channel_override` (`channel_key`,`country_code`,`category_name`,`moved_at`,`orig_country_code`,`orig_category_name`,`orig_canonical`,`source_fp`) VALUES (?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `category` (`id`,`source_id`,`country_code`,`canonical`,`name`,`sort_order`,`is_adult`) VALUES (?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR IGNORE INTO `country` (`source_id`,`code`,`name`,`is_region`,`channel_count`) VALUES (?,?,?,?,?)";
            case 9:
                return "INSERT INTO `channel_override` (`channel_key`,`country_code`,`category_name`,`moved_at`,`orig_country_code`,`orig_category_name`,`orig_canonical`,`source_fp`) VALUES (?,?,?,?,?,?,?,?)";
            // Kinds 10 and 20 are the same plain insert, so a row that breaks a constraint of
            // channel_stat makes the insert fail rather than update the score.
            case 10:
                return "INSERT INTO `channel_stat` (`channel_key`,`score`,`last_watched`,`source_fp`) VALUES (?,?,?,?)";
            // Rows that break a constraint of Dependency are skipped instead of raising.
            case 11:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            // Kinds 12 and 17 both write favourite_pin. On a conflict, kind 12 keeps the stored
            // pin with its old pinned_at, while kind 17 replaces it so the new pinned_at wins.
            case 12:
                return "INSERT OR IGNORE INTO `favourite_pin` (`channel_key`,`pinned_at`,`source_fp`) VALUES (?,?,?)";
            // Kinds 13 and 18 are the same ignore-on-conflict favourite_block insert.
            case 13:
                return "INSERT OR IGNORE INTO `favourite_block` (`channel_key`,`source_fp`) VALUES (?,?)";
            // On a conflict, the stored programme row is deleted and this one is inserted.
            case 14:
                return "INSERT OR REPLACE INTO `programme` (`source_id`,`channel_key`,`start_utc`,`stop_utc`,`title`) VALUES (?,?,?,?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `channel_override` (`channel_key`,`country_code`,`category_name`,`moved_at`,`orig_country_code`,`orig_category_name`,`orig_canonical`,`source_fp`) VALUES (?,?,?,?,?,?,?,?)";
            // Kinds 16, 21 and 22 share the six live_track_pick columns. Kinds 16 and 21 overwrite
            // a conflicting pick, and kind 22 keeps the stored one.
            case 16:
                return "INSERT OR REPLACE INTO `live_track_pick` (`source_fp`,`channel_key`,`audio_tag`,`audio_channels`,`subtitle_tag`,`updated_at`) VALUES (?,?,?,?,?,?)";
            case 17:
                return "INSERT OR REPLACE INTO `favourite_pin` (`channel_key`,`pinned_at`,`source_fp`) VALUES (?,?,?)";
            case 18:
                return "INSERT OR IGNORE INTO `favourite_block` (`channel_key`,`source_fp`) VALUES (?,?)";
            case 19:
                return "INSERT OR IGNORE INTO `hidden` (`kind`,`key`,`source_fp`) VALUES (?,?,?)";
            case 20:
                return "INSERT INTO `channel_stat` (`channel_key`,`score`,`last_watched`,`source_fp`) VALUES (?,?,?,?)";
            case 21:
                return "INSERT OR REPLACE INTO `live_track_pick` (`source_fp`,`channel_key`,`audio_tag`,`audio_channels`,`subtitle_tag`,`updated_at`) VALUES (?,?,?,?,?,?)";
            case 22:
                return "INSERT OR IGNORE INTO `live_track_pick` (`source_fp`,`channel_key`,`audio_tag`,`audio_channels`,`subtitle_tag`,`updated_at`) VALUES (?,?,?,?,?,?)";
            case 23:
                return "INSERT INTO `play_memory` (`source_id`,`channel_key`,`stream_id`,`engine`,`format`,`worked_at`) VALUES (?,?,?,?,?,?)";
            // On a conflict the earlier Preference row is deleted, so the long_value written last
            // is the one kept.
            case 24:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            // Thirty-three columns, the widest statement here. Case 25 in bind must fill indexes 1
            // through 33 in exactly this order. OR IGNORE keeps a conflicting stored series row
            // unchanged.
            case 25:
                return "INSERT OR IGNORE INTO `series` (`source_id`,`key`,`category_id`,`country_code`,`tab_key`,`title`,`title_words`,`title_compact`,`year`,`rating_x10`,`modified_at`,`provider_order`,`is_adult`,`xtream_series_id`,`quality`,`variant`,`version_key`,`plot`,`cover_url_enc`,`backdrop_url_enc`,`director`,`cast`,`row_hash`,`updated_at`,`raw_hash`,`genre`,`genre_from`,`title_key`,`origin_cc`,`card_key`,`own_tab_key`,`own_weak`,`auto_tab_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 26:
                return "INSERT OR REPLACE INTO `episode` (`source_id`,`series_key`,`key`,`season`,`number`,`title`,`duration_s`,`container`,`xtream_episode_id`,`url_enc`,`still_url_enc`,`row_hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 27:
                return "INSERT OR REPLACE INTO `series_detail` (`source_id`,`key`,`fetched_at`,`modified_at_fetch`,`age`,`used_at`) VALUES (?,?,?,?,?,?)";
            case 28:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
            // Reached for kind 29 and for every value outside 0 to 28. The default branch of bind
            // casts to CacheEntry2 to fill these six columns.
            default:
                return "INSERT OR ABORT INTO `user_category` (`source_fp`,`section`,`id`,`country_code`,`name`,`created_at`) VALUES (?,?,?,?,?,?)";
        }
    }

    /**
     * Writes one entity into the statement prepared from createQuery. The value must be the class
     * that the kind's case casts to, or the cast throws ClassCastException before anything is
     * bound. Optional fields are checked for null and bind SQL NULL instead of a value. Booleans
     * become 1 or 0, and Integer fields are unboxed and widened to long.
     */
    @Override
    public final void bind(SQLiteStatement sqliteStatement, Object value) {
        // A statement that is already a DbStatement is used as is. Any other SQLiteStatement is
        // wrapped in a new Cursor2, so every case below calls the same DbStatement bind methods.
        DbStatement statement = sqliteStatement instanceof DbStatement ? (DbStatement) sqliteStatement : new Cursor2(sqliteStatement);
        // Each case casts, binds every placeholder of its query from 1 upward and returns, so
        // cases never run into one another's bindings.
        switch (kind) {
            case 0:
                CountryEntity country0 = (CountryEntity) value;
                statement.getClass();
                // A null value passes the cast above but throws NullPointerException here, before
                // any column has been bound.
                country0.getClass();
                statement.bindLong(1, country0.getSourceId());
                statement.bindString(2, country0.getCode());
                statement.bindString(3, country0.getName());
                // A region country binds 1 into is_region, and any other binds 0.
                statement.bindLong(4, (long) (country0.isRegion() ? 1 : 0));
                statement.bindLong(5, country0.getChannelCount());
                return;
            // Same binding as case 0. Only the query text chosen for kind 1 differs.
            case 1:
                CountryEntity country1 = (CountryEntity) value;
                statement.getClass();
                country1.getClass();
                statement.bindLong(1, country1.getSourceId());
                statement.bindString(2, country1.getCode());
                statement.bindString(3, country1.getName());
                statement.bindLong(4, (long) (country1.isRegion() ? 1 : 0));
                statement.bindLong(5, country1.getChannelCount());
                return;
            case 2:
                CategoryRow category0 = (CategoryRow) value;
                statement.getClass();
                category0.getClass();
                // A null id binds SQL NULL at position 1. An id of 42 binds 42 as a long.
                Long id0 = category0.getId();
                if (id0 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id0);
                }
                statement.bindLong(2, category0.getSourceId());
                statement.bindString(3, category0.getCountryCode());
                String canonical0 = category0.getCanonical();
                if (canonical0 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, canonical0);
                }
                statement.bindString(5, category0.getName());
                statement.bindLong(6, category0.getSortOrder());
                // sort_order is bound as a number, and is_adult becomes 1 for an adult category
                // and 0 otherwise.
                statement.bindLong(7, (long) (category0.isAdult() ? 1 : 0));
                return;
            // Binds seventeen parameters in the column order of kinds 3 and 4. Six fields (epg id,
            // stream id, tvg shift, event title, event start and auto category) choose between
            // NULL and a typed bind, and the rest are bound directly.
            case 3:
                ChannelEntity channel0 = (ChannelEntity) value;
                statement.getClass();
                channel0.getClass();
                statement.bindLong(1, channel0.getSourceId());
                statement.bindString(2, channel0.getKey());
                statement.bindString(3, channel0.getCountryCode());
                // For channels, category_id is bound as a long with no null branch.
                statement.bindLong(4, channel0.getCategoryId());
                statement.bindString(5, channel0.getName());
                statement.bindLong(6, channel0.getProviderOrder());
                String epgId0 = channel0.getEpgId();
                if (epgId0 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, epgId0);
                }
                statement.bindLong(8, (long) (channel0.isAdult() ? 1 : 0));
                Long xtreamStreamId0 = channel0.getXtreamStreamId();
                if (xtreamStreamId0 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, xtreamStreamId0);
                }
                statement.bindString(10, channel0.getNameWords());
                statement.bindString(11, channel0.getNameCompact());
                // tvg_shift is the only real-valued channel column. A shift of 1.5 binds 1.5
                // through bindDouble, and a missing shift binds NULL rather than 0.
                Double tvgShift0 = channel0.getTvgShift();
                if (tvgShift0 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, tvgShift0);
                }
                statement.bindLong(13, (long) (channel0.isUhdDemoted() ? 1 : 0));
                String eventTitle0 = channel0.getEventTitle();
                if (eventTitle0 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, eventTitle0);
                }
                Long eventStartUtc0 = channel0.getEventStartUtc();
                if (eventStartUtc0 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, eventStartUtc0);
                }
                statement.bindLong(16, channel0.getEventStatus());
                String autoCategory0 = channel0.getAutoCategory();
                if (autoCategory0 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, autoCategory0);
                }
                return;
            // Same binding as case 3, paired with the OR IGNORE query of kind 4. A change to
            // either channel binder has to be made in both.
            case 4:
                ChannelEntity channel1 = (ChannelEntity) value;
                statement.getClass();
                channel1.getClass();
                statement.bindLong(1, channel1.getSourceId());
                statement.bindString(2, channel1.getKey());
                statement.bindString(3, channel1.getCountryCode());
                statement.bindLong(4, channel1.getCategoryId());
                statement.bindString(5, channel1.getName());
                statement.bindLong(6, channel1.getProviderOrder());
                String epgId1 = channel1.getEpgId();
                if (epgId1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, epgId1);
                }
                statement.bindLong(8, (long) (channel1.isAdult() ? 1 : 0));
                Long xtreamStreamId1 = channel1.getXtreamStreamId();
                if (xtreamStreamId1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, xtreamStreamId1);
                }
                statement.bindString(10, channel1.getNameWords());
                statement.bindString(11, channel1.getNameCompact());
                Double tvgShift1 = channel1.getTvgShift();
                if (tvgShift1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, tvgShift1);
                }
                statement.bindLong(13, (long) (channel1.isUhdDemoted() ? 1 : 0));
                String eventTitle1 = channel1.getEventTitle();
                if (eventTitle1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, eventTitle1);
                }
                Long eventStartUtc1 = channel1.getEventStartUtc();
                if (eventStartUtc1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, eventStartUtc1);
                }
                statement.bindLong(16, channel1.getEventStatus());
                String autoCategory1 = channel1.getAutoCategory();
                if (autoCategory1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, autoCategory1);
                }
                return;
            // Fills the fourteen stream columns by position. For example, getTitle goes to
            // user_agent at 7, getLogo to referrer_enc at 8, getEpgId to xtream_stream_id at 9,
            // isCatchupEnabled to hevc at 10, and isHidden to restricted at 11.
            case 5:
                StreamEntity stream0 = (StreamEntity) value;
                statement.getClass();
                stream0.getClass();
                Long id1 = stream0.getId();
                if (id1 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id1);
                }
                statement.bindLong(2, stream0.getSourceId());
                statement.bindString(3, stream0.getChannelKey());
                statement.bindLong(4, stream0.getRank());
                String quality0 = stream0.getQuality();
                if (quality0 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, quality0);
                }
                // AddressRequest.toByteArray decides what goes into the _enc columns. When it returns
                // null the column becomes NULL; otherwise the bytes are stored as a blob. The same
                // pattern is used for the referrer, the catch-up source, and the series and
                // episode URL columns.
                byte[] byteArray0 = AddressRequest.toByteArray(stream0.getUrl());
                if (byteArray0 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, byteArray0);
                }
                String userAgent0 = stream0.getTitle();
                if (userAgent0 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userAgent0);
                }
                byte[] byteArray1 = AddressRequest.toByteArray(stream0.getLogo());
                if (byteArray1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindBlob(8, byteArray1);
                }
                Long xtreamStreamId2 = stream0.getEpgId();
                if (xtreamStreamId2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, xtreamStreamId2);
                }
                // A stream with catch-up enabled that is not hidden binds 1 at position 10 and 0
                // at position 11.
                statement.bindLong(10, (long) (stream0.isCatchupEnabled() ? 1 : 0));
                statement.bindLong(11, (long) (stream0.isHidden() ? 1 : 0));
                String catchupMode0 = stream0.getCatchupMode();
                if (catchupMode0 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, catchupMode0);
                }
                // catchup_days has no null branch, so whatever number getCatchupDays returns, 0
                // included, is stored.
                statement.bindLong(13, stream0.getCatchupDays());
                byte[] byteArray2 = AddressRequest.toByteArray(stream0.getCatchupSource());
                if (byteArray2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindBlob(14, byteArray2);
                }
                return;
            // Binds the eight override columns. Only orig_canonical may be NULL, and source_fp at
            // 8 goes straight to bindBlob rather than through AddressRequest.
            case 6:
                CategoryMove move0 = (CategoryMove) value;
                statement.getClass();
                move0.getClass();
                statement.bindString(1, move0.getChannelKey());
                statement.bindString(2, move0.getCountryCode());
                statement.bindString(3, move0.getCategoryName());
                statement.bindLong(4, move0.getMovedAt());
                statement.bindString(5, move0.getOrigCountryCode());
                statement.bindString(6, move0.getOrigCategoryName());
                String origCanonical0 = move0.getOrigCanonical();
                if (origCanonical0 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, origCanonical0);
                }
                statement.bindBlob(8, move0.getSourceFp());
                return;
            case 7:
                CategoryRow category1 = (CategoryRow) value;
                statement.getClass();
                category1.getClass();
                Long id2 = category1.getId();
                if (id2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id2);
                }
                statement.bindLong(2, category1.getSourceId());
                statement.bindString(3, category1.getCountryCode());
                String canonical1 = category1.getCanonical();
                if (canonical1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, canonical1);
                }
                statement.bindString(5, category1.getName());
                statement.bindLong(6, category1.getSortOrder());
                statement.bindLong(7, (long) (category1.isAdult() ? 1 : 0));
                return;
            case 8:
                CountryEntity country2 = (CountryEntity) value;
                statement.getClass();
                country2.getClass();
                statement.bindLong(1, country2.getSourceId());
                statement.bindString(2, country2.getCode());
                statement.bindString(3, country2.getName());
                statement.bindLong(4, (long) (country2.isRegion() ? 1 : 0));
                statement.bindLong(5, country2.getChannelCount());
                return;
            // Same binding as case 6, paired with the plain INSERT of kind 9.
            case 9:
                CategoryMove move1 = (CategoryMove) value;
                statement.getClass();
                move1.getClass();
                statement.bindString(1, move1.getChannelKey());
                statement.bindString(2, move1.getCountryCode());
                statement.bindString(3, move1.getCategoryName());
                statement.bindLong(4, move1.getMovedAt());
                statement.bindString(5, move1.getOrigCountryCode());
                statement.bindString(6, move1.getOrigCategoryName());
                String origCanonical1 = move1.getOrigCanonical();
                if (origCanonical1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, origCanonical1);
                }
                statement.bindBlob(8, move1.getSourceFp());
                return;
            // score is real-valued and bound with bindDouble, so 0.75 stays 0.75. last_watched
            // binds NULL for a channel with no recorded time.
            case 10:
                ChannelScore score0 = (ChannelScore) value;
                statement.getClass();
                score0.getClass();
                statement.bindString(1, score0.getChannelKey());
                statement.bindDouble(2, score0.getScore());
                Long lastWatched0 = score0.getLastWatched();
                if (lastWatched0 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, lastWatched0);
                }
                statement.bindBlob(4, score0.getSourceFp());
                return;
            // Position decides the column: getTitle fills work_spec_id and getSubtitle fills
            // prerequisite_id. Swapping these two lines swaps which value lands in each column.
            case 11:
                NamePair namePair = (NamePair) value;
                statement.getClass();
                namePair.getClass();
                statement.bindString(1, namePair.getTitle());
                statement.bindString(2, namePair.getSubtitle());
                return;
            // Shared with case 17. Which conflict rule applies depends only on the query text of
            // the kind.
            case 12:
                PinnedChannel pinned0 = (PinnedChannel) value;
                statement.getClass();
                pinned0.getClass();
                statement.bindString(1, pinned0.getChannelKey());
                statement.bindLong(2, pinned0.getPinnedAt());
                statement.bindBlob(3, pinned0.getSourceFp());
                return;
            // getData supplies the source_fp blob at position 2. Case 18 binds the same way.
            case 13:
                FavouriteBlock block0 = (FavouriteBlock) value;
                statement.getClass();
                block0.getClass();
                statement.bindString(1, block0.getChannelKey());
                statement.bindBlob(2, block0.getData());
                return;
            // Reads ProgrammeEntity's fields directly. title is the only optional column, and
            // start_utc and stop_utc are bound as longs.
            case 14:
                ProgrammeEntity programme = (ProgrammeEntity) value;
                statement.getClass();
                programme.getClass();
                statement.bindLong(1, programme.sourceId);
                statement.bindString(2, programme.channelKey);
                statement.bindLong(3, programme.startUtc);
                statement.bindLong(4, programme.stopUtc);
                String title = programme.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
                return;
            case 15:
                CategoryMove move3 = (CategoryMove) value;
                statement.getClass();
                move3.getClass();
                statement.bindString(1, move3.getChannelKey());
                statement.bindString(2, move3.getCountryCode());
                statement.bindString(3, move3.getCategoryName());
                statement.bindLong(4, move3.getMovedAt());
                statement.bindString(5, move3.getOrigCountryCode());
                statement.bindString(6, move3.getOrigCategoryName());
                String origCanonical3 = move3.getOrigCanonical();
                if (origCanonical3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, origCanonical3);
                }
                statement.bindBlob(8, move3.getSourceFp());
                return;
            // source_fp comes first in this table, so the blob goes at 1 and the channel key at 2.
            // The audio and subtitle tags bind NULL when absent, and audio_channels and updated_at
            // are bound as numbers with no null branch.
            case 16:
                AudioTrackRow audio0 = (AudioTrackRow) value;
                statement.getClass();
                audio0.getClass();
                statement.bindBlob(1, audio0.getSourceFp());
                statement.bindString(2, audio0.getChannelKey());
                String audioTag0 = audio0.getAudioTag();
                if (audioTag0 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, audioTag0);
                }
                statement.bindLong(4, audio0.getAudioChannels());
                String subtitleTag0 = audio0.getSubtitleTag();
                if (subtitleTag0 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, subtitleTag0);
                }
                statement.bindLong(6, audio0.getUpdatedAt());
                return;
            case 17:
                PinnedChannel pinned1 = (PinnedChannel) value;
                statement.getClass();
                pinned1.getClass();
                statement.bindString(1, pinned1.getChannelKey());
                statement.bindLong(2, pinned1.getPinnedAt());
                statement.bindBlob(3, pinned1.getSourceFp());
                return;
            case 18:
                FavouriteBlock block1 = (FavouriteBlock) value;
                statement.getClass();
                block1.getClass();
                statement.bindString(1, block1.getChannelKey());
                statement.bindBlob(2, block1.getData());
                return;
            // Fills kind, key and source_fp in that order, from the entity's getKind, getKey and
            // getPayload.
            case 19:
                HiddenEntity hidden = (HiddenEntity) value;
                statement.getClass();
                hidden.getClass();
                statement.bindString(1, hidden.getKind());
                statement.bindString(2, hidden.getKey());
                statement.bindBlob(3, hidden.getPayload());
                return;
            // Same binding as case 10, paired with kind 20's plain insert.
            case 20:
                ChannelScore score1 = (ChannelScore) value;
                statement.getClass();
                score1.getClass();
                statement.bindString(1, score1.getChannelKey());
                statement.bindDouble(2, score1.getScore());
                Long lastWatched1 = score1.getLastWatched();
                if (lastWatched1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, lastWatched1);
                }
                statement.bindBlob(4, score1.getSourceFp());
                return;
            // Cases 21 and 22 repeat case 16 for the other two live_track_pick queries.
            case 21:
                AudioTrackRow audio1 = (AudioTrackRow) value;
                statement.getClass();
                audio1.getClass();
                statement.bindBlob(1, audio1.getSourceFp());
                statement.bindString(2, audio1.getChannelKey());
                String audioTag1 = audio1.getAudioTag();
                if (audioTag1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, audioTag1);
                }
                statement.bindLong(4, audio1.getAudioChannels());
                String subtitleTag1 = audio1.getSubtitleTag();
                if (subtitleTag1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, subtitleTag1);
                }
                statement.bindLong(6, audio1.getUpdatedAt());
                return;
            case 22:
                AudioTrackRow audio2 = (AudioTrackRow) value;
                statement.getClass();
                audio2.getClass();
                statement.bindBlob(1, audio2.getSourceFp());
                statement.bindString(2, audio2.getChannelKey());
                String audioTag2 = audio2.getAudioTag();
                if (audioTag2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, audioTag2);
                }
                statement.bindLong(4, audio2.getAudioChannels());
                String subtitleTag2 = audio2.getSubtitleTag();
                if (subtitleTag2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, subtitleTag2);
                }
                statement.bindLong(6, audio2.getUpdatedAt());
                return;
            // engine is a required string and format is optional. stream_id and worked_at are
            // bound as longs.
            case 23:
                PlayMemory memory = (PlayMemory) value;
                statement.getClass();
                memory.getClass();
                statement.bindLong(1, memory.getSourceId());
                statement.bindString(2, memory.getChannelKey());
                statement.bindLong(3, memory.getStreamId());
                statement.bindString(4, memory.getEngine());
                String format = memory.getFormat();
                if (format == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, format);
                }
                statement.bindLong(6, memory.getWorkedAt());
                return;
            // Binds the public key and longValue fields, so a preference holding 3 stores 3 in
            // long_value.
            case 24:
                PreferenceEntity prefs = (PreferenceEntity) value;
                statement.getClass();
                prefs.getClass();
                statement.bindString(1, prefs.key);
                statement.bindLong(2, prefs.longValue);
                return;
            // Fills all thirty-three series columns in query order. Integer fields such as year
            // are unboxed with intValue and widened to long, so a year of 2019 binds 2019 and a
            // null year binds NULL.
            case 25:
                Series series = (Series) value;
                statement.getClass();
                series.getClass();
                statement.bindLong(1, series.getSourceId());
                statement.bindString(2, series.getKey());
                // For series, category_id is an optional string, unlike the numeric category_id
                // that channels bind.
                String categoryId = series.getCategoryId();
                if (categoryId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, categoryId);
                }
                statement.bindString(4, series.getCountryCode());
                statement.bindString(5, series.getTabKey());
                statement.bindString(6, series.getTitle());
                statement.bindString(7, series.getTitleWords());
                statement.bindString(8, series.getTitleCompact());
                Integer year = series.getYear();
                if (year == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, year.intValue());
                }
                Integer ratingX10 = series.getRatingX10();
                if (ratingX10 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, ratingX10.intValue());
                }
                Long modifiedAt = series.getModifiedAt();
                if (modifiedAt == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, modifiedAt);
                }
                statement.bindLong(12, series.getProviderOrder());
                statement.bindLong(13, (long) (series.isAdult() ? 1 : 0));
                Long xtreamSeriesId = series.getXtreamSeriesId();
                if (xtreamSeriesId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, xtreamSeriesId);
                }
                String quality = series.getQuality();
                if (quality == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, quality);
                }
                String variant = series.getVariant();
                if (variant == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, variant);
                }
                // version_key is required and has no null branch, unlike variant before it and
                // plot after it.
                statement.bindString(17, series.getVersionKey());
                String plot = series.getPlot();
                if (plot == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, plot);
                }
                // The cover and backdrop URLs go through the same byte conversion as the stream
                // URL columns.
                byte[] byteArray3 = AddressRequest.toByteArray(series.getCoverUrlEnc());
                if (byteArray3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindBlob(19, byteArray3);
                }
                byte[] byteArray4 = AddressRequest.toByteArray(series.getBackdropUrlEnc());
                if (byteArray4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindBlob(20, byteArray4);
                }
                String director = series.getDirector();
                if (director == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, director);
                }
                String cast = series.getCast();
                if (cast == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, cast);
                }
                // row_hash and updated_at are bound directly as longs, unlike raw_hash at 25,
                // which may be NULL.
                statement.bindLong(23, series.getRowHash());
                statement.bindLong(24, series.getUpdatedAt());
                Long rawHash = series.getRawHash();
                if (rawHash == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, rawHash);
                }
                // genre is optional, but genre_from at 27 is bound as a number with no null
                // branch.
                Integer genre = series.getGenre();
                if (genre == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, genre.intValue());
                }
                statement.bindLong(27, series.getGenreFrom());
                Long titleKey = series.getTitleKey();
                if (titleKey == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, titleKey);
                }
                String originCc = series.getOriginCc();
                if (originCc == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, originCc);
                }
                // card_key and own_tab_key are required strings and own_weak is a number. In this
                // last group, only auto_tab_key at 33 may be NULL.
                statement.bindString(30, series.getCardKey());
                statement.bindString(31, series.getOwnTabKey());
                statement.bindLong(32, series.getOwnWeak());
                String autoTabKey = series.getAutoTabKey();
                if (autoTabKey == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, autoTabKey);
                }
                return;
            // Binds twelve episode columns in query order. Season and number are bound as longs,
            // and the two URL columns use the same byte conversion as the stream binder.
            case 26:
                EpisodeEntity episode = (EpisodeEntity) value;
                statement.getClass();
                episode.getClass();
                statement.bindLong(1, episode.getSourceId());
                statement.bindString(2, episode.getSeriesKey());
                statement.bindString(3, episode.getKey());
                statement.bindLong(4, episode.getSeason());
                statement.bindLong(5, episode.getNumber());
                String title2 = episode.getTitle();
                if (title2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, title2);
                }
                // A duration of 2700 seconds binds 2700 as a long, and a missing duration binds
                // NULL rather than 0.
                Integer durationS = episode.getDurationS();
                if (durationS == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, durationS.intValue());
                }
                String container = episode.getContainer();
                if (container == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, container);
                }
                Long xtreamEpisodeId = episode.getXtreamEpisodeId();
                if (xtreamEpisodeId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, xtreamEpisodeId);
                }
                byte[] byteArray5 = AddressRequest.toByteArray(episode.getUrlEnc());
                if (byteArray5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, byteArray5);
                }
                byte[] byteArray6 = AddressRequest.toByteArray(episode.getStillUrlEnc());
                if (byteArray6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, byteArray6);
                }
                statement.bindLong(12, episode.getRowHash());
                return;
            // Fills series_detail. modified_at_fetch and age are optional, and fetched_at and
            // used_at are bound as longs.
            case 27:
                SeriesTabSpec spec = (SeriesTabSpec) value;
                statement.getClass();
                spec.getClass();
                statement.bindLong(1, spec.getSourceId());
                statement.bindString(2, spec.getKey());
                statement.bindLong(3, spec.getFetchedAt());
                Long modifiedAtFetch = spec.getModifiedAtFetch();
                if (modifiedAtFetch == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, modifiedAtFetch);
                }
                String age = spec.getAge();
                if (age == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, age);
                }
                statement.bindLong(6, spec.getUsedAt());
                return;
            // Reads the public fields of the row: the work spec id string first, then generation
            // and system id as longs.
            case 28:
                SystemIdInfoEntity info = (SystemIdInfoEntity) value;
                statement.getClass();
                info.getClass();
                statement.bindString(1, info.workSpecId);
                statement.bindLong(2, info.generation);
                statement.bindLong(3, info.systemId);
                return;
            // Taken for every kind outside 0 to 28, matching the user_category text in the default
            // of createQuery. source_fp is bound first as a blob, then section, id, country code,
            // name and the creation time.
            default:
                CacheEntry2 cache = (CacheEntry2) value;
                statement.getClass();
                cache.getClass();
                statement.bindBlob(1, cache.getSourceFp());
                statement.bindString(2, cache.getSection());
                statement.bindLong(3, cache.getId());
                statement.bindString(4, cache.getCountryCode());
                statement.bindString(5, cache.getName());
                statement.bindLong(6, cache.getCreatedAt());
                return;
        }
    }
}
