/*
 * Implements NorverioDatabase. Each of the 27 DAO accessors reads a Kotlin lazy holder whose
 * initializer is a DaoFactory bound to this database and a byte. A DAO is therefore built on first
 * access, reused afterwards, and cast to the accessor's declared type on every read. The other
 * overrides give the framework the 30 tracked table names, a fresh open delegate, a map of DAO
 * types, an empty class set and an empty migration list. d() clears the same 30 tables that f()
 * tracks, so the two name lists must stay identical.
 */
package app.norverio.core.data.db

import androidx.room.InvalidationTracker
import kotlin.reflect.KClass
import unnamed.CacheLookup
import unnamed.CacheStore2
import unnamed.CatalogSession
import unnamed.CatalogSource
import unnamed.CategoryDao
import unnamed.ChannelStore
import unnamed.CountryDao
import unnamed.CountryResolver
import unnamed.DaoFactory
import unnamed.DaoHolder
import unnamed.DatabaseOpenDelegate
import unnamed.DbQueryRunner
import unnamed.FavouritePinDao
import unnamed.FavouriteStore
import unnamed.FilmDetailDao
import unnamed.FilmQueryRepository
import unnamed.GenreDao
import unnamed.BytesReader
import unnamed.Migration
import unnamed.MoveRepository
import unnamed.NopDelegate
import unnamed.PageCache
import unnamed.PageDao
import unnamed.PlayPositionDao
import unnamed.PlaybackRecordStore
import unnamed.ProgramRowMapper
import unnamed.ProgrammeDao
import unnamed.ProgrammeRepository
import unnamed.StreamDao
import unnamed.TabKeyUpdater
import unnamed.TrackState

/** Generated implementation of [NorverioDatabase]. */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class NorverioDatabase_Impl : NorverioDatabase() {
    /**
     * The bytes given to DaoFactory cover 0 through 26, each used exactly once, though not in
     * declaration order. For example, hiddenDao uses 11 while vodEnrichDao uses 1. A new holder
     * needs an unused byte, because reusing one gives two accessors identical factory input. lazy
     * with no mode argument is synchronized, so concurrent first reads create a single instance.
     */
    private val sourceDaoHolder = lazy(DaoFactory(this, 0.toByte()))
    /**
     * The as-cast is checked only at runtime. If the factory yields something that is not a
     * DaoHolder, this getter throws ClassCastException, and it throws again on every later read
     * because lazy keeps the stored value.
     */
    override val sourceDao: DaoHolder get() = sourceDaoHolder.value as DaoHolder
    private val filmDetailDaoHolder = lazy(DaoFactory(this, 2.toByte()))
    override val filmDetailDao: FilmDetailDao get() = filmDetailDaoHolder.value as FilmDetailDao
    private val categoryDaoHolder = lazy(DaoFactory(this, 10.toByte()))
    override val categoryDao: CategoryDao get() = categoryDaoHolder.value as CategoryDao
    private val channelOverrideDaoHolder = lazy(DaoFactory(this, 12.toByte()))
    override val channelOverrideDao: CacheLookup get() = channelOverrideDaoHolder.value as CacheLookup
    private val countryDaoHolder = lazy(DaoFactory(this, 13.toByte()))
    override val countryDao: CountryDao get() = countryDaoHolder.value as CountryDao
    private val filmDaoHolder = lazy(DaoFactory(this, 14.toByte()))
    override val filmDao: ProgramRowMapper get() = filmDaoHolder.value as ProgramRowMapper
    private val vodCategoryDaoHolder = lazy(DaoFactory(this, 15.toByte()))
    override val vodCategoryDao: TrackState get() = vodCategoryDaoHolder.value as TrackState
    private val playPositionDaoHolder = lazy(DaoFactory(this, 16.toByte()))
    override val playPositionDao: PlayPositionDao get() = playPositionDaoHolder.value as PlayPositionDao
    private val channelDaoHolder = lazy(DaoFactory(this, 17.toByte()))
    override val channelDao: CatalogSource get() = channelDaoHolder.value as CatalogSource
    private val favouriteDaoHolder = lazy(DaoFactory(this, 18.toByte()))
    override val favouriteDao: CatalogSession get() = favouriteDaoHolder.value as CatalogSession
    private val hiddenDaoHolder = lazy(DaoFactory(this, 11.toByte()))
    override val hiddenDao: BytesReader get() = hiddenDaoHolder.value as BytesReader
    private val liveTrackPickDaoHolder = lazy(DaoFactory(this, 19.toByte()))
    override val liveTrackPickDao: CountryResolver get() = liveTrackPickDaoHolder.value as CountryResolver
    private val streamDaoHolder = lazy(DaoFactory(this, 20.toByte()))
    override val streamDao: CacheStore2 get() = streamDaoHolder.value as CacheStore2
    private val seriesDaoHolder = lazy(DaoFactory(this, 21.toByte()))
    override val seriesDao: PageCache get() = seriesDaoHolder.value as PageCache
    private val channelStatDaoHolder = lazy(DaoFactory(this, 22.toByte()))
    override val channelStatDao: StreamDao get() = channelStatDaoHolder.value as StreamDao
    private val favouritePinDaoHolder = lazy(DaoFactory(this, 23.toByte()))
    override val favouritePinDao: FavouritePinDao get() = favouritePinDaoHolder.value as FavouritePinDao
    private val programmeDaoHolder = lazy(DaoFactory(this, 24.toByte()))
    override val programmeDao: ProgrammeDao get() = programmeDaoHolder.value as ProgrammeDao
    private val epgDaoHolder = lazy(DaoFactory(this, 25.toByte()))
    override val epgDao: ProgrammeRepository get() = epgDaoHolder.value as ProgrammeRepository
    private val playMemoryDaoHolder = lazy(DaoFactory(this, 26.toByte()))
    override val playMemoryDao: FavouriteStore get() = playMemoryDaoHolder.value as FavouriteStore
    private val vodEnrichDaoHolder = lazy(DaoFactory(this, 1.toByte()))
    override val vodEnrichDao: FilmQueryRepository get() = vodEnrichDaoHolder.value as FilmQueryRepository
    private val episodeDaoHolder = lazy(DaoFactory(this, 3.toByte()))
    override val episodeDao: PageDao get() = episodeDaoHolder.value as PageDao
    private val vodHiddenDaoHolder = lazy(DaoFactory(this, 4.toByte()))
    override val vodHiddenDao: ChannelStore get() = vodHiddenDaoHolder.value as ChannelStore
    private val vodTrackPickDaoHolder = lazy(DaoFactory(this, 5.toByte()))
    override val vodTrackPickDao: GenreDao get() = vodTrackPickDaoHolder.value as GenreDao
    private val vodGenreTextDaoHolder = lazy(DaoFactory(this, 6.toByte()))
    override val vodGenreTextDao: MoveRepository get() = vodGenreTextDaoHolder.value as MoveRepository
    private val userMoveDaoHolder = lazy(DaoFactory(this, 7.toByte()))
    override val userMoveDao: DbQueryRunner get() = userMoveDaoHolder.value as DbQueryRunner
    private val userCategoryDaoHolder = lazy(DaoFactory(this, 8.toByte()))
    override val userCategoryDao: TabKeyUpdater get() = userCategoryDaoHolder.value as TabKeyUpdater
    private val vodOverrideDaoHolder = lazy(DaoFactory(this, 9.toByte()))
    override val vodOverrideDao: PlaybackRecordStore get() = vodOverrideDaoHolder.value as PlaybackRecordStore

    /**
     * A new tracker is built on each call from this database, empty shadow-table and view maps,
     * and the 30 names below. As a result, no shadow table or view maps onto a base table. A write
     * to a table such as vod_fill notifies only observers of vod_fill, and a table left out of
     * this list notifies no one.
     */
    override fun f(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "source",
            "country",
            "category",
            "channel",
            "stream",
            "programme",
            "watch_event",
            "channel_stat",
            "favourite_pin",
            "favourite_block",
            "hidden",
            "play_memory",
            "channel_override",
            "live_track_pick",
            "vod_category",
            "film",
            "film_detail",
            "series",
            "episode",
            "series_detail",
            "play_position",
            "vod_hidden",
            "vod_track_pick",
            "vod_enrich",
            "vod_genre_text",
            "vod_fill",
            "vod_country_mode",
            "vod_override",
            "user_category",
            "user_move",
        )
    }

    /**
     * Each call returns a new DatabaseOpenDelegate bound to this instance, exposed through the
     * NopDelegate type.
     */
    override fun g(): NopDelegate = DatabaseOpenDelegate(this)

    @Suppress("UNCHECKED_CAST")
    override fun k(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Every DAO type listed here maps to an empty list, and the keys are the same 27 types
        // that the accessors return. A DAO added above needs its own key here as well.
        result[DaoHolder::class] = emptyList()
        result[FilmDetailDao::class] = emptyList()
        result[CategoryDao::class] = emptyList()
        result[CacheLookup::class] = emptyList()
        result[CountryDao::class] = emptyList()
        result[ProgramRowMapper::class] = emptyList()
        result[TrackState::class] = emptyList()
        result[PlayPositionDao::class] = emptyList()
        result[CatalogSource::class] = emptyList()
        result[CatalogSession::class] = emptyList()
        result[BytesReader::class] = emptyList()
        result[CountryResolver::class] = emptyList()
        result[CacheStore2::class] = emptyList()
        result[PageCache::class] = emptyList()
        result[StreamDao::class] = emptyList()
        result[FavouritePinDao::class] = emptyList()
        result[ProgrammeDao::class] = emptyList()
        result[ProgrammeRepository::class] = emptyList()
        result[FavouriteStore::class] = emptyList()
        result[FilmQueryRepository::class] = emptyList()
        result[PageDao::class] = emptyList()
        result[ChannelStore::class] = emptyList()
        result[GenreDao::class] = emptyList()
        result[MoveRepository::class] = emptyList()
        result[DbQueryRunner::class] = emptyList()
        result[TabKeyUpdater::class] = emptyList()
        result[PlaybackRecordStore::class] = emptyList()
        return result
    }

    /**
     * Returns a new empty set on each call, so callers cannot share or change one instance.
     */
    override fun j(): Set<KClass<*>> = LinkedHashSet<KClass<*>>()

    /**
     * The map argument is ignored, and a new empty list comes back on each call. The only
     * migrations shown are the ones in NorverioDatabase.MIGRATIONS.
     */
    override fun e(map: LinkedHashMap<KClass<*>, Any>): List<Migration> = ArrayList<Migration>()

    /**
     * The 30 names below must match the list in f() entry for entry, so that every tracked table
     * is also cleared. For example, dropping "user_move" here would leave its rows in place after
     * d() runs.
     */
    override fun d() {
        val legacySet = arrayOf(
            "source",
            "country",
            "category",
            "channel",
            "stream",
            "programme",
            "watch_event",
            "channel_stat",
            "favourite_pin",
            "favourite_block",
            "hidden",
            "play_memory",
            "channel_override",
            "live_track_pick",
            "vod_category",
            "film",
            "film_detail",
            "series",
            "episode",
            "series_detail",
            "play_position",
            "vod_hidden",
            "vod_track_pick",
            "vod_enrich",
            "vod_genre_text",
            "vod_fill",
            "vod_country_mode",
            "vod_override",
            "user_category",
            "user_move",
        )
        // The two superclass calls run first, in this order. Room's clear of legacySet runs only
        // after both return.
        super.a()
        super.b()
        // The spread operator passes the 30 names as separate vararg entries, in the order they
        // are listed.
        performClear(true, *legacySet)
    }

    companion object {
        /**
         * As a const val this is a compile-time constant, so the literal is copied into each place
         * that reads it.
         */
        const val SCHEMA_VERSION = 0
    }
}
