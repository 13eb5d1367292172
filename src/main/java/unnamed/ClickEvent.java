package unnamed;

/**
 * What the film browse's full list is opened with (VodBrowseKt.VodBrowseHeader; the class was lost): the test tag its
 * grid carries.
 */
public final class ClickEvent {
    public final String tag;

    public ClickEvent(String tag) {
        tag.getClass();
        this.tag = tag;
    }
}
