/*
 * Maps an Integer index to the extent of the CardRangeSpec at that position in the list held by
 * source, as computed by Paging.itemExtent with the config's loader. Tag 0 converts that extent to
 * pixels through the density; any other tag returns it as is.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import java.util.List;

public final class FloatIndexMapper implements Invokable {
    public final byte tag;
    public final Density receiver;
    public final PageLoader2 config;
    public final MutableState source;

    public FloatIndexMapper(Density receiver, PageLoader2 config, MutableState source, byte tag) {
        this.tag = tag;
        this.receiver = receiver;
        this.config = config;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        byte tag = this.tag;
        MutableState source = this.source;
        PageLoader2 config = this.config;
        Density receiver = this.receiver;
        // The list is read from the state on every call, so an index outside its current size
        // throws from List.get.
        int index = (Integer) value;
        switch (tag) {
            case 0 -> {
                return DensityUnits.toPx(receiver,
                        Paging.itemExtent(receiver, (CardRangeSpec) ((List) source.getValue()).get(index), config.loader));
            }

            default -> {
                return Paging.itemExtent(receiver, (CardRangeSpec) ((List) source.getValue()).get(index),
                        config.loader);
            }
        }
    }
}
