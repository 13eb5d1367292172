/*
 * One class serves four different lambdas, chosen by the kind byte that each constructor sets. The
 * generic fields first to seventh, action and secondAction hold different types per kind, and
 * invoke casts them back in the matching case. Kind 0 emits an outer layout node wrapping an inner
 * one that holds a section header and a new-code section, followed by an optional hint label.
 * Kinds 1 and 3 forward everything to AppUtils.FormScreen or AppUtils.SearchRail. Kind 2 handles a
 * channel pick: when flag is set it runs callbacks, writes four states and may launch a load in
 * the given scope.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.time.Clock;
import java.util.List;

public final class ComposeLambda4 implements SuspendFunction2 {
    /**
     * Each constructor sets one value here: the (flag, action, catchupCallback, ...) one sets 2,
     * (hint, title, ...) sets 0, (formModel, clock, ...) sets 1 and (watchingChannel, list, ...)
     * sets 3.
     */
    public final byte kind;
    /**
     * The meaning of the slots first to seventh depends on kind. For example, seventh holds the
     * modifier for kinds 0 and 1, channelState for kind 2 and secondCallback for kind 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Supplier2 action;
    /**
     * secondAction is typed FunctionBase because it holds a Supplier2 in kinds 0, 1 and 2 but an
     * Invokable in kind 3.
     */
    public final FunctionBase secondAction;
    public final Object sixth;
    public final Object seventh;
    public final boolean flag;

    /**
     * Kind 2 stores loader, channelSource and scope in first to third, and the four MutableStates
     * in seventh, fourth, fifth and sixth.
     */
    public ComposeLambda4(boolean flag, Supplier2 action, Supplier2 catchupCallback, SuspendFunction2 loader, ChannelSource channelSource, CoroutineScope scope, MutableState channelState, MutableState errorState, MutableState selectedState, MutableState shownState) {
        this.kind = (byte) 2;
        this.flag = flag;
        this.action = action;
        this.secondAction = catchupCallback;
        this.first = loader;
        this.second = channelSource;
        this.third = scope;
        this.seventh = channelState;
        this.fourth = errorState;
        this.fifth = selectedState;
        this.sixth = shownState;
    }

    /**
     * Kind 0 stores the three Deferred2 values in fourth to sixth, and the caption in third.
     */
    public ComposeLambda4(String hint, String title, Supplier2 action, Combinable modifier, String caption, boolean flag, Deferred2 firstDeferred, Deferred2 secondDeferred, Deferred2 thirdDeferred, Supplier2 secondCallback) {
        this.kind = (byte) 0;
        this.first = hint;
        this.second = title;
        this.action = action;
        this.seventh = modifier;
        this.third = caption;
        this.flag = flag;
        this.fourth = firstDeferred;
        this.fifth = secondDeferred;
        this.sixth = thirdDeferred;
        this.secondAction = secondCallback;
    }

    /**
     * Kind 1 keeps the field order of FormScreen's parameters, apart from action and flag, which
     * use their own fields.
     */
    public ComposeLambda4(FormModel formModel, Clock clock, Invokable firstCallback, SuspendFunction2 content, Invokable secondCallback, Supplier2 action, Supplier2 secondSupplier, Supplier2 thirdSupplier, Combinable modifier, boolean flag, int mask) {
        this.kind = (byte) 1;
        this.first = formModel;
        this.second = clock;
        this.third = firstCallback;
        this.fourth = content;
        this.fifth = secondCallback;
        this.action = action;
        this.secondAction = secondSupplier;
        this.sixth = thirdSupplier;
        this.seventh = modifier;
        this.flag = flag;
    }

    /**
     * Kind 3 stores the first Invokable in secondAction and the second in seventh, matching the
     * casts in the default case.
     */
    public ComposeLambda4(WatchingChannel watchingChannel, List list, List list2, Invokable firstCallback, Invokable secondCallback, Supplier2 action, Options options, boolean flag, ArgsHolder argsHolder, Invokable thirdCallback, int mask) {
        this.kind = (byte) 3;
        this.first = watchingChannel;
        this.second = list;
        this.third = list2;
        this.secondAction = firstCallback;
        this.seventh = secondCallback;
        this.action = action;
        this.fourth = options;
        this.flag = flag;
        this.fifth = argsHolder;
        this.sixth = thirdCallback;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object input, Object extra) {
        // All fields are read into locals once, before the switch, and each case casts only the
        // ones its kind uses.
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object seventh = this.seventh;
        FunctionBase secondAction = this.secondAction;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                String hint = (String) first;
                String title = (String) second;
                Combinable modifier = (Combinable) seventh;
                String caption = (String) third;
                Deferred2 firstDeferred = (Deferred2) fourth;
                Deferred2 secondDeferred = (Deferred2) fifth;
                Deferred2 thirdDeferred = (Deferred2) sixth;
                Supplier2 secondCallback = (Supplier2) secondAction;
                Composer composer = (Composer) input;
                int changed = (Integer) extra;
                // This is the same execution check as the other composable bodies: bit 0 of
                // changed, plus whether the low two bits differ from 2.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ItemRepository itemRepository = CommonUtils3.CenterVerticalBias;
                    float f = Dimens.BORDER;
                    // The outer node's measure policy is remembered from a BORDER-sized Sizing and
                    // CenterVerticalBias.
                    RememberedRowPolicy rowPolicy = ModifierCache.rememberModifier(new Sizing(f, true, new Preconditions3((byte) 1)), itemRepository, composer, 48);
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocals();
                    Combinable materialized = CoroutinesKt.materializeModifier(composer, IdentityModifier.INSTANCE);
                    Diagnostics.COMPANION.getClass();
                    // The node is created only while inserting, and otherwise the existing node is
                    // reused. Its policy, locals, key hash and materialized modifier are then set
                    // in that order, with NodeUpdater.complete called before the modifier.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(Layout2.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(CommonUtils3.TypeSeven, composer, rowPolicy);
                    NodeUpdater.set(CommonUtils3.TypeSix, composer, locals);
                    Function2 typeEight = NodeUpdater.SET_KEY_HASH;
                    Integer hashValue = Integer.valueOf(hash);
                    NodeUpdater.set(typeEight, composer, hashValue);
                    NodeUpdater.complete(composer);
                    NodeUpdater.set(CommonUtils3.TypeFive, composer, materialized);
                    // The inner node gets its own policy, from LARGE sizing and TopBias, and its
                    // own key hash and locals, read after the outer node started.
                    RememberedRowPolicy columnPolicy = ModifierCache.rememberModifier(new Sizing(Sizes.LARGE, true, new Preconditions3((byte) 1)), CommonUtils3.TopBias, composer, 0);
                    int hash2 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals2 = composer.currentLocals();
                    Combinable materialized2 = CoroutinesKt.materializeModifier(composer, IdentityModifier.INSTANCE);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(Layout2.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(CommonUtils3.TypeSeven, composer, columnPolicy);
                    NodeUpdater.set(CommonUtils3.TypeSix, composer, locals2);
                    // The inner node's key hash goes through StringHelpers.setCompositeHash with
                    // the same SET_KEY_HASH setter that the outer node used.
                    StringHelpers.setCompositeHash(hash2, composer, typeEight, composer);
                    NodeUpdater.set(CommonUtils3.TypeFive, composer, materialized2);
                    SectionHeaders.render(title, this.action, modifier, null, caption, null, composer, 0, 232);
                    // Only the flag, the three deferred values and the second callback reach the
                    // new-code section. Title, action, modifier and caption go to the section
                    // header above it.
                    PairingScreen.newCodeSection(this.flag, firstDeferred, secondDeferred, thirdDeferred, secondCallback, composer, 3504);
                    // Closing the inner node here makes the hint label below a sibling of it
                    // inside the outer node.
                    composer.end(true);
                    // The two branches use replace groups with different keys, so switching
                    // between having a hint and having none swaps whole groups. The empty else
                    // group keeps the group structure the same on both paths.
                    if (hint != null) {
                        composer.startReplaceGroup(-157206005);
                        TypeRole typeRole = ThemeTokens.colorBackground;
                        long hintColor = TextColors.HINT;
                        FloatFlagValue weight = new FloatFlagValue(1.0f, false);
                        // The CallbackDispatcher is created only on the first pass, when the slot
                        // is EMPTY, and the same instance is reused afterwards.
                        Object remembered = composer.rememberedValue();
                        if (remembered == ComposerConstants.EMPTY) {
                            remembered = new CallbackDispatcher((byte) 15);
                            composer.updateRememberedValue(remembered);
                        }
                        // The hint is shown with the background type role and the HINT colour,
                        // under a weight-1 modifier that carries the remembered click action.
                        MiscUtilsKt.ComposeLabeledText(hint, typeRole, hintColor, "manage.connectedHint", 1, Flags.withAction(weight, false, (Invokable) remembered), 0, null, composer, 27648, 192);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-156618834);
                        composer.end(false);
                    }
                    // This closes the outer node opened at the start of this case.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1: {
                FormModel formModel = (FormModel) first;
                Clock clock = (Clock) second;
                Invokable firstCallback = (Invokable) third;
                SuspendFunction2 content = (SuspendFunction2) fourth;
                Invokable secondCallback = (Invokable) fifth;
                Supplier2 secondSupplier = (Supplier2) secondAction;
                Supplier2 thirdSupplier = (Supplier2) sixth;
                Combinable modifier = (Combinable) seventh;
                Composer composer = (Composer) input;
                ((Integer) extra).getClass();
                // The boxed extra value is only checked for null, and FormScreen receives a fixed
                // changed-flags value taken from Assertions.updateChangedFlags.
                int changedFlags = Assertions.updateChangedFlags(805306369);
                AppUtils.FormScreen(formModel, clock, firstCallback, content, secondCallback, this.action, secondSupplier, thirdSupplier, modifier, this.flag, composer, changedFlags);
                return unitValue;
            }
            case 2: {
                Supplier2 catchupCallback = (Supplier2) secondAction;
                SuspendFunction2 loader = (SuspendFunction2) first;
                ChannelSource channelSource = (ChannelSource) second;
                CoroutineScope scope = (CoroutineScope) third;
                MutableState channelState = (MutableState) seventh;
                MutableState errorState = (MutableState) fourth;
                MutableState selectedState = (MutableState) fifth;
                MutableState shownState = (MutableState) sixth;
                // In this kind the arguments are the picked channel and a Boolean selection flag,
                // not a composer.
                WatchingChannel watchingChannel = (WatchingChannel) input;
                Boolean selected = (Boolean) extra;
                selected.getClass();
                watchingChannel.getClass();
                // When flag is false, picking a channel does nothing at all.
                if (this.flag) {
                    this.action.invoke();
                    CatchupInfo catchupInfo = watchingChannel.catchup;
                    // The catchup callback runs only when catchup info exists, reports itself
                    // available and the channel's archive is not absent.
                    if (catchupInfo != null && catchupInfo.isAvailable() && !watchingChannel.archiveAbsent) {
                        catchupCallback.invoke();
                    }
                    // All four states are written before any load starts: the channel is set, the
                    // error cleared, the selection stored and shown set to true.
                    channelState.setValue(watchingChannel);
                    errorState.setValue(null);
                    selectedState.setValue(selected);
                    shownState.setValue(Boolean.TRUE);
                    // A load is launched only when both loader and channelSource are non-null. The
                    // task itself receives the loader, the channel and the channel and error
                    // states.
                    if (loader != null && channelSource != null) {
                        CoroutineUtils.launch(scope, null, null, new ContinuationTask(loader, watchingChannel, channelState, errorState, null, (byte) 27), 3);
                    }
                }
                return unitValue;
            }
            // The default branch serves kind 3, and also any other kind value.
            default: {
                WatchingChannel watchingChannel = (WatchingChannel) first;
                List list = (List) second;
                List list2 = (List) third;
                Invokable firstCallback = (Invokable) secondAction;
                Invokable secondCallback = (Invokable) seventh;
                Options options = (Options) fourth;
                ArgsHolder argsHolder = (ArgsHolder) fifth;
                Invokable thirdCallback = (Invokable) sixth;
                Composer composer = (Composer) input;
                ((Integer) extra).getClass();
                int changedFlags = Assertions.updateChangedFlags(196609);
                AppUtils.SearchRail(watchingChannel, list, list2, firstCallback, secondCallback, this.action, options, this.flag, argsHolder, thirdCallback, composer, changedFlags);
                return unitValue;
            }
        }
    }
}
