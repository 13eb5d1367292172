/*
 * Wraps WorkManager's Logger so callers reach it through one class. get and getInstance each build
 * a new wrapper around Logger.get(). Every static tag maker hands its tag to Logger.tagWithPrefix.
 * The instance methods pass each tag, message and throwable unchanged to the wrapped logger. The
 * only state is that logger and a fixed level.
 */
package unnamed;

import androidx.work.Logger;

/**
 * WorkManager's logger as its internals call it: the tag makers and the logging calls hand on to
 * the served {@link Logger}.
 */
public final class Logger2 {
    public final Logger logger;
    /** Callers check this before logging; the served logger applies its own level as well. */
    public final int level = android.util.Log.VERBOSE;

    private Logger2(Logger logger) {
        this.logger = logger;
    }

    /**
     * Each call makes a new wrapper; wrappers differ only in object identity and share whatever
     * Logger.get returns.
     */
    public static Logger2 get() {
        return new Logger2(Logger.get());
    }

    public static Logger2 getInstance() {
        return get();
    }

    /**
     * The tag makers below all return this result, so any of them gives the same prefixed tag.
     */
    public static String tagWithPrefix(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static String tag(String tag) {
        return tagWithPrefix(tag);
    }

    public static String makeTag(String tag) {
        return tagWithPrefix(tag);
    }

    public static String forTag(String tag) {
        return tagWithPrefix(tag);
    }

    public static String create(String tag) {
        return tagWithPrefix(tag);
    }

    public static String prefixed(String tag) {
        return tagWithPrefix(tag);
    }

    public static String log(String tag) {
        return tagWithPrefix(tag);
    }

    /**
     * Nothing here compares against level before forwarding; filtering happens only inside the
     * wrapped logger.
     */
    public void verbose(String tag, String message) {
        logger.verbose(tag, message);
    }

    public void debug(String tag, String message) {
        logger.debug(tag, message);
    }

    /**
     * The throwable is passed on as is, so the wrapped logger decides how its stack trace is
     * written.
     */
    public void debug(String tag, String message, Throwable throwable) {
        logger.debug(tag, message, throwable);
    }

    public void info(String tag, String message) {
        logger.info(tag, message);
    }

    public void warning(String tag, String message) {
        logger.warning(tag, message);
    }

    public void error(String tag, String message) {
        logger.error(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        logger.error(tag, message, throwable);
    }
}
