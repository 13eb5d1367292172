package unnamed;

/**
 * run always returns the one shared default result.
 */
public final class DefaultTask implements Task {
    @Override
    public final MappedValue run() {
        return Actions.DEFAULT_RESULT;
    }
}
