/*
 * invoke switches over 27 kinds, 0 to 26, and maps each to one class constructed over the same
 * RoomDatabase. It creates a new instance on every call, so any reuse depends on the caller
 * keeping the result. A kind outside that range throws IllegalArgumentException naming the kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds one DAO of the app's database on first use (NorverioDatabase_Impl hands one to each lazy
 * DAO accessor); the kind picks the DAO, and each DAO runs its queries on {@code database}.
 */
public final class DaoFactory implements Function0<Object> {
    public final RoomDatabase database;
    /**
     * Fixed at construction; being a byte, it may also be negative, which reaches the default
     * branch.
     */
    public final byte kind;

    public DaoFactory(RoomDatabase database, byte kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The numbers are positional: every holder of a kind depends on this mapping, so
        // renumbering a case changes which class existing callers receive.
        switch (kind) {
            case 0:
                return new DaoHolder(database);
            case 1:
                return new FilmQueryRepository(database);
            case 2:
                return new FilmDetailDao(database);
            case 3:
                return new PageDao(database);
            case 4:
                return new ChannelStore(database);
            case 5:
                return new GenreDao(database);
            case 6:
                return new MoveRepository(database);
            case 7:
                return new DbQueryRunner(database);
            case 8:
                return new TabKeyUpdater(database);
            case 9:
                return new PlaybackRecordStore(database);
            case 10:
                return new CategoryDao(database);
            case 11:
                return new BytesReader(database);
            case 12:
                return new CacheLookup(database);
            case 13:
                return new CountryDao(database);
            case 14:
                return new ProgramRowMapper(database);
            case 15:
                return new TrackState(database);
            case 16:
                return new PlayPositionDao(database);
            case 17:
                return new CatalogSource(database);
            case 18:
                return new CatalogSession(database);
            case 19:
                return new CountryResolver(database);
            case 20:
                return new CacheStore2(database);
            case 21:
                return new PageCache(database);
            case 22:
                return new StreamDao(database);
            case 23:
                return new FavouritePinDao(database);
            case 24:
                return new ProgrammeDao(database);
            case 25:
                return new ProgrammeRepository(database);
            case 26:
                return new FavouriteStore(database);
            default:
                // E.g. kind 27 throws with the message "DAO kind 27", and kind -1 with "DAO kind
                // -1".
                throw new IllegalArgumentException("DAO kind " + kind);
        }
    }
}
