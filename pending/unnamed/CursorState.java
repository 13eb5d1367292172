package unnamed;

public final class CursorState {

    /**
     * buffer is created once and never replaced; last stays null until assigned.
     */
    public final ItemBuffer buffer = new ItemBuffer();

    public int start;

    public int end;

    public int count;

    public ItemBuffer last;


}
