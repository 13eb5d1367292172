/*
 * Three ways to show a title: with its start time, alone, or fill only.
 */
package unnamed;

public enum TitleDisplayMode {

    START_TIME_AND_TITLE,
    TITLE_ONLY,
    FILL_ONLY;

    TitleDisplayMode() {
    }

}
