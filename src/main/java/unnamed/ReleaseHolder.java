/*
 * Carries one RoomDatabase reference in a final field set once by the constructor.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class ReleaseHolder {
    public final RoomDatabase release;

    public ReleaseHolder(RoomDatabase release) {
        this.release = release;
    }
}
