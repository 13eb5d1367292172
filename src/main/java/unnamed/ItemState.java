/*
 * Mutable holder for one item slot. It owns the slot's UI state, its loaded and pending lists, its
 * current Job and a RetryBackoff bound to it. Plain getters and setters read and replace fields
 * with no checks or locking, so use from more than one thread needs outside synchronization.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlin.collections.EmptyList;
import java.util.List;

/**
 * Mutable state for one item at a fixed index. Source, callback and index never change after
 * construction; total, position and lastUpdated start at 0, and title and job start as null.
 */
public final class ItemState {
    public int position;
    public long lastUpdated;
    /**
     * The coroutine Job currently attached to this item, or null until setJob stores one.
     */
    public Job job;
    public final ItemSource source;
    public List items;
    public List pending;
    public int total;
    public String title;
    public ItemUiState state;
    public final PlayerHolder2 callback;
    public final int index;
    public final RetryBackoff backoff;

    public ItemState(int i, ItemSource itemSource, PlayerHolder2 playerHolder2) {
        // A null source throws NullPointerException before any field is assigned.
        itemSource.getClass();
        this.index = i;
        this.source = itemSource;
        this.callback = playerHolder2;
        // The backoff receives this while the constructor is still running, so at that moment
        // state, items and pending are still null.
        this.backoff = new RetryBackoff(this);
        // The first state is LOADING, copying index, key and label from the source, with its
        // remaining fields null, false or 0.
        this.state = new ItemUiState(i, itemSource.key, itemSource.label, PlayerState2.LOADING, null, false, 0, null);
        // Both lists start as Kotlin's shared immutable EmptyList. New content must therefore come
        // through setItems or setPending with a new list, not by mutating the current one.
        this.items = EmptyList.INSTANCE;
        this.pending = EmptyList.INSTANCE;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getIndex() {
        return this.index;
    }

    public final Job getJob() {
        return this.job;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final PlayerHolder2 getCallback() {
        return this.callback;
    }

    public final int getTotal() {
        return this.total;
    }

    public final ItemUiState getState() {
        return this.state;
    }

    public final int getPosition() {
        return this.position;
    }

    public final List getPending() {
        return this.pending;
    }

    public final ItemSource getSource() {
        return this.source;
    }

    public final List getItems() {
        return this.items;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setJob(Job v) {
        this.job = v;
    }

    public final void setLastUpdated(long j) {
        this.lastUpdated = j;
    }

    public final void setTotal(int i) {
        this.total = i;
    }

    public final void setState(ItemUiState newState) {
        this.state = newState;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    /**
     * There is no null check: a null list is stored as given, and getPending then returns it.
     */
    public final void setPending(List list) {
        this.pending = list;
    }

    public final void setItems(List list) {
        this.items = list;
    }
}
