/*
 * Plain mutable state: a fresh buffer list, three int positions and an optional second list.
 */
package unnamed;

import androidx.collection.MutableObjectList;

public final class CursorState {

    public final MutableObjectList buffer = new MutableObjectList();

    public int start;

    public int end;

    public int count;

    public MutableObjectList last;


}
