package unnamed;

/** A database connection seen through its short member names: {@code b} prepares a statement. */
public interface q49 extends androidx.sqlite.SQLiteConnection {
    wu7 b(String sql);
}
