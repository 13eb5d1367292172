package unnamed;

import kotlin.Unit;

/**
 * Bound function reference whose target is chosen by {@link #kind}. Kinds 18 to 20 are HomeViewModel's favourite
 * and hide actions, launched on the view model's scope (StatusUpdater); 24 to 26 the film browse's (MoviesViewModel's
 * selectTab, pinDigit and onVisibleRangeChanged, run on its VodBrowseModel); the other kinds wait in ReferenceInvokerCases
 * (pending/).
 */
public final class ReferenceInvoker extends AbstractFunction implements Invokable {
    /**
     * This selects the branch in invoke. It must match the receiver type given to the super
     * constructor, because invoke casts the receiver according to it.
     */
    public final byte kind;


    public ReferenceInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    public ReferenceInvoker(Object obj, byte b) {
        // Kind 18 binds HomeViewModel.addToFavourites, 19 removeFromFavourites and 20 hideChannel.
        // Every other kind binds ErrorHandler.invoke(Throwable).
        super(1, obj, b == 18 ? HomeViewModel.class : (b != 19 && b != 20) ? ErrorHandler.class : HomeViewModel.class, b != 18 ? b != 19 ? b != 20 ? "invoke" : "hideChannel" : "removeFromFavourites" : "addToFavourites", b == 18 ? "addToFavourites(Ljava/lang/String;)V" : b == 19 ? "removeFromFavourites(Ljava/lang/String;)V" : b == 20 ? "hideChannel(Ljava/lang/String;)V" : "invoke(Ljava/lang/Throwable;)V", 0);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 18:
                String str12 = (String) obj;
                str12.getClass();
                HomeViewModel homeViewModel = (HomeViewModel) this.receiver;
                homeViewModel.getClass();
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
                compactIntRange.getClass();
                MoviesViewModel moviesViewModel = (MoviesViewModel) this.receiver;
                moviesViewModel.getClass();
                moviesViewModel.viewModelCore.onVisibleRange(compactIntRange);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ReferenceInvoker kind " + this.kind + " is in ReferenceInvokerCases");
        }
    }
}
