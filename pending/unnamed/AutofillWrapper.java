/*
 * Holds one platform AutofillValue as an AutofillEntry and hands back that same reference from
 * getValue.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillWrapper implements AutofillEntry {
    public final AutofillValue value;

    public AutofillWrapper(AutofillValue autofillValue) {
        this.value = autofillValue;
    }

    public final AutofillValue getValue() {
        return this.value;
    }
}
