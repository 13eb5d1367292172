package unnamed;

import java.util.HashMap;

/**
 * Composable content that holds captured state and hands most of it to a SyncLambda shown through
 * DisplayTextUtils.render.
 */
public final class ChannelSyncStep implements SuspendFunction2 {
    public final PageSource2 $retryPolicy;
    public final MutableState $tracer;
    public final PickerShape $imported;
    public final Supplier2 $onFinished;
    public final Supplier2 $onProgress;
    public final ValueFlag $progressScope;
    public final ChannelList2 $sync;
    public final ChannelFetcher $timeoutFactory;
    public final HashMap $headers;
    public final MutableState $session;
    public final MutableState $progressFlow;
    public final SelectionState2 $requestRecreator;
    public final StringCount $eventStream;
    public final Counter $progressListener;
    public final LoadState5 $urlBuilder;
    public final Invokable $headerResolver;
    public final int $maxRetries;
    public final String $baseUrl;
    public final SuspendFunction2 $selector;
    public final Deferred2 $scrollAfterEpg;
    public final String $cacheKey;
    public final MutableState $currentCode;
    public final MutableState $progressTotal;
    public final Counter $playerHandle;

    /**
     * Parameter order differs from field order; callers must follow the parameter list, not the
     * fields.
     */
    public ChannelSyncStep(PickerShape pickerShape, Supplier2 supplier2, ValueFlag valueFlag, Supplier2 supplier22, ChannelList2 channelList2, HashMap hashMap, String str, String str2, SelectionState2 selectionState2, MutableState mutableState, LoadState5 loadState5, PageSource2 pageSource2, ChannelFetcher channelFetcher, MutableState mutableState2, SuspendFunction2 suspendFunction2, StringCount stringCount, Invokable invokable, int i, Deferred2 deferred2, Counter counter, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Counter counter2) {
        this.$imported = pickerShape;
        this.$onFinished = supplier2;
        this.$progressScope = valueFlag;
        this.$onProgress = supplier22;
        this.$sync = channelList2;
        this.$headers = hashMap;
        this.$baseUrl = str;
        this.$cacheKey = str2;
        this.$requestRecreator = selectionState2;
        this.$session = mutableState;
        this.$urlBuilder = loadState5;
        this.$retryPolicy = pageSource2;
        this.$timeoutFactory = channelFetcher;
        this.$tracer = mutableState2;
        this.$selector = suspendFunction2;
        this.$eventStream = stringCount;
        this.$headerResolver = invokable;
        this.$maxRetries = i;
        this.$scrollAfterEpg = deferred2;
        this.$playerHandle = counter;
        this.$currentCode = mutableState3;
        this.$progressFlow = mutableState4;
        this.$progressTotal = mutableState5;
        this.$progressListener = counter2;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 and the low two bits of the change flags decide whether to run; low bits equal to
        // 2 let the composer skip this group.
        int intValue = ((Integer) obj2).intValue();
        int i = intValue & 1;
        int i2 = intValue & 3;
        if (composer.shouldExecute(i, i2 != 2)) {
            PickerShape pickerShape = this.$imported;
            Supplier2 supplier2 = this.$onFinished;
            ValueFlag valueFlag = this.$progressScope;
            Supplier2 supplier22 = this.$onProgress;
            ChannelList2 channelList2 = this.$sync;
            HashMap hashMap = this.$headers;
            String str = this.$baseUrl;
            String str2 = this.$cacheKey;
            // The fixed key identifies this lambda's group, so changing it drops any remembered
            // state. onFinished and progressScope go straight to render, not into the lambda.
            DisplayCallback content = ObjectsUtil.composableLambda(-1564406239, new SyncLambda(pickerShape, supplier22, channelList2, hashMap, str, str2, this.$requestRecreator, this.$session, this.$urlBuilder, this.$retryPolicy, this.$timeoutFactory, this.$tracer, this.$selector, this.$eventStream, this.$headerResolver, this.$maxRetries, this.$scrollAfterEpg, this.$playerHandle, this.$currentCode, this.$progressFlow, this.$progressTotal, this.$progressListener), composer);
            DisplayTextUtils.render(pickerShape, supplier2, valueFlag, content, composer, 3120);
        } else {
            // Skipping keeps the content emitted last time.
            composer.skipCurrentGroup();
        }
        return UnitValue.INSTANCE;
    }
}
