package unnamed;

/** How a category's entries are booked: as usual, or as a primary category's (booked as rematches). */
public enum CategoryMode {
    NORMAL,
    PRIMARY
}
