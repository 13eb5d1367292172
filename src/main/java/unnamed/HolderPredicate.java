package unnamed;

/**
 * A programme test over a captured Holder2. Kind 0: the programme starts at or after the end of
 * the programme the holder keeps (the one on air), so the earliest match is the one that follows.
 */
public final class HolderPredicate implements Invokable {
    public final Holder2 holder;
    public final byte kind;

    public HolderPredicate(Holder2 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    public Boolean invoke(ProgrammeEntry programme) {
        ProgrammeEntry current = (ProgrammeEntry) this.holder.value;
        return programme.start.compareTo(current.end) >= 0;
    }

    @Override
    public Object invoke(Object value) {
        return invoke((ProgrammeEntry) value);
    }
}
