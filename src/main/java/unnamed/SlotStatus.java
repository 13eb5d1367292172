/*
 * Seven states a slot can be in, from NONE through the demoted forms.
 */
package unnamed;

public enum SlotStatus {
    NONE, IN_USE, LOGIN_REFUSED, BLOCKED, CALL_FAILED,
    DEMOTED, DEMOTED_IN_USE
}
