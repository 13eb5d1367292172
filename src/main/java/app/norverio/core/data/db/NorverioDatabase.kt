/*
 * Declares the app's database as a RoomDatabase subclass with 27 abstract DAO accessors and an
 * ordered array of schema migrations in the companion. Each accessor is typed to the interface
 * that callers use. NorverioDatabase_Impl supplies the accessors, the tracked table list and the
 * clear step. The MIGRATIONS array is public, so code that builds the database can pass it in.
 */
package app.norverio.core.data.db

import unnamed.CacheLookup
import unnamed.CacheStore2
import unnamed.CatalogSession
import unnamed.CatalogSource
import unnamed.CategoryDao
import unnamed.ChannelStore
import unnamed.CountryDao
import unnamed.CountryResolver
import unnamed.DaoHolder
import unnamed.DatabaseMigrations
import unnamed.DbQueryRunner
import unnamed.EarlyMigrations
import unnamed.FavouritePinDao
import unnamed.FavouriteStore
import unnamed.FilmDetailDao
import unnamed.FilmQueryRepository
import unnamed.GenreDao
import unnamed.GuideSchema
import unnamed.BytesReader
import unnamed.Migration
import unnamed.MoveRepository
import unnamed.PageCache
import unnamed.PageDao
import unnamed.PlayPositionDao
import unnamed.PlaybackRecordStore
import unnamed.ProgramRowMapper
import unnamed.ProgrammeDao
import unnamed.ProgrammeRepository
import unnamed.RoomDatabase
import unnamed.StreamDao
import unnamed.TabKeyUpdater
import unnamed.TrackState

/**
 * The DAO accessors here are abstract; NorverioDatabase_Impl overrides each one with a lazily
 * created instance.
 */
abstract class NorverioDatabase : RoomDatabase() {
    /**
     * Names and types do not always line up (channelDao is typed CatalogSource, for example).
     * Callers get the type declared here, and each override in NorverioDatabase_Impl must return
     * that same type.
     */
    abstract val sourceDao: DaoHolder
    /**
     * Each accessor has a matching lazy holder and override in NorverioDatabase_Impl. Adding one
     * here also means adding a key to that class's DAO type map and giving its DaoFactory a byte
     * that no other holder uses.
     */
    abstract val countryDao: CountryDao
    abstract val categoryDao: CategoryDao
    abstract val channelDao: CatalogSource
    abstract val streamDao: CacheStore2
    abstract val programmeDao: ProgrammeDao
    abstract val epgDao: ProgrammeRepository
    abstract val hiddenDao: BytesReader
    abstract val playMemoryDao: FavouriteStore
    abstract val channelOverrideDao: CacheLookup
    abstract val liveTrackPickDao: CountryResolver
    abstract val vodCategoryDao: TrackState
    abstract val filmDao: ProgramRowMapper
    abstract val vodHiddenDao: ChannelStore
    abstract val vodTrackPickDao: GenreDao
    abstract val vodEnrichDao: FilmQueryRepository
    abstract val vodGenreTextDao: MoveRepository
    abstract val favouriteDao: CatalogSession
    abstract val channelStatDao: StreamDao
    abstract val favouritePinDao: FavouritePinDao
    abstract val playPositionDao: PlayPositionDao
    abstract val filmDetailDao: FilmDetailDao
    abstract val seriesDao: PageCache
    abstract val episodeDao: PageDao
    abstract val vodOverrideDao: PlaybackRecordStore
    abstract val userCategoryDao: TabKeyUpdater
    abstract val userMoveDao: DbQueryRunner

    /**
     * MIGRATIONS is a companion value, so it exists once per process and can be read before any
     * database instance exists.
     */
    companion object {
        /**
         * The array holds 14 entries. The last nine are named for single steps from 11→12 through
         * 19→20 with no gap, so a new step goes at the end after MIGRATION_19_20. The first five
         * come from EarlyMigrations and GuideSchema and are kept ahead of the numbered steps.
         */
        val MIGRATIONS: Array<Migration> = arrayOf(
            EarlyMigrations.FIRST,
            EarlyMigrations.SECOND,
            EarlyMigrations.THIRD,
            EarlyMigrations.FOURTH,
            GuideSchema.databaseConfig,
            DatabaseMigrations.MIGRATION_11_12,
            DatabaseMigrations.MIGRATION_12_13,
            DatabaseMigrations.MIGRATION_13_14,
            DatabaseMigrations.MIGRATION_14_15,
            DatabaseMigrations.MIGRATION_15_16,
            DatabaseMigrations.MIGRATION_16_17,
            DatabaseMigrations.MIGRATION_17_18,
            DatabaseMigrations.MIGRATION_18_19,
            DatabaseMigrations.MIGRATION_19_20,
        )
    }

}
