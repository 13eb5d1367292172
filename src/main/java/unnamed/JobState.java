/*
 * Three job lifecycle states, declared in order queued, running, done.
 */
package unnamed;

public enum JobState {
    QUEUED,
    RUNNING,
    DONE
}
