/*
 * Gives a screen access to its Controller and, through getViewModel, to a SampleSink.
 */
package unnamed;

public interface ScreenHost {
    Controller getController();

    SampleSink getViewModel();
}
