package unnamed;

import java.util.List;

public final class ListHolder3 {
    public static final ListHolder3 EMPTY;
    public final List items;

    static {
        ListHolder3 holder = new ListHolder3(lc2.r);
        EMPTY = holder;
    }

    public ListHolder3(List list) {
        this.items = list;
    }
}
