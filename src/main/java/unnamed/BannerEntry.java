package unnamed;

/** A banner the screen shows: its id (a new id is a new banner), its message and the action a tap runs. */
public final class BannerEntry {
    public long id;
    public String message;
    public Supplier2 action;
}
