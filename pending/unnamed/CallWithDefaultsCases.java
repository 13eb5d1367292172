package unnamed;

/**
 * CallWithDefaults' kind 1, split off from it: the restart of VodUtils.render (its list type ListItems has no file
 * yet). Its first-commit lines, to go back into CallWithDefaults.invoke when they compile.
 */
final class CallWithDefaultsCases {
    private CallWithDefaultsCases() {
    }

    static Object invoke(CallWithDefaults call, Object first, Object second, Object third, Object fourth, Object fifth,
            int changedFlags, Object unit, Object p1, Object p2) {
        switch (call.kind) {
            case 1: {
                ListItems listContent = (ListItems) first;
                Combinable state = (Combinable) second;
                Invokable modifier = (Invokable) third;
                Theme theme = (Theme) fourth;
                LongCombiner scrollState = (LongCombiner) fifth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                VodUtils.render(listContent, state, modifier, theme, scrollState, composer, Assertions.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            default:
                return null;
        }
    }
}
