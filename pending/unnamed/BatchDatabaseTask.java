/*
 * Runs one of three batch database operations over a list of ids, chosen by the kind byte. invoke
 * splits the ids into chunks and, for each chunk, builds a statement object bound to a DAO from
 * the session's NorverioDatabase. It then passes that statement to Coroutines.performBlocking on
 * the DAO's database. The result is always Unit.
 */
package unnamed;

import kotlin.Unit;
import app.norverio.core.data.db.NorverioDatabase;

import java.util.ArrayList;
import java.util.List;

public final class BatchDatabaseTask
implements Supplier2 {
    /**
     * Kind 0 and kind 1 each have their own branch in invoke, and every other value falls through
     * to the default loop.
     */
    public final byte kind;
    public final List ids;
    public final Session3 database;

    public BatchDatabaseTask(List list, Session3 session3, byte b) {
        this.kind = b;
        this.ids = list;
        this.database = session3;
    }

    // The ids are processed in chunks of 2000.
    @Override
    public final Object invoke() {
        byte by = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Session3 session3 = this.database;
        List list = this.ids;
        switch (by) {
            case 0: {
                // Kind 0 fetches the episode DAO again for every chunk and runs an
                // InsertChunkStatement with variant byte 1. The cast requires chunked to return an
                // ArrayList; any other List type would throw ClassCastException.
                for (List chunk : (ArrayList<List>) CollectionUtils.chunked(list, 2000)) {
                    VodEpisodeDao dao = ((NorverioDatabase) session3.secondary).getEpisodeDao();
                    Coroutines.performBlocking(dao.database, false, true, new InsertChunkStatement(dao, chunk, (byte) 1));
                }
                return unitValue;
            }
            case 1: {
                // Kind 1 uses the VOD enrich DAO with a DeleteChunkStatement, variant byte 0.
                for (List chunk : (ArrayList<List>) CollectionUtils.chunked(list, 2000)) {
                    FilmQueryRepository repository = ((NorverioDatabase) session3.secondary).getVodEnrichDao();
                    Coroutines.performBlocking(repository.database, false, true, new DeleteChunkStatement(repository, chunk, (byte) 0));
                }
                return unitValue;
            }
        }
        // Any kind other than 0 or 1 reaches this loop. It uses the same episode DAO as kind 0,
        // but with variant byte 2.
        for (List chunk : (ArrayList<List>) CollectionUtils.chunked(list, 2000)) {
            VodEpisodeDao dao = ((NorverioDatabase) session3.secondary).getEpisodeDao();
            Coroutines.performBlocking(dao.database, false, true, new InsertChunkStatement(dao, chunk, (byte) 2));
        }
        return unitValue;
    }
}
