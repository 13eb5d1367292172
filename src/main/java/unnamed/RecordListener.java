package unnamed;

/**
 * Takes a browse tab's record (RecordConsumer hands it on; the class was lost, written from that call): the tab's
 * name, its category's label, its count and its category's key.
 */
public interface RecordListener {
    void onRecord(String name, String label, int count, String code);
}
