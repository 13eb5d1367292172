/*
 * Dispatches a one-argument bound function reference to one of many receiver operations, picked by
 * a byte kind. Each constructor passes arity, receiver, owner class, method name and JVM signature
 * to AbstractFunction and stores the kind. invoke then casts the stored receiver s and the
 * argument to the types that kind expects. A first switch handles kinds 0 to 3 and 5 and returns
 * from each of them; every other kind falls through to a second switch. Results vary by kind:
 * Unit, a boolean, a lookup result, a built string, or the coroutine suspension marker.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Bound function reference whose target is chosen by {@link #kind}: ReferenceInvoker's kinds other than 4 (the country picker's hide), 10 (the search's focused result), 18 to 20
 * (HomeViewModel's favourite and hide), 24 to 26 (the film browse's) and 28 and 29 (the multi-view's), split off from
 * it. They name classes or members that have no file yet, so these cases can't compile.
 */
public final class ReferenceInvokerCases extends AbstractFunction implements Invokable {
    /**
     * Set once by each constructor and read by both switches in invoke; the receiver passed to
     * super must be of the type that kind's case casts to.
     */
    public final byte kind;

    /**
     * Kind 13, bound to the shared ProviderHolder.sweepStatsFormatter and described as
     * isNameKey(String): boolean with arity 1.
     */
    public ReferenceInvokerCases() {
        super(1, ProviderHolder.sweepStatsFormatter, SweepStatsFormatter.class, "isNameKey", "isNameKey(Ljava/lang/String;)Z", 0);
        this.kind = 13;
    }

    /**
     * Every field is passed through unchanged, so the caller alone keeps b consistent with the
     * receiver and the argument type invoke will cast to.
     */
    public ReferenceInvokerCases(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    public ReferenceInvokerCases(MoviesViewModel moviesViewModel, byte b) {
        // The kind comes from the caller. Only kinds 22 and 23 cast the target to MoviesViewModel,
        // so any other kind here fails with ClassCastException in e.
        super(1, moviesViewModel, MoviesViewModel.class, "setAppLanguage", "setAppLanguage(Ljava/lang/String;)V", 0);
        this.kind = b;
    }

    public ReferenceInvokerCases(Object obj, byte b) {
        // Owner and name follow b: 18 gives HomeViewModel.addToFavourites, 19
        // removeFromFavourites, 20 hideChannel, and any other value
        // ErrorHandler.invoke(Throwable); for example b = 12 binds ErrorHandler.invoke, which case
        // 12 below calls.
        super(1, obj, b == 18 ? HomeViewModel.class : (b != 19 && b != 20) ? ErrorHandler.class : HomeViewModel.class, b != 18 ? b != 19 ? b != 20 ? "invoke" : "hideChannel" : "removeFromFavourites" : "addToFavourites", b == 18 ? "addToFavourites(Ljava/lang/String;)V" : b == 19 ? "removeFromFavourites(Ljava/lang/String;)V" : b == 20 ? "hideChannel(Ljava/lang/String;)V" : "invoke(Ljava/lang/Throwable;)V", 0);
        this.kind = b;
    }

    /**
     * Kind 0 refers to a suspend method whose only parameter is the continuation, so the argument
     * invoke receives is that continuation.
     */
    public ReferenceInvokerCases(GenreFiller gf) {
        super(1, gf, GenreFiller.class, "applyIfOffScreen", "applyIfOffScreen(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases here all return; any kind not listed reaches the second switch after
        // coroutineStart is set.
        switch (this.kind) {
            case 0:
                Object objApplyIfOffScreen = ((GenreFiller) this.s).applyIfOffScreen((Continuation) obj);
                // A suspension marker is passed back so the caller suspends too; any completed
                // result is replaced by Unit.
                return objApplyIfOffScreen == CoroutineSingletons.COROUTINE_SUSPENDED ? objApplyIfOffScreen : Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 are identical: getClass() on the receiver throws
                // NullPointerException when it is null, and the static NameSetFilter.isKnown alone
                // decides the answer.
                String str = (String) obj;
                ((NameSetFilter) this.s).getClass();
                return NameSetFilter.isKnown(str);
            case 2:
                String str2 = (String) obj;
                ((NameSetFilter) this.s).getClass();
                return NameSetFilter.isKnown(str2);
            case 3:
                String str3 = (String) obj;
                // Calling getClass() rejects a null argument with NullPointerException before the
                // lookup.
                str3.getClass();
                return ((ExpiringSet) this.s).isSuppressed(str3);
            case 5:
                String str5 = (String) obj;
                str5.getClass();
                SearchViewModel searchViewModel = (SearchViewModel) this.s;
                searchViewModel.getClass();
                // The argument is cut to at most 64 characters before any comparison, so two
                // inputs that differ only past character 64 count as the same query.
                String strTruncate = StringUtils.truncate(64, str5);
                MutableStateFlow queryFlow = searchViewModel.query;
                // Repeating the current query is a no-op: with query already "abc", typing "abc"
                // logs nothing and leaves results alone.
                if (!strTruncate.equals(queryFlow.getValue())) {
                    // A changed query clears the pending refresh flag and both pending ids, then
                    // logs the text with the source "query", and only then publishes it.
                    searchViewModel.pendingRefresh = false;
                    searchViewModel.pendingMovieId = null;
                    searchViewModel.pendingSeriesId = null;
                    searchViewModel.analytics.logSearch(strTruncate, "query");
                    queryFlow.setValue(strTruncate);
                    MutableStateFlow stateFlow = searchViewModel.results;
                    Object value = stateFlow.getValue();
                    // Compare-and-set loop: if another writer changes results between the read and
                    // the write, the value is read again and the copy rebuilt, so that write is
                    // not lost.
                    while (!stateFlow.compareAndSet(value, SearchState.copy((SearchState) value, strTruncate, null, 0, false, 14))) {
                        value = stateFlow.getValue();
                    }
                }
                return Unit.INSTANCE;
        }
        // Only the launches that also pass 1 as the last argument use this start mode; the others
        // pass null and 3.
        gh1 coroutineStart = gh1.UNDISPATCHED;
        switch (this.kind) {
            case 6:
                String str6 = (String) obj;
                str6.getClass();
                SearchViewModel searchViewModel2 = (SearchViewModel) this.s;
                searchViewModel2.getClass();
                SignatureMatcher signatureMatcher = searchViewModel2.matcher;
                // With no matcher, nothing is launched and Unit is still returned.
                if (signatureMatcher != null) {
                    AsyncBuilder.launch(ScopeProvider2.scopeFor(searchViewModel2), null, coroutineStart, new KeyedSourceTask(signatureMatcher, str6, null, (byte) 3), 1);
                }
                return Unit.INSTANCE;
            case 7:
                String str7 = (String) obj;
                str7.getClass();
                SearchViewModel searchViewModel3 = (SearchViewModel) this.s;
                searchViewModel3.getClass();
                // Kinds 7, 8 and 9 differ only in the byte given to CacheFetchContinuation2: 0, 2
                // and 1.
                AsyncBuilder.launch(ScopeProvider2.scopeFor(searchViewModel3), null, null, new CacheFetchContinuation2(searchViewModel3, str7, null, (byte) 0), 3);
                return Unit.INSTANCE;
            case 8:
                String str8 = (String) obj;
                str8.getClass();
                SearchViewModel searchViewModel4 = (SearchViewModel) this.s;
                searchViewModel4.getClass();
                AsyncBuilder.launch(ScopeProvider2.scopeFor(searchViewModel4), null, null, new CacheFetchContinuation2(searchViewModel4, str8, null, (byte) 2), 3);
                return Unit.INSTANCE;
            case 9:
                String str9 = (String) obj;
                str9.getClass();
                SearchViewModel searchViewModel5 = (SearchViewModel) this.s;
                searchViewModel5.getClass();
                AsyncBuilder.launch(ScopeProvider2.scopeFor(searchViewModel5), null, null, new CacheFetchContinuation2(searchViewModel5, str9, null, (byte) 1), 3);
                return Unit.INSTANCE;
            case 11:
                String str10 = (String) obj;
                str10.getClass();
                SearchViewModel searchViewModel6 = (SearchViewModel) this.s;
                searchViewModel6.getClass();
                SignatureMatcher signatureMatcher2 = searchViewModel6.matcher;
                if (signatureMatcher2 != null) {
                    // Same as kind 6 except KeyedSourceTask gets byte 1 instead of 3.
                    AsyncBuilder.launch(ScopeProvider2.scopeFor(searchViewModel6), null, coroutineStart, new KeyedSourceTask(signatureMatcher2, str10, null, (byte) 1), 1);
                }
                return Unit.INSTANCE;
            // The (Object, byte) constructor binds ErrorHandler for any b outside 18 to 20, which
            // is how kind 12 gets its receiver.
            case 12:
                ((ErrorHandler) this.s).invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 13:
                // Example: "n:7" starts with "n:" and has length 3 > 2, giving true; "n:" alone
                // fails the length test.
                String str11 = (String) obj;
                str11.getClass();
                ((SweepStatsFormatter) this.s).getClass();
                // A name key is "n:" followed by at least one character
                return NumberParser2.startsWith(str11, "n:", false) && str11.length() > 2;
            case 14:
                // Kinds 14 and 15 do the same thing: log the page on the SyncSession receiver.
                PageInfo pageInfo = (PageInfo) obj;
                pageInfo.getClass();
                ((SyncSession) this.s).logPage(pageInfo);
                return Unit.INSTANCE;
            case 15:
                PageInfo pageInfo2 = (PageInfo) obj;
                pageInfo2.getClass();
                ((SyncSession) this.s).logPage(pageInfo2);
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 and 17 take a Kotlin reflection Name and return the ClassSource lookup
                // result unchanged, by name or by alias.
                Name item = (Name) obj;
                item.getClass();
                return ((ClassSource) this.s).lookupName(item);
            case 17:
                Name item2 = (Name) obj;
                item2.getClass();
                return ((ClassSource) this.s).lookupAlias(item2);
            case 21:
                String str15 = (String) obj;
                str15.getClass();
                ((CardKeyProvider) this.s).getClass();
                // The key is the argument with a fixed prefix, so "42" becomes "movies.card.42".
                return "movies.card." + str15;
            case 22:
                String str16 = (String) obj;
                // Kinds 22 and 23 are identical and launch on the VodBrowseModel's own scope
                // rather than a scope looked up for the view model.
                VodBrowseModel repository3 = ((MoviesViewModel) this.s).viewModelCore;
                AsyncBuilder.launch(repository3.scope, null, coroutineStart, new StoreLoadContinuation(repository3, str16, null, (byte) 2), 1);
                return Unit.INSTANCE;
            case 23:
                String str17 = (String) obj;
                VodBrowseModel repository32 = ((MoviesViewModel) this.s).viewModelCore;
                AsyncBuilder.launch(repository32.scope, null, coroutineStart, new StoreLoadContinuation(repository32, str17, null, (byte) 2), 1);
                return Unit.INSTANCE;
            case 27:
                // Any Number is accepted and widened or truncated to long before the expiry check.
                long jLongValue = ((Number) obj).longValue();
                return ((TimeSource) this.s).isExpired(jLongValue);
            default:
                // Every kind matched by neither switch ends here, including ones ReferenceInvoker
                // handles, such as 4 or 18.
                throw new IllegalStateException("ReferenceInvokerCases kind " + this.kind + ": 28 and 29 (MultiViewModel's onMove and onTileClick) are in ReferenceInvoker");
        }
    }
}
