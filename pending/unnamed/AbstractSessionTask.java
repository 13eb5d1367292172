/*
 * Abstract session task that only passes its event logger and class source up to SessionTaskBase.
 */
package unnamed;

public abstract class AbstractSessionTask extends SessionTaskBase {
    public AbstractSessionTask(final EventLogger logger, final ClassSource selector) {
        super(logger, selector);
    }
}
