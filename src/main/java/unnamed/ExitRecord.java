package unnamed;

/**
 * One earlier exit of this app's process that the system kept a record of: when it happened, its
 * kind (an ANR or a native crash), its trace stream (read on demand; null without one) and, for a
 * native crash, the signal that ended the process.
 */
public final class ExitRecord {
    public final long timestamp;
    public final ReportType kind;
    public final Supplier2 traceSupplier;
    public final Integer description;

    public ExitRecord(long timestamp, ReportType kind, Supplier2 traceSupplier, Integer description) {
        this.timestamp = timestamp;
        this.kind = kind;
        this.traceSupplier = traceSupplier;
        this.description = description;
    }

    public final long timestamp() {
        return timestamp;
    }

    public final ReportType kind() {
        return kind;
    }

    public final Supplier2 traceSupplier() {
        return traceSupplier;
    }

    public final Integer description() {
        return description;
    }
}
