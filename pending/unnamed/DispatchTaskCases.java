package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import app.norverio.MainActivity;
import app.norverio.core.data.db.NorverioDatabase;

/**
 * actionId picks both the operation and the type the receiver is cast to, so an id must be paired
 * with a receiver of the matching type or the cast fails. DispatchTask's ids 0 to 11, 17, 18, 21, 22 and its default (kept here too, as id 29 in DispatchTask),
 * split off from it: each names a class or member that has no file yet (the content-capture session, DeviceProvider,
 * PublicGuideSync2's supplier, ScreenControllerImpl, CodecProbe, TypeProvider's default, VodRepository, the focus
 * transaction's internals, the database's dao, RoundPollLambda, Repository's refresh requests, HomeViewModel's events
 * and pin entry, StoppedFrameCapture, PlayerState's item actions), so these lambdas can't compile.
 */
public final class DispatchTaskCases extends AbstractFunction implements Function0 {
    public final byte actionId;

    public DispatchTaskCases(int reductionCode, Object receiver, Class owner, String name, String descriptor, int flags, byte actionId) {
        super(reductionCode, receiver, owner, name, descriptor, flags);
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        TypeRef pinIdle = PinIdle.INSTANCE;
        PinTyping pinTyping = PinTyping.INSTANCE;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                View view = (View) obj;
                int sdkInt = Build.VERSION.SDK_INT;
                // Each step is gated on the API level it needs. Below 29 the result is always
                // null.
                if (sdkInt >= 30) {
                    x5.d(view);
                }
                if (sdkInt >= 29) {
                    ContentCaptureSession session = w57.c(view);
                    if (session != null) {
                        return s64.i0(session, view);
                    }
                }
                // Null when no content capture session is available.
                return null;
            case 1:
                ((DeviceProvider) obj).getClass();
                String str = Build.MANUFACTURER;
                String str2 = Build.MODEL;
                String str3 = Build.VERSION.RELEASE;
                int sdkVersion = Build.VERSION.SDK_INT;
                // Manufacturer, model and release are normalized; the SDK level is passed through
                // as is.
                String manufacturer = ComposeHelpers.normalize(str);
                String model = ComposeHelpers.normalize(str2);
                String release = ComposeHelpers.normalize(str3);
                return new DiagnosticsDevice(sdkVersion, manufacturer, model, release);
            case 2:
                return ((PublicGuideSync2) obj).supplier.get();
            case 3:
                Unit unitValue;
                ScreenControllerImpl controller = (ScreenControllerImpl) obj;
                // Branches on the enum ordinal, so reordering the screen enum changes which action
                // runs. Ordinal 0 does nothing.
                switch (((ScreenState) controller.state.getValue()).screen.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        controller.defaultAction.invoke();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        LayoutHelper layoutHelper = controller.layoutHelper;
                        if (layoutHelper != null) {
                            layoutHelper.getAction().invoke();
                            break;
                        }
                        break;
                    case 6:
                        Session3 session3 = controller.session;
                        if (session3 != null) {
                            ((DispatchTask4) session3.getListener()).invoke();
                            break;
                        }
                        break;
                    // An ordinal outside 0..6 returns null rather than Unit.
                    default:
                        KotlinFailures.noWhenBranchMatched();
                        unitValue = null;
                        return unitValue;
                }
                unitValue = Unit.INSTANCE;
                return unitValue;
            case 4:
                CodecProbe codecProbe = (CodecProbe) obj;
                codecProbe.getClass();
                // Pair order is AVC first, then HEVC.
                return new Pair3(CodecProbe.maxLevel("video/avc"), CodecProbe.maxLevel("video/hevc"));
            case 5:
                ((TypeProvider) obj).getClass();
                return TypeUtils.defaultValue();
            case 6:
                ((VodRepository) obj).clearCache();
                return Unit.INSTANCE;
            case 7:
                // Applies a batch of focus changes, then empties both sets and clears
                // transaction.e so the next batch starts empty.
                t03 transaction = (t03) obj;
                j06 targetSet = transaction.c;
                j06 eventSet = transaction.d;
                b13 owner = transaction.a;
                w13 activeNode = owner.f();
                FocusStateImpl inactive = FocusStateImpl.Inactive;
                // With no active node, every node still in eventSet is set to Inactive.
                if (activeNode == null) {
                    Object[] objArr = eventSet.b;
                    long[] jArr = eventSet.a;
                    // Each long of eventSet.a holds 8 one-byte slot markers. A byte below 128
                    // marks a filled slot whose element is at objArr[word * 8 + slot]: word 2,
                    // slot 5 is index 21. The mask test skips words with no filled slot.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i3 = 0;
                        while (true) {
                            long j = jArr[i3];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Evaluates to 8 for every word but the last, which scans only 7
                                // slots.
                                int i4 = 8 - ((~(i3 - length)) >>> 31);
                                for (int i5 = 0; i5 < i4; i5++) {
                                    if ((j & 255) < 128) {
                                        ((i03) objArr[(i3 << 3) + i5]).y(inactive);
                                    }
                                    j >>= 8;
                                }
                                if (i4 != 8) {
                                    break;
                                }
                            }
                            if (i3 == length) {
                                break;
                            }
                            i3++;
                        }
                    }
                } else if (activeNode.E) {
                    if (targetSet.c(activeNode)) {
                        activeNode.W0();
                    }
                    FocusStateImpl focusState = activeNode.V0();
                    if (!activeNode.r.E) {
                        f64.b("visitAncestors called on an unattached node");
                    }
                    fp5 node = activeNode.r;
                    lw4 layoutNode = u94.V(activeNode);
                    int i6 = 0;
                    while (layoutNode != null) {
                        // 5120 is 1024 + 4096. Layout nodes whose aggregate flags share neither
                        // bit are skipped whole.
                        if ((((fp5) layoutNode.W.g).u & 5120) != 0) {
                            while (node != null) {
                                int i7 = node.t;
                                if ((i7 & 5120) != 0) {
                                    // Counts nodes carrying 1024 on the way up, the active node
                                    // included.
                                    if ((i7 & 1024) != 0) {
                                        i6++;
                                    }
                                    if ((node instanceof i03) && eventSet.c(node)) {
                                        // The first counted node gets the real focus state. Every
                                        // counted ancestor above it gets ActiveParent.
                                        if (i6 <= 1) {
                                            ((i03) node).y(focusState);
                                        } else {
                                            ((i03) node).y(FocusStateImpl.ActiveParent);
                                        }
                                        // Removing updated nodes here keeps the sweep below from
                                        // overwriting them with Inactive.
                                        eventSet.l(node);
                                    }
                                }
                                node = node.v;
                            }
                        }
                        layoutNode = layoutNode.v();
                        if (layoutNode != null) {
                            v56 nodes = layoutNode.W;
                            if (nodes != null) {
                                node = (c79) nodes.f;
                                continue;
                            }
                        }
                        node = null;
                    }
                    Object[] objArr2 = eventSet.b;
                    long[] jArr2 = eventSet.a;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i8 = 0;
                        while (true) {
                            long j2 = jArr2[i8];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i9 = 8 - ((~(i8 - length2)) >>> 31);
                                for (int i10 = 0; i10 < i9; i10++) {
                                    if ((j2 & 255) < 128) {
                                        ((i03) objArr2[(i8 << 3) + i10]).y(inactive);
                                    }
                                    j2 >>= 8;
                                }
                                if (i9 != 8) {
                                    break;
                                }
                            }
                            if (i8 == length2) {
                                break;
                            }
                            i8++;
                        }
                    }
                }
                // owner.c() also runs when the root ends up Inactive, not only when nothing is
                // active.
                if (owner.f() == null || owner.c.V0() == inactive) {
                    owner.c();
                }
                targetSet.b();
                eventSet.b();
                transaction.e = false;
                return Unit.INSTANCE;
            case 8:
                return w13.Z0(((a23) obj).M);
            case 9:
                return ((NorverioDatabase) obj).dao();
            case 10:
                TileGuideController tileGuideController = (TileGuideController) obj;
                ComposeHelpers.launchTracked(tileGuideController.scope, "TileGuide", "round", new RoundPollLambda(tileGuideController, null, (byte) 1));
                return Unit.INSTANCE;
            case 11:
                ((Repository) obj).refreshRequests.s(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                ((HomeViewModel) obj).events.s(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                HomeViewModel homeViewModel = (HomeViewModel) obj;
                homeViewModel.getClass();
                CoroutineUtils.launch(ViewModelKt.getViewModelScope(homeViewModel), null, null, new ScopedAction(homeViewModel, null, (byte) 24), 3);
                return Unit.INSTANCE;
            case 21:
                ((Repository) obj).refreshRequests.s(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                ((StoppedFrameCapture) obj).capture();
                return Unit.INSTANCE;
            // Every id not listed above lands here, so an unknown id dismisses instead of failing.
            default:
                PlayerState playerState6 = (PlayerState) obj;
                playerState6.setLoading(false);
                playerState6.setActiveKind(null);
                Function0 invokable7 = playerState6.onDismiss;
                if (invokable7 != null) {
                    invokable7.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
