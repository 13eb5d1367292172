/*
 * Dispatches a one-argument bound function reference to the view-model action that its byte kind
 * selects. Constructors hand the reference metadata to AbstractFunction and store the kind. invoke
 * casts the receiver and the argument to the types that kind needs. Actions that do background
 * work launch a coroutine on the receiver's scope and return Unit at once; index and range actions
 * update state directly. Kinds 28 and 29 move or pick the focused multi-screen tile: both do
 * nothing while loading, stopped or full screen, and both accept only indices inside the current
 * tile list.
 */
package unnamed;

import app.norverio.feature.player.multiscreen.MultiScreenDirection;
import kotlin.Unit;

/**
 * Bound function reference whose target is chosen by {@link #kind}. Kind 4 is the country picker's hideCountry (Job4);
 * 5 and 10 are the search screen's setQuery and focusResult (SearchViewModel); kinds 18 to 20 are HomeViewModel's favourite
 * and hide actions, launched on the view model's scope (StatusUpdater); 24 to 26 the film browse's (MoviesViewModel's
 * selectTab, pinDigit and onVisibleRangeChanged, run on its VodBrowseModel); 28 and 29 are MultiViewModel's onMove and
 * onTileClick (the multi-view screen's remote); the other kinds wait in ReferenceInvokerCases (pending/).
 */
public final class ReferenceInvoker extends AbstractFunction implements Invokable {
    /**
     * This selects the branch in invoke. It must match the receiver type given to the super
     * constructor, because invoke casts the receiver according to it.
     */
    public final byte kind;


    /**
     * Owner and name are chosen as in the generic mapping: 18, 19 and 20 bind HomeViewModel
     * methods and any other b binds ErrorHandler.invoke; of these, only kinds 18 to 20 have a
     * branch in invoke below.
     */
    public ReferenceInvoker(Object obj, byte b) {
        super(1, obj, b == 18 ? HomeViewModel.class : (b != 19 && b != 20) ? ErrorHandler.class : HomeViewModel.class, b != 18 ? b != 19 ? b != 20 ? "invoke" : "hideChannel" : "removeFromFavourites" : "addToFavourites", b == 18 ? "addToFavourites(Ljava/lang/String;)V" : b == 19 ? "removeFromFavourites(Ljava/lang/String;)V" : b == 20 ? "hideChannel(Ljava/lang/String;)V" : "invoke(Ljava/lang/Throwable;)V", 0);
        this.kind = b;
    }

    /** Generic form: the caller supplies every reference field (the multi-view screen's onMove and onTileClick, the
     * film browse's tab, PIN digit and visible-range references). */
    public ReferenceInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        // Every value is passed through unchanged; the caller must pick a kind whose case casts to
        // this receiver's type.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument to its own type, so a wrong argument type fails with
        // ClassCastException; every handled case returns Unit.
        switch (this.kind) {
            case 4:
                String str4 = (String) obj;
                str4.getClass();
                Job4 job4 = (Job4) this.receiver;
                job4.getClass();
                // The hide action runs in a coroutine built with byte 13, the receiver and the
                // code; invoke returns before it finishes.
                AsyncBuilder.launch(ScopeProvider2.scopeFor(job4), null, null, new ActionCoroutine2((byte) 13, null, job4, str4), 3);
                return Unit.INSTANCE;
            case 5:
                // The search screen's typed text: SearchViewModel.setQuery keeps this case's rule (cut to 64 characters,
                // the same text again does nothing); the first commit's lines wait in ReferenceInvokerCases.
                String typed = (String) obj;
                typed.getClass();
                ((SearchViewModel) this.receiver).setQuery(typed);
                return Unit.INSTANCE;
            case 10:
                // Any Number is narrowed to int and stored as the selected position directly, with
                // no coroutine and no other state change.
                int iIntValue = ((Number) obj).intValue();
                ((SearchViewModel) this.receiver).selectedPosition = iIntValue;
                return Unit.INSTANCE;
            case 18:
                String str12 = (String) obj;
                str12.getClass();
                HomeViewModel homeViewModel = (HomeViewModel) this.receiver;
                homeViewModel.getClass();
                // Kinds 18, 19 and 20 launch the same StatusUpdater and differ only in its byte:
                // 0, 2 and 1.
                AsyncBuilder.launch(ScopeProvider2.scopeFor(homeViewModel), null, null, new StatusUpdater(homeViewModel, str12, null, (byte) 0), 3);
                return Unit.INSTANCE;
            case 19:
                String str13 = (String) obj;
                str13.getClass();
                HomeViewModel homeViewModel2 = (HomeViewModel) this.receiver;
                homeViewModel2.getClass();
                AsyncBuilder.launch(ScopeProvider2.scopeFor(homeViewModel2), null, null, new StatusUpdater(homeViewModel2, str13, null, (byte) 2), 3);
                return Unit.INSTANCE;
            case 20:
                String str14 = (String) obj;
                str14.getClass();
                HomeViewModel homeViewModel3 = (HomeViewModel) this.receiver;
                homeViewModel3.getClass();
                AsyncBuilder.launch(ScopeProvider2.scopeFor(homeViewModel3), null, null, new StatusUpdater(homeViewModel3, str14, null, (byte) 1), 3);
                return Unit.INSTANCE;
            case 24:
                int iIntValue2 = ((Number) obj).intValue();
                ((MoviesViewModel) this.receiver).viewModelCore.selectRow(iIntValue2);
                return Unit.INSTANCE;
            case 25:
                int iIntValue3 = ((Number) obj).intValue();
                ((MoviesViewModel) this.receiver).viewModelCore.enterPinDigit(iIntValue3);
                return Unit.INSTANCE;
            case 26:
                kotlin.ranges.IntRange compactIntRange = (kotlin.ranges.IntRange) obj;
                // A null range is rejected here before onVisibleRange receives it.
                compactIntRange.getClass();
                MoviesViewModel moviesViewModel = (MoviesViewModel) this.receiver;
                moviesViewModel.getClass();
                moviesViewModel.viewModelCore.onVisibleRange(compactIntRange);
                return Unit.INSTANCE;
            case 28:
                // Moves the focused tile in the given direction according to the current layout
                MultiScreenDirection direction = (MultiScreenDirection) obj;
                direction.getClass();
                MultiViewModel multiViewModel = (MultiViewModel) this.receiver;
                multiViewModel.getClass();
                // One snapshot serves the guard, the tile-count bound and the final publish, so
                // all three see the same state.
                MultiViewState multiViewStateCurrentState = multiViewModel.currentState();
                // While loading, stopped or in full screen, a move is ignored and Unit is still
                // returned.
                if (!multiViewModel.loading && !multiViewModel.stopped && !multiViewStateCurrentState.fullScreen) {
                    TileLayout layoutMode = multiViewModel.currentLayout;
                    int i = multiViewModel.currentIndex;
                    Integer target = null;
                    layoutMode.getClass();
                    // Each layout ordinal has its own table from direction ordinal and current
                    // index to a target; layout 0 only moves between 0 and 1 (ordinal 2 from 1 to
                    // 0, ordinal 3 from 0 to 1) and silently ignores other directions.
                    switch (layoutMode.ordinal()) {
                        case 0:
                            int iOrdinal = direction.ordinal();
                            if (iOrdinal == 2) {
                                if (i == 1) {
                                    target = 0;
                                }
                            } else if (iOrdinal == 3 && i == 0) {
                                target = 1;
                            }
                            break;
                        case 1:
                            // Layout 1 example: from 2, ordinal 0 gives 1; from 1, ordinal 1 gives
                            // 2; ordinal 2 from 1 or 2 gives 0; ordinal 3 from 0 gives 1.
                            int iOrdinal2 = direction.ordinal();
                            if (iOrdinal2 == 0) {
                                if (i == 2) {
                                    target = 1;
                                }
                            } else if (iOrdinal2 == 1) {
                                if (i == 1) {
                                    target = 2;
                                }
                            } else if (iOrdinal2 == 2) {
                                if (i == 1 || i == 2) {
                                    target = 0;
                                }
                            } else if (iOrdinal2 == 3) {
                                if (i == 0) {
                                    target = 1;
                                }
                            } else {
                                Errors.throwUnsupported();
                                return null;
                            }
                            break;
                        case 2:
                            int iOrdinal3 = direction.ordinal();
                            if (iOrdinal3 == 0) {
                                // Layout 2 steps along indices 1 to 3: from 3, ordinal 0 gives 2,
                                // while from 1 it gives no move; ordinal 1 from 1 or 2 adds one;
                                // ordinal 2 from 1, 2 or 3 goes to 0.
                                boolean canDecrement = 2 <= i && i < 4;
                                if (canDecrement) {
                                    target = Integer.valueOf(i - 1);
                                }
                            } else if (iOrdinal3 == 1) {
                                boolean canIncrement = 1 <= i && i < 3;
                                if (canIncrement) {
                                    target = Integer.valueOf(i + 1);
                                }
                            } else if (iOrdinal3 == 2) {
                                boolean canReset = 1 <= i && i < 4;
                                if (canReset) {
                                    target = 0;
                                }
                            } else if (iOrdinal3 == 3) {
                                if (i == 0) {
                                    target = 1;
                                }
                            } else {
                                Errors.throwUnsupported();
                                return null;
                            }
                            break;
                        case 3:
                            int iOrdinal4 = direction.ordinal();
                            if (iOrdinal4 == 0) {
                                // Layout 3 uses steps of two for ordinals 0 and 1 and steps of one
                                // for ordinals 2 and 3: from 0, ordinal 1 gives 2 and ordinal 3
                                // gives 1; from 3, ordinal 0 gives 1 and ordinal 2 gives 2.
                                if (i == 2 || i == 3) {
                                    target = Integer.valueOf(i - 2);
                                }
                            } else if (iOrdinal4 == 1) {
                                if (i == 0 || i == 1) {
                                    target = Integer.valueOf(i + 2);
                                }
                            } else if (iOrdinal4 == 2) {
                                if (i == 1 || i == 3) {
                                    target = Integer.valueOf(i - 1);
                                }
                            } else if (iOrdinal4 == 3) {
                                if (i == 0 || i == 2) {
                                    target = Integer.valueOf(i + 1);
                                }
                            } else {
                                Errors.throwUnsupported();
                                return null;
                            }
                            break;
                        default:
                            // The return of null instead of Unit is reached only if
                            // throwUnsupported returns normally.
                            Errors.throwUnsupported();
                            return null;
                    }
                    // No target means no index change, no reload and no publish.
                    if (target != null) {
                        int newIndex = target;
                        // The table target is also bounded by the actual tile count; for example,
                        // layout 2 with only three tiles drops a move from 2 to 3.
                        if (newIndex >= 0 && newIndex < multiViewStateCurrentState.tiles.size()) {
                            multiViewModel.currentIndex = newIndex;
                            multiViewModel.markAndReload(newIndex);
                            // This publishes the snapshot taken before the move, after currentIndex
                            // has already been changed.
                            multiViewModel.publishState(multiViewStateCurrentState);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 29:
                int iIntValue4 = ((Number) obj).intValue();
                MultiViewModel multiViewModel2 = (MultiViewModel) this.receiver;
                MultiViewState multiViewStateCurrentState2 = multiViewModel2.currentState();
                if (!multiViewModel2.loading && !multiViewModel2.stopped && !multiViewStateCurrentState2.fullScreen) {
                    // An index outside the tile list leaves currentIndex unchanged, but
                    // processSelection still runs: with four tiles, a tap on 7 acts on the tile
                    // already focused.
                    if (iIntValue4 >= 0 && iIntValue4 < multiViewStateCurrentState2.tiles.size()) {
                        multiViewModel2.currentIndex = iIntValue4;
                    }
                    multiViewModel2.processSelection();
                }
                return Unit.INSTANCE;
            default:
                // Any kind not listed above ends here, including kinds built through
                // ReferenceInvokerCases such as 13.
                throw new IllegalStateException("ReferenceInvoker kind " + this.kind + " is in ReferenceInvokerCases");
        }
    }
}
