/*
 * Inserts a fixed item list into the database passed to invoke and returns Unit. It uses the
 * owner's ioDispatcher when kind is 0 and its mainDispatcher otherwise.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class StorageWriteAction implements Invokable {
    // 0 writes through ioDispatcher, any other value through mainDispatcher
    public final byte kind;
    public final FilmQueryRepository owner;
    public final ArrayList items;

    public StorageWriteAction(FilmQueryRepository owner, ArrayList items, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ArrayList items = this.items;
        FilmQueryRepository owner = this.owner;
        // The argument must be a non-null Database2: the cast or the getClass() check throws
        // before any insert.
        Database2 database = (Database2) o;
        switch (kind) {
            case 0:
                database.getClass();
                owner.ioDispatcher.insert(database, items);
                return unit;
            default:
                database.getClass();
                owner.mainDispatcher.insert(database, items);
                return unit;
        }
    }
}
