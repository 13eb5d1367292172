package unnamed;

/**
 * One entry of a card grid's line list: a section {@link Label} or a run of cards ({@link CardRange}).
 */
public interface CardRangeSpec {
}
