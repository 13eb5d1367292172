package unnamed;

/** StatusParser.formatStatuses' element text (kind 10): a status's token, or nothing for a link without one. */
public final class StatusFormatter implements Invokable {
    public final byte kind;

    public StatusFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object status) {
        return status == null ? "" : status.toString();
    }
}
