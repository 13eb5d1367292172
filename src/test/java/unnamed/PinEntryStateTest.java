package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The parental PIN prompt takes digits except while four digits are checked or a lockout wait runs. */
public final class PinEntryStateTest {
    @Test
    public void entryIsBlockedOnlyWhileCheckingOrLocked() {
        assertTrue(new PinEntryState().isEditing());
        assertTrue(new PinEntryState(2, PinTyping.INSTANCE).isEditing());
        assertTrue(new PinEntryState(0, PinWaitOver.INSTANCE).isEditing());
        assertFalse(new PinEntryState(4, MarkerType.INSTANCE).isEditing());
        PinEntryState locked = new PinEntryState(0, new PinLocked(60, 60));
        assertFalse(locked.isEditing());
        assertTrue(locked.isLocked());
    }
}
