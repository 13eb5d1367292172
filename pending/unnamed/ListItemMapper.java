/*
 * Maps an absolute list position to a wrapped item from one of three lists. The ranges object
 * reports which kind of item sits at a position, and a switch map turns that kind into branch 1, 2
 * or 3. Each branch subtracts its own offset from the position to index its list. A position with
 * no kind, or an empty slot in the list, yields null.
 */
package unnamed;

public final class ListItemMapper implements Invokable {
    /**
     * Holds kind-1 items; a position maps to index position minus firstOffset, so firstOffset 10
     * and position 12 read index 2.
     */
    public final ChannelList2 firstItems;
    public final int firstOffset;
    public final ChannelList2 secondItems;
    public final int secondOffset;
    public final ChannelList2 thirdItems;
    public final int thirdOffset;
    public final EnumRanges ranges;

    public ListItemMapper(EnumRanges enumRanges, ChannelList2 channelList2, int i, ChannelList2 channelList22, int i2, ChannelList2 channelList23, int i3) {
        this.ranges = enumRanges;
        this.firstItems = channelList2;
        this.firstOffset = i;
        this.secondItems = channelList22;
        this.secondOffset = i2;
        this.thirdItems = channelList23;
        this.thirdOffset = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        ChannelKind typeAt = this.ranges.typeAt(intValue);
        // A null kind gives -1 and falls straight to the null return; otherwise the switch map
        // turns the enum ordinal into 1, 2 or 3.
        int i = typeAt == null ? -1 : ListRendererSwitchMap.$SwitchMap$unnamed$ChannelKind[typeAt.ordinal()];
        if (i != -1) {
            if (i == 1) {
                ChannelList2 channelList2 = this.firstItems;
                EntitlementState entitlementState = (EntitlementState) channelList2.get(intValue - this.firstOffset);
                if (entitlementState != null) {
                    return new FirstWrapper(entitlementState);
                }
            } else if (i == 2) {
                ChannelList2 channelList22 = this.secondItems;
                SecondEntry secondEntry = (SecondEntry) channelList22.get(intValue - this.secondOffset);
                if (secondEntry != null) {
                    return new FilmHolder(secondEntry);
                }
            } else if (i != 3) {
                // Reached for any mapped value other than 1, 2 or 3; if the helper returns, the
                // method ends with null.
                Errors.throwUnsupported();
            } else {
                ChannelList2 channelList23 = this.thirdItems;
                ThirdEntry thirdEntry = (ThirdEntry) channelList23.get(intValue - this.thirdOffset);
                if (thirdEntry != null) {
                    return new ThirdWrapper(thirdEntry);
                }
            }
        }
        return null;
    }
}
