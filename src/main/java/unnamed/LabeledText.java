/*
 * Read access to three strings: title, subtitle and description.
 */
package unnamed;

public interface LabeledText {
    String getDescription();

    String getSubtitle();

    String getTitle();
}
