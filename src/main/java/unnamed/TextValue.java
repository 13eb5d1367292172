/*
 * Text value with a kind tag and an item list. The string constructor sets kind 1 with an empty
 * list, so toString returns the text; the three-argument constructor takes any kind, and a kind
 * other than 1 falls back to Object's toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextValue {

    public final byte kind;

    public final ArrayList items;

    public final String text;

    public TextValue(String str) {
        this.kind = (byte) 1;
        // A null string fails here with NullPointerException before any field is set.
        str.getClass();
        this.text = str;
        ArrayList arrayList = new ArrayList(0);
        this.items = arrayList;
        Marker2 marker2 = Marker2.INSTANCE;
        marker2.getClass();
        Iterator it = MarkerRegistry.all().iterator();
        // Each registered marker is only null-checked; a null entry throws NullPointerException.
        while (it.hasNext()) {
            ((Marker2) it.next()).getClass();
        }
    }

    public TextValue(ArrayList arrayList, String str, byte b) {
        this.kind = b;
        this.items = arrayList;
        this.text = str;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return this.text;
            default:
                return super.toString();
        }
    }
}
