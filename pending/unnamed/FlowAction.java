/*
 * A single Invokable type whose kind byte picks one of three handlers over five captured objects
 * and a flag. Kind 0 stores new layout coordinates on a text layer and its line metrics. When the
 * flag is set it also refreshes handle and toolbar visibility, runs LayerUpdates.update and
 * notifies the layer's current slot listener. Kind 1 forwards a picked id to a callback and, with
 * the flag, selects the matching country and sets a second state to true. Any other kind maps a
 * list index to a settings section and either switches screens or calls an optional supplier.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import java.util.List;

public final class FlowAction implements Invokable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Object fifth;

    public FlowAction(byte kind, Object first, Object second, Object third, Object fourth, Object fifth, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.fifth;
        Object obj4 = this.fourth;
        Object obj5 = this.third;
        Object obj6 = this.second;
        Object obj7 = this.first;
        boolean z = this.flag;
        switch (b) {
            case 0:
                Layer layer = (Layer) obj7;
                StateValue handleVisible = layer.handleVisible;
                Coord coordinates = (Coord) obj;
                // The coordinates are stored on the layer and on its line metrics first, so the
                // later visibility checks and listener call see the new values.
                layer.coordinates = coordinates;
                LineMetrics d = layer.lineMetrics();
                if (d != null) {
                    d.coordinates = coordinates;
                }
                // Without the flag only the coordinates are updated; no visibility, update or
                // listener work runs.
                if (z) {
                    if (layer.handleState() == HandleState.Cursor) {
                        handleVisible.setValue(PlayerTrackUtils.isHandleVisible((Host) obj5, true));
                    } else if (layer.handleState() == HandleState.Selection) {
                        if (((Boolean) layer.toolbarEnabled.getValue()).booleanValue() && ((FocusInfoImpl) ((FocusInfo) obj6)).isFocused()) {
                            ((Host) obj5).show();
                        } else {
                            ((Host) obj5).hide();
                        }
                        boolean n = PlayerTrackUtils.isHandleVisible((Host) obj5, true);
                        layer.startHandleVisible.setValue(Boolean.valueOf(n));
                        boolean n2 = PlayerTrackUtils.isHandleVisible((Host) obj5, false);
                        layer.endHandleVisible.setValue(Boolean.valueOf(n2));
                        // The main handle flag takes the result of RangeUtils.collapsed on the
                        // field value's selection.
                        handleVisible.setValue(RangeUtils.collapsed(((FieldValue) obj4).selection));
                    }
                    LayerUpdates.update(layer, (FieldValue) obj4, (MeasureHelper) obj3);
                    LineMetrics d2 = layer.lineMetrics();
                    if (d2 != null) {
                        GuardedSlot guardedSlot = layer.slot;
                        // The listener call needs all of these: a slot, an active layer, attached
                        // coordinates and decoration coordinates; if any is missing the
                        // notification is skipped.
                        if (guardedSlot != null && layer.isActive()) {
                            Coord coord = d2.coordinates;
                            if (coord != null && coord.isAttached() && d2.decorationCoordinates != null) {
                                LayoutSnapshot snapshot = d2.snapshot;
                                CoordLambda coordLambda = new CoordLambda(coord, (byte) 0);
                                Rect2 bounds = PlayerTrackUtils.visibleBounds(coord);
                                Coord coord2 = d2.decorationCoordinates;
                                Rect2 localBounds = coord.localBoundsOf(coord2, false);
                                // Only the slot that the owner currently holds is notified, so a
                                // slot that has been replaced in the meantime stays silent.
                                if (ObjectsUtil.areEqual((GuardedSlot) guardedSlot.owner.current.get(), guardedSlot)) {
                                    guardedSlot.listener.onChanged((FieldValue) obj4, (MeasureHelper) obj3, snapshot, coordLambda, bounds, localBounds);
                                }
                            }
                        }
                    }
                }
                return unit;
            case 1:
                Invokable callback = (Invokable) obj7;
                PickerColors pickerColors = (PickerColors) obj6;
                String str = (String) obj;
                str.getClass();
                // The callback always gets the string; the lookup below runs only when the flag is
                // set.
                callback.invoke(str);
                if (z) {
                    // Regular items are searched before extra items, and the first one whose id
                    // equals the string wins.
                    for (Object next : CollectionUtils.concat(pickerColors.items, pickerColors.extraItems)) {
                        if (ObjectsUtil.areEqual(((PickerCountry) next).id, str)) {
                            result = next;
                            break;
                        }
                    }
                    PickerCountry pickerCountry = (PickerCountry) result;
                    // If no item matches, neither state changes and the supplier is not called.
                    if (pickerCountry != null) {
                        ((Supplier2) obj5).get();
                        ((MutableState) obj4).setValue(pickerCountry);
                        ((MutableState) obj3).setValue(Boolean.TRUE);
                    }
                }
                return unit;
            default:
                // An index outside the list gives a null section, which maps to -1 and does
                // nothing.
                SettingsSection section = (SettingsSection) CollectionUtils.getOrNull(((Integer) obj).intValue(), (List) obj7);
                int i2 = section == null ? -1 : ct3.$SwitchMap$unnamed$SettingsSection[section.ordinal()];
                if (i2 != -1) {
                    // Branch 1 switches to PLAYLIST only with the flag; branch 3 switches to
                    // LANGUAGE unconditionally; branches 2, 4 and 5 call their supplier only when
                    // it is non-null.
                    if (i2 == 1) {
                        if (z) {
                            ((MutableState) obj3).setValue(SettingsScreen.PLAYLIST);
                        }
                    } else if (i2 == 2) {
                        if (obj6 != null) {
                            ((Supplier2) obj6).get();
                        }
                    } else if (i2 == 3) {
                        ((MutableState) obj3).setValue(SettingsScreen.LANGUAGE);
                    } else if (i2 == 4) {
                        if (obj5 != null) {
                            ((Supplier2) obj5).get();
                        }
                    } else if (i2 != 5) {
                        // Any other mapped value goes to EventDispatcher.unhandled and returns
                        // null rather than Unit.
                        EventDispatcher.unhandled();
                        return null;
                    } else if (obj4 != null) {
                        ((Supplier2) obj4).get();
                    }
                }
                return unit;
        }
    }
}
