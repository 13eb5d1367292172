/*
 * Room insert adapters in which one kind byte picks both the SQL text in createQuery and the value
 * binding in bind, so the two switches must stay in step: for each kind the number of placeholders
 * equals the number of positions bound. Room prepares the statement from createQuery and calls
 * bind once per entity, binding 1-based positions. Values that may be absent go through the text,
 * number and blob helpers, which bind SQL NULL in their place; booleans are stored as 1 or 0.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * FilmQueryRepository's insert adapters; the kind picks the table: 1 a film row, 2 a
 * vod_country_mode row, 3 a vod_category row, 4 a film_detail row (replacing the cached one).
 * Kinds 1 and 4 carry encrypted links, bound through AddressRequest as the DAO's reads wrap them.
 * Kinds 5 to 7 are the genre fill's (SyncRunner's): 5 a vod_fill row, 6 a vod_genre_text row and
 * 7 a vod_enrich row; the fill and enrich rows replace the stored row of the same key.
 */
public final class DaoAdapter extends EntityInsertAdapter<Object> {
    /**
     * Fixed at construction and read by both switches, so any kind other than 1, 2, 3, 5, 6 or 7
     * reaches the film_detail default in each.
     */
    public final byte kind;

    public DaoAdapter(FilmQueryRepository dao, byte kind) {
        this.kind = kind;
    }

    public DaoAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // OR ABORT makes a key clash fail that insert, while OR REPLACE first deletes the stored
        // row with the same key, so saving a vod_fill, vod_enrich or film_detail row again
        // overwrites it.
        switch (kind) {
            case 1:
                // Thirty-one columns and thirty-one placeholders; case 1 in bind fills positions 1
                // to 31 in this order.
                return "INSERT OR ABORT INTO `film` (`source_id`,`key`,`category_id`,`country_code`,`tab_key`,`title`,`title_words`,`title_compact`,`year`,`rating_x10`,`added_at`,`provider_order`,`is_adult`,`xtream_stream_id`,`container`,`quality`,`variant`,`version_key`,`poster_url_enc`,`url_enc`,`row_hash`,`updated_at`,`raw_hash`,`genre`,`genre_from`,`title_key`,`origin_cc`,`card_key`,`own_tab_key`,`own_weak`,`auto_tab_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `vod_country_mode` (`source_id`,`kind`,`country_code`,`genre_mode`,`coverage_permille`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `vod_category` (`source_id`,`kind`,`provider_id`,`name`,`country_code`,`tab_key`,`is_adult`,`quality_only`,`sort_order`,`list_kind`,`list_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `vod_fill` (`source_id`,`day`,`day_count`,`backoff_step`,`backoff_until`,`block_reason`,`blocked_until`,`probe_result`,`probe_day`,`countries_done`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR ABORT INTO `vod_genre_text` (`source_id`,`id`,`text`) VALUES (?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `vod_enrich` (`source_id`,`kind`,`title_key`,`state`,`genre`,`genre_text_id`,`origin_cc`,`year`,`has_tmdb`,`checked_day`,`attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `film_detail` (`source_id`,`key`,`plot`,`genre`,`age`,`director`,`cast`,`duration_s`,`backdrop_url_enc`,`fetched_at`,`used_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected final void bind(SQLiteStatement statement, Object value) {
        switch (kind) {
            // Positions are bound strictly in column order, so adding or moving a column here
            // means changing the insert text above the same way.
            case 1: {
                // Film's fields follow the film table's columns in order (CatalogQuery builds it so).
                Film film = (Film) value;
                statement.bindLong(1, film.getSourceId());
                statement.bindText(2, film.getKey());
                text(statement, 3, film.getOriginalTitle());
                statement.bindText(4, film.getSortKey());
                statement.bindText(5, film.getTabKey());
                statement.bindText(6, film.getTitle());
                statement.bindText(7, film.getSubtitle());
                statement.bindText(8, film.getImdbId());
                number(statement, 9, film.getYear());
                number(statement, 10, film.getSeasonCount());
                number(statement, 11, film.getDuration());
                statement.bindLong(12, film.getLastUpdated());
                // The adult flag becomes 1 or 0, because SQLite has no boolean type.
                statement.bindLong(13, film.isAdult() ? 1 : 0);
                number(statement, 14, film.getReleaseDate());
                text(statement, 15, film.getDescription());
                text(statement, 16, film.getSummary());
                text(statement, 17, film.getTrailerKey());
                statement.bindText(18, film.getImageKey());
                // The poster and backdrop links go in as bytes from AddressRequest, and a null
                // result is bound as NULL through blob.
                blob(statement, 19, AddressRequest.toByteArray(film.getPoster()));
                blob(statement, 20, AddressRequest.toByteArray(film.getBackdrop()));
                statement.bindLong(21, film.getAddedAt());
                statement.bindLong(22, film.getModifiedAt());
                number(statement, 23, film.getReleaseTimestamp());
                number(statement, 24, film.getVersion());
                statement.bindLong(25, film.getRank());
                number(statement, 26, film.getRatingCount());
                text(statement, 27, film.getCoverKey());
                statement.bindText(28, film.getRegion());
                statement.bindText(29, film.getLanguage());
                statement.bindLong(30, film.getFlags());
                text(statement, 31, film.getLocale());
                return;
            }
            case 2: {
                // Five positions to match the five vod_country_mode columns; the genre mode flag
                // is stored as 1 or 0.
                VodCountryMode mode = (VodCountryMode) value;
                statement.bindLong(1, mode.getSourceId());
                statement.bindText(2, mode.getKind());
                statement.bindText(3, mode.getCountryCode());
                statement.bindLong(4, mode.getGenreMode() ? 1 : 0);
                statement.bindLong(5, mode.getCoveragePermille());
                return;
            }
            case 3: {
                // Eleven positions; tab_key, list_kind and list_key may be null and go through
                // text, the rest are bound directly.
                VodProviderRow category = (VodProviderRow) value;
                statement.bindLong(1, category.getSourceId());
                statement.bindText(2, category.getKind());
                statement.bindText(3, category.getProviderId());
                statement.bindText(4, category.getName());
                statement.bindText(5, category.getCountryCode());
                text(statement, 6, category.getTabKey());
                statement.bindLong(7, category.isAdult() ? 1 : 0);
                statement.bindLong(8, category.getQualityOnly() ? 1 : 0);
                statement.bindLong(9, category.getSortOrder());
                text(statement, 10, category.getListKind());
                text(statement, 11, category.getListKey());
                return;
            }
            case 5: {
                // The backoff and block end times, the probe result and the probe day may be
                // absent, so number binds NULL for them; countries_done goes through text for the
                // same reason.
                GenreQuery fill = (GenreQuery) value;
                statement.bindLong(1, fill.sourceId);
                statement.bindLong(2, fill.day);
                statement.bindLong(3, fill.dayCount);
                statement.bindLong(4, fill.backoffStep);
                number(statement, 5, fill.backoffUntil);
                statement.bindLong(6, fill.blockReason);
                number(statement, 7, fill.blockedUntil);
                number(statement, 8, fill.probeResult);
                number(statement, 9, fill.probeDay);
                text(statement, 10, fill.countriesDone);
                return;
            }
            case 6: {
                VodGenreTextEntity genreText = (VodGenreTextEntity) value;
                statement.bindLong(1, genreText.sourceId);
                statement.bindLong(2, genreText.id);
                statement.bindText(3, genreText.text);
                return;
            }
            case 7: {
                // Eleven positions for vod_enrich; genre, genre text id, origin country and year
                // may be null, and hasTmdb becomes 1 or 0.
                VodEnrichEntity enrich = (VodEnrichEntity) value;
                statement.bindLong(1, enrich.sourceId);
                statement.bindText(2, enrich.kind);
                statement.bindLong(3, enrich.titleKey);
                statement.bindLong(4, enrich.state);
                number(statement, 5, enrich.genre);
                number(statement, 6, enrich.genreTextId);
                text(statement, 7, enrich.originCc);
                number(statement, 8, enrich.year);
                statement.bindLong(9, enrich.hasTmdb ? 1 : 0);
                statement.bindLong(10, enrich.checkedDay);
                statement.bindLong(11, enrich.attempts);
                return;
            }
            default: {
                // Reached for kind 4 and for any kind without its own case, matching the
                // film_detail insert chosen by createQuery's default.
                FilmDetail detail = (FilmDetail) value;
                statement.bindLong(1, detail.sourceId);
                statement.bindText(2, detail.key);
                text(statement, 3, detail.plot);
                text(statement, 4, detail.genre);
                text(statement, 5, detail.age);
                text(statement, 6, detail.director);
                text(statement, 7, detail.cast);
                number(statement, 8, detail.durationS);
                // The backdrop link goes in as AddressRequest bytes, bound as NULL when that
                // conversion returns null.
                blob(statement, 9, AddressRequest.toByteArray(detail.backdropUrl));
                statement.bindLong(10, detail.fetchedAt);
                statement.bindLong(11, detail.usedAt);
            }
        }
    }

    /**
     * Binds NULL for a missing string, so a nullable field clears the column rather than failing
     * the bind.
     */
    private static void text(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * Every Number is bound through longValue, so an Integer 5 binds as 5 and a Double 2.7 binds
     * as 2; null binds NULL.
     */
    private static void number(SQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /**
     * Binds NULL for a missing byte array, otherwise the bytes as given.
     */
    private static void blob(SQLiteStatement statement, int index, byte[] value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindBlob(index, value);
        }
    }
}
