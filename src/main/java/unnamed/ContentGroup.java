/*
 * Groups a label, a list of channels and an AccountKind; the list is kept by reference, so changes
 * made through the caller's list show here.
 */
package unnamed;

import java.util.ArrayList;

public final class ContentGroup {
    public final String label;
    public final ArrayList channels;
    public final AccountKind account;

    public ContentGroup(String label, ArrayList liveChannels, AccountKind accountInfo) {
        this.label = label;
        this.channels = liveChannels;
        this.account = accountInfo;
    }
}
