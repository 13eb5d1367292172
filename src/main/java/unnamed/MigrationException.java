package unnamed;

/** Thrown when a migration lacks the step for the kind of database it is given. */
public class MigrationException extends Error {
    public MigrationException(String message) {
        super(message);
    }
}
