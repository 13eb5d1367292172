/*
 * Handles a picked list index for one of two selection dialogs, chosen by $r8$classId. It looks up
 * the chosen entry in $slot, closes the dialog by resetting the state in $tvViewRef, and hands the
 * entry's value to $logoUrl.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.List;

public final class ListCallbackRunner implements Invokable {
    public final byte $r8$classId;
    public final List $slot;
    public final Invokable $logoUrl;
    public final MutableState $tvViewRef;

    public ListCallbackRunner(List list, Invokable invokable, MutableState mutableState, byte b) {
        this.$r8$classId = b;
        this.$slot = list;
        this.$logoUrl = invokable;
        this.$tvViewRef = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object selected = null;
        int iIntValue = (Integer) obj;
        switch (this.$r8$classId) {
            case 0:
                // Index 0 is the leading "no section" entry.
                if (iIntValue != 0) {
                    // Entries are shifted by one, so index 3 reads list element 2; a missing
                    // element leaves selected null.
                    SectionOption sectionKey = (SectionOption) ListUtils.getOrNull(iIntValue - 1, this.$slot);
                    if (sectionKey != null) {
                        selected = sectionKey.value;
                    }
                }
                // The dialog state is reset before the callback runs.
                this.$tvViewRef.setValue(SectionDialogState.NONE);
                // The callback is invoked even with null; that is how index 0, or an index with no
                // entry, is reported.
                this.$logoUrl.invoke(selected);
                return UnitValue.INSTANCE;
            default:
                // Channel indexes map straight to list positions, with no leading entry.
                ChannelOption channelShape = (ChannelOption) ListUtils.getOrNull(iIntValue, this.$slot);
                if (channelShape != null) {
                    selected = channelShape.id;
                }
                this.$tvViewRef.setValue(ChannelDialogState.NONE);
                // An index without a channel only closes the dialog and skips the callback.
                if (selected != null) {
                    this.$logoUrl.invoke(selected);
                }
                return UnitValue.INSTANCE;
        }
    }
}
