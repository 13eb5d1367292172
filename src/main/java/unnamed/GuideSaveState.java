package unnamed;

/** The result of saving the phone's guide links (for example {@link GuideDroppedState}). */
public interface GuideSaveState {
}
