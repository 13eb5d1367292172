/*
 * Joins per-call values with fixed settings to build an episode list. The constructor stores
 * thirteen collaborators in final fields. Each invoke casts its six arguments, checks them for
 * null, and hands them with the stored fields to ComposeUtils.episodeList, returning its result
 * unchanged.
 */
package unnamed;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class EpisodeListLambda implements SuspendFunction3 {
    public final ChannelRepository3 source;
    public final Dispatcher dispatcher;
    public final Pager pager;
    public final Invokable filter;
    public final Supplier2 header;
    public final Supplier2 footer;
    public final Supplier2 footerTitle;
    public final long pageSize;
    public final Invokable placeholder;
    public final Invokable detailsPanel;
    public final ErrorHandler errorView;
    /**
     * Every call passes this same AtomicReference instance, so whatever episodeList keeps in it is
     * seen by later calls.
     */
    public final AtomicReference cancelRef;
    public final Supplier2 emptyState;

    /**
     * Values are stored without checks, so a null capture reaches episodeList as null on each
     * call.
     */
    public EpisodeListLambda(ChannelRepository3 source, Dispatcher dispatcher, Pager pager, Invokable filter,
            Supplier2 header, Supplier2 footer, Supplier2 footerTitle, long pageSize, Invokable placeholder,
            Invokable detailsPanel, ErrorHandler errorView, AtomicReference cancelRef, Supplier2 emptyState) {
        this.source = source;
        this.dispatcher = dispatcher;
        this.pager = pager;
        this.filter = filter;
        this.header = header;
        this.footer = footer;
        this.footerTitle = footerTitle;
        this.pageSize = pageSize;
        this.placeholder = placeholder;
        this.detailsPanel = detailsPanel;
        this.errorView = errorView;
        this.cancelRef = cancelRef;
        this.emptyState = emptyState;
    }

    /**
     * Arguments must come in this order: two lists, an Instant, a Long, a String and a Supplier2.
     * Any other type in a slot throws ClassCastException before anything is built.
     */
    @Override
    public final Object invoke(Object entriesArg, Object itemsArg, Object instantArg, Object elapsedArg,
            Object queryArg, Object callbackArg) {
        // The casts and getClass() calls reject null arguments. A null elapsed value fails on
        // unboxing.
        List entries = (List) entriesArg;
        List items = (List) itemsArg;
        Instant lastUpdate = (Instant) instantArg;
        // Unboxing turns the Long into the primitive that episodeList takes, so 1500L arrives as
        // 1500.
        long elapsed = (Long) elapsedArg;
        String query = (String) queryArg;
        Supplier2 callback = (Supplier2) callbackArg;
        entries.getClass();
        items.getClass();
        lastUpdate.getClass();
        query.getClass();
        callback.getClass();
        // The constructor's captured fields are forwarded unchanged on every call, with three
        // arguments always null.
        return ComposeUtils.episodeList(this.source, this.dispatcher, this.pager, this.filter, entries, items, lastUpdate,
                elapsed, null, null, null, query, this.header, this.footer, this.footerTitle, this.pageSize,
                this.placeholder, this.detailsPanel, this.errorView, this.cancelRef, this.emptyState);
    }
}
