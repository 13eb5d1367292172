package unnamed;

import kotlin.Unit;
import java.time.Clock;
import java.util.List;
import java.util.Set;

/**
 * Holds every argument of one playlistItemContent call so it can run later as a two-argument
 * function. The tag picks the branch, and both branches make the same call.
 */
public final class SessionConfig implements SuspendFunction2 {
    public final byte tag;
    public final HomeUiState primaryConfig;
    public final Invokable mapperOne;
    public final SuspendFunction2 nestedOne;
    public final Invokable mapperTwo;
    public final Supplier2 supplierOne;
    public final Invokable mapperThree;
    public final Invokable mapperFour;
    public final Supplier2 supplierTwo;
    public final Combinable combinable;
    public final Supplier2 supplierThree;
    public final Clock clock;
    public final Supplier2 supplierFour;
    public final TileGuideController tileGuideController;
    public final Supplier2 supplierFive;
    public final String label;
    public final Invokable mapperFive;
    public final Supplier2 supplierSix;
    public final Set idSet;
    public final Invokable mapperSix;
    public final Invokable mapperSeven;
    public final Invokable mapperEight;
    public final SuspendFunction2 nestedTwo;
    public final Supplier2 supplierSeven;
    public final ChannelState channelState;
    public final String sourceKey;
    public final Supplier2 supplierEight;
    public final List items;
    public final Invokable mapperNine;
    public final Invokable mapperTen;
    public final Invokable mapperEleven;
    public final int pageSize;
    public final Deferred2 deferred;
    public final DisplayCallback displayCallback;
    public final boolean enabled;
    public final int widthValue;
    public final int heightValue;
    public final int depthValue;
    public final boolean visible;
    public final Supplier2 supplierNine;
    public final Supplier2 supplierTen;
    public final Invokable mapperTwelve;
    public final Supplier2 supplierEleven;
    public final Supplier2 supplierTwelve;
    public final SuspendFunction2 nestedThree;
    public final ChannelSource channelSource;
    public final Integer limit;
    public final Supplier2 supplierThirteen;
    public final TopBarTrailingSlot trailingSlot;
    public final SuspendFunction2 nestedFour;
    public final SubscriptionStatus subscriptionStatus;
    public final String titleText;
    public final Supplier2 supplierFourteen;
    public final String subtitle;
    public final Long timestamp;
    public final long durationMillis;
    public final Supplier2 supplierFifteen;
    public final int rowCount;
    public final int columnCount;
    public final int spanCount;

    /**
     * Parameters are assigned by position, and their names don't match the fields they fill. The
     * last byte is the tag. The three ints before it become rowCount, columnCount and spanCount.
     */
    public SessionConfig(HomeUiState livePlayerState, Invokable onPause, SuspendFunction2 lambdaFunction, Invokable function0, Supplier2 rememberUpdatedState, Invokable untrackedAction, Invokable function02, Supplier2 rememberUpdatedState2, Combinable rememberGestureProgress, Supplier2 rememberUpdatedState3, Clock codecFactory, Supplier2 renderersFactory, TileGuideController isVisibleProvider, Supplier2 currentSystemTimeProvider, String text, Invokable function03, Supplier2 isScrolledToEndProvider, Set maxTouchPointsProvider, Invokable function04, Invokable function05, Invokable function06, SuspendFunction2 lambdaFunction2, Supplier2 supplier2, ChannelState latestValue, String str, Supplier2 textProvider, List list, Invokable mainAction, Invokable durationValue, Invokable function08, int i, Deferred2 title, DisplayCallback subtitle, boolean z, int i2, int i3, int i4, boolean z2, Supplier2 isEnabled, Supplier2 theme, Invokable displayedText, Supplier2 pauseState, Supplier2 playingState3, SuspendFunction2 action2, ChannelSource subtitles, Integer segmentCount, Supplier2 text2, TopBarTrailingSlot rememberTvWindowInfo, SuspendFunction2 lambdaFunction3, SubscriptionStatus uiState, String str2, Supplier2 rememberUpdatedState13, String str3, Long storageState, long j, Supplier2 rememberUpdatedState14, int startDestFuture, int i5, int i6, byte b) {
        this.tag = b;
        this.primaryConfig = livePlayerState;
        this.mapperOne = onPause;
        this.nestedOne = lambdaFunction;
        this.mapperTwo = function0;
        this.supplierOne = rememberUpdatedState;
        this.mapperThree = untrackedAction;
        this.mapperFour = function02;
        this.supplierTwo = rememberUpdatedState2;
        this.combinable = rememberGestureProgress;
        this.supplierThree = rememberUpdatedState3;
        this.clock = codecFactory;
        this.supplierFour = renderersFactory;
        this.tileGuideController = isVisibleProvider;
        this.supplierFive = currentSystemTimeProvider;
        this.label = text;
        this.mapperFive = function03;
        this.supplierSix = isScrolledToEndProvider;
        this.idSet = maxTouchPointsProvider;
        this.mapperSix = function04;
        this.mapperSeven = function05;
        this.mapperEight = function06;
        this.nestedTwo = lambdaFunction2;
        this.supplierSeven = supplier2;
        this.channelState = latestValue;
        this.sourceKey = str;
        this.supplierEight = textProvider;
        this.items = list;
        this.mapperNine = mainAction;
        this.mapperTen = durationValue;
        this.mapperEleven = function08;
        this.pageSize = i;
        this.deferred = title;
        this.displayCallback = subtitle;
        this.enabled = z;
        this.widthValue = i2;
        this.heightValue = i3;
        this.depthValue = i4;
        this.visible = z2;
        this.supplierNine = isEnabled;
        this.supplierTen = theme;
        this.mapperTwelve = displayedText;
        this.supplierEleven = pauseState;
        this.supplierTwelve = playingState3;
        this.nestedThree = action2;
        this.channelSource = subtitles;
        this.limit = segmentCount;
        this.supplierThirteen = text2;
        this.trailingSlot = rememberTvWindowInfo;
        this.nestedFour = lambdaFunction3;
        this.subscriptionStatus = uiState;
        this.titleText = str2;
        this.supplierFourteen = rememberUpdatedState13;
        this.subtitle = str3;
        this.timestamp = storageState;
        this.durationMillis = j;
        this.supplierFifteen = rememberUpdatedState14;
        this.rowCount = startDestFuture;
        this.columnCount = i5;
        this.spanCount = i6;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        byte b2 = this.tag;
        Unit tvMetadata = Unit.INSTANCE;
        int i = this.spanCount;
        int i2 = this.columnCount;
        int i3 = this.rowCount;
        switch (b2) {
            case 0:
                j73 composer = (j73) a;
                ((Integer) b).getClass();
                // Sets the low bit of rowCount before validation: 4 becomes 5, and 5 stays 5.
                // columnCount and spanCount pass through unchanged.
                int min = Assertions.requireValid(i3 | 1);
                int min2 = Assertions.requireValid(i2);
                int min3 = Assertions.requireValid(i);
                // Argument order must follow the playlistItemContent signature exactly. The
                // composer and the three validated ints go last. Adding a field means adding it to
                // the constructor, this call and the call below.
                ComposeUtils.playlistItemContent(this.primaryConfig, this.mapperOne, this.nestedOne, this.mapperTwo, this.supplierOne, this.mapperThree, this.mapperFour, this.supplierTwo, this.combinable, this.supplierThree, this.clock, this.supplierFour, this.tileGuideController, this.supplierFive, this.label, this.mapperFive, this.supplierSix, this.idSet, this.mapperSix, this.mapperSeven, this.mapperEight, this.nestedTwo, this.supplierSeven, this.channelState, this.sourceKey, this.supplierEight, this.items, this.mapperNine, this.mapperTen, this.mapperEleven, this.pageSize, this.deferred, this.displayCallback, this.enabled, this.widthValue, this.heightValue, this.depthValue, this.visible, this.supplierNine, this.supplierTen, this.mapperTwelve, this.supplierEleven, this.supplierTwelve, this.nestedThree, this.channelSource, this.limit, this.supplierThirteen, this.trailingSlot, this.nestedFour, this.subscriptionStatus, this.titleText, this.supplierFourteen, this.subtitle, this.timestamp, this.durationMillis, this.supplierFifteen, composer, min, min2, min3);
                // Returns the unit singleton rather than anything produced by the call.
                return tvMetadata;
            default:
                j73 composer2 = (j73) a;
                ((Integer) b).getClass();
                int min4 = Assertions.requireValid(i3 | 1);
                int min5 = Assertions.requireValid(i2);
                int min6 = Assertions.requireValid(i);
                ComposeUtils.playlistItemContent(this.primaryConfig, this.mapperOne, this.nestedOne, this.mapperTwo, this.supplierOne, this.mapperThree, this.mapperFour, this.supplierTwo, this.combinable, this.supplierThree, this.clock, this.supplierFour, this.tileGuideController, this.supplierFive, this.label, this.mapperFive, this.supplierSix, this.idSet, this.mapperSix, this.mapperSeven, this.mapperEight, this.nestedTwo, this.supplierSeven, this.channelState, this.sourceKey, this.supplierEight, this.items, this.mapperNine, this.mapperTen, this.mapperEleven, this.pageSize, this.deferred, this.displayCallback, this.enabled, this.widthValue, this.heightValue, this.depthValue, this.visible, this.supplierNine, this.supplierTen, this.mapperTwelve, this.supplierEleven, this.supplierTwelve, this.nestedThree, this.channelSource, this.limit, this.supplierThirteen, this.trailingSlot, this.nestedFour, this.subscriptionStatus, this.titleText, this.supplierFourteen, this.subtitle, this.timestamp, this.durationMillis, this.supplierFifteen, composer2, min4, min5, min6);
                return tvMetadata;
        }
    }
}
