package unnamed;

/** A row of WorkManager's SystemIdInfo table: the system id given to one generation of a work. */
public final class SystemIdInfoEntity {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfoEntity(String workSpecId, int generation, int systemId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }
}
