/*
 * Zero-argument bound callable that runs one of many receiver actions, chosen by $clusterId. The
 * actions are search clearing, foreground, leave, sleep and focus-loss handling for two player
 * view models, a manual trial retry, main-thread registration, building a default-argument array
 * for a function descriptor, loading a title index, and series controller steps. Each typed
 * constructor stores kind and, from that same kind, picks the member name and descriptor it hands
 * to AbstractFunction. invoke casts receiver to the type the kind implies, so a kind paired with
 * another receiver type fails with ClassCastException.
 */
package unnamed;

import kotlin.collections.IntIterator;

import java.util.Iterator;
import java.util.List;

// DispatchAction3's kinds other than 5-12 and 14, split off from it with their lines kept: each names a view
// model or member that has no file yet (or a constructor that calls super after statements).
// Bound method reference; $clusterId selects which target member is invoked.
public final class DispatchAction3Cases extends AbstractFunction implements Supplier2 {
    /**
     * Read on every invoke and never changed after construction; any kind not matched by a case
     * falls to the default series branch.
     */
    public final byte $clusterId;

    @Override
    public final Object invoke() {
        switch (this.$clusterId) {
            case 0 -> {
                // setLength(0) empties the existing query buffer in place before the event goes
                // out, so holders of the same buffer see it empty; case 26 does the same for the
                // series controller.
                SearchInput search = ((MoviesViewModel) this.receiver).controller.search;
                search.query.setLength(0);
                search.events.send(new SearchEvent((byte) 6));
                return VoidResult.INSTANCE;
            }
            case 1 -> {
                // The value from onReturnToForeground is returned as is, matching the boolean
                // descriptor the constructor reports for this kind.
                return ((VodPlayerViewModel) this.receiver).playback.onReturnToForeground();
            }
            case 2 -> {
                ((VodPlayerViewModel) this.receiver).playback.onLeaveApp();
                return VoidResult.INSTANCE;
            }
            case 3 -> {
                PlayerHost player = ((VodPlayerViewModel) this.receiver).playback.player;
                // Playback is paused and the controls hidden together; case 20 repeats this for
                // the episode player.
                player.media.pause();
                player.controls.hide();
                return VoidResult.INSTANCE;
            }
            case 4 -> {
                ControlsOverlay controls = ((VodPlayerViewModel) this.receiver).playback.player.controls;
                // dismissPopup runs only while a popup is open, so a focus loss with no popup
                // changes nothing.
                if (controls.popup != null) {
                    controls.dismissPopup();
                }
                return VoidResult.INSTANCE;
            }
            case 13 -> {
                SubscriptionManagerImpl manager = (SubscriptionManagerImpl) this.receiver;
                // The retrying flag is set even when no offer is pending, in which case nothing
                // else happens.
                manager.setRetrying(true);
                // The offer is read once into a local, so the null check and the launched task use
                // the same value.
                TrialOffer offer = manager.pendingOffer;
                if (offer != null) {
                    // Any stored retry job is cancelled and its reference cleared under
                    // manager.lock before the manual retry is launched in the manager's scope.
                    synchronized (manager.lock) {
                        ScheduledJob job = manager.retryJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        manager.retryJob = null;
                    }
                    Launcher.launch(manager.scope, "manualTrialRetry", new TrialStartTask(manager, offer, null, (byte) 1));
                }
                return VoidResult.INSTANCE;
            }
            case 15 -> {
                ((MainRegistrar) this.receiver).registerOnMain();
                return VoidResult.INSTANCE;
            }
            case 16 -> {
                // Argument array for a call with defaults: one slot per parameter,
                // one mask word per 32 value parameters, and one trailing slot.
                CallableBase descriptor = (FunctionDescriptor) this.receiver;
                List list = descriptor.parameters();
                int size = list.size();
                // total counts every parameter plus one extra slot when the descriptor is suspend.
                int total = (descriptor.isSuspend() ? 1 : 0) + size;
                int valueCount;
                if (list.isEmpty()) {
                    valueCount = 0;
                } else {
                    Iterator iterator = list.iterator();
                    valueCount = 0;
                    while (iterator.hasNext()) {
                        ParameterInfo parameter = (ParameterInfo) iterator.next();
                        // Only VALUE and CONTEXT parameters count toward mask words; the
                        // pre-increment check catches the count wrapping past Integer.MAX_VALUE.
                        if ((parameter.kind() == ParameterKind.VALUE || parameter.kind() == ParameterKind.CONTEXT) && ++valueCount < 0) {
                            CollectionUtils.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // Adding 31 before dividing rounds up: 0 value parameters give 0 mask words, 3
                // give (3+31)/32 = 1, 32 give 1 and 33 give 2. For a non-suspend descriptor with 4
                // parameters of which 3 are values, the array has 4 + 1 + 1 = 6 slots.
                valueCount += 31;
                int maskCount = valueCount / 32;
                Object[] arguments = new Object[total + maskCount + 1];
                for (ParameterInfo parameter : (List<ParameterInfo>) list) {
                    // Optional parameters not of inline-class type get the default primitive value
                    // for their Java type. The continue keeps such a parameter from also entering
                    // the vararg branch, and parameters matching neither branch stay null.
                    if (parameter.isOptional() && !TypeChecks.isInlineClassType(parameter.type())) {
                        arguments[parameter.index()] = TypeChecks.defaultPrimitiveValue(JavaTypes.toJavaType(parameter.type()));
                        continue;
                    }
                    if (parameter.isVararg()) {
                        arguments[parameter.index()] = VarargDefaults.emptyArrayFor(parameter.type());
                    }
                }
                // Each mask word starts as a boxed Integer zero; the trailing slot at total +
                // maskCount stays null.
                for (int i = 0; i < maskCount; i++) {
                    arguments[total + i] = 0;
                }
                return arguments;
            }
            case 17 -> {
                // Ignores the receiver and returns whatever the static loader yields.
                return TitleIndexLoader.load();
            }
            case 18 -> {
                return ((EpisodePlayerViewModel) this.receiver).playback.onReturnToForeground();
            }
            case 19 -> {
                ((EpisodePlayerViewModel) this.receiver).playback.onLeaveApp();
                return VoidResult.INSTANCE;
            }
            case 20 -> {
                PlayerHost player = ((EpisodePlayerViewModel) this.receiver).playback.player;
                player.media.pause();
                player.controls.hide();
                return VoidResult.INSTANCE;
            }
            case 21 -> {
                ControlsOverlay controls = ((EpisodePlayerViewModel) this.receiver).playback.player.controls;
                if (controls.popup != null) {
                    controls.dismissPopup();
                }
                return VoidResult.INSTANCE;
            }
            case 22 -> {
                ((SeriesViewModel) this.receiver).controller.restoreModeRoot();
                return VoidResult.INSTANCE;
            }
            case 23 -> {
                ((SeriesViewModel) this.receiver).controller.hideModeRoot();
                return VoidResult.INSTANCE;
            }
            case 24 -> {
                SeriesController controller = ((SeriesViewModel) this.receiver).controller;
                // Runs SeriesControllerTask variant 4 in the controller's scope with
                // StartMode.UNDISPATCHED; case 27 does the same, and both kinds report menuOpened.
                Coroutines.launch(controller.scope, null, StartMode.UNDISPATCHED, new SeriesControllerTask(controller, null, (byte) 4), 1);
                return VoidResult.INSTANCE;
            }
            case 25 -> {
                ((SeriesViewModel) this.receiver).controller.backspaceDigit();
                return VoidResult.INSTANCE;
            }
            case 26 -> {
                SearchInput search = ((SeriesViewModel) this.receiver).controller.search;
                search.query.setLength(0);
                search.events.send(new SearchEvent((byte) 6));
                return VoidResult.INSTANCE;
            }
            case 27 -> {
                SeriesController controller = ((SeriesViewModel) this.receiver).controller;
                Coroutines.launch(controller.scope, null, StartMode.UNDISPATCHED, new SeriesControllerTask(controller, null, (byte) 4), 1);
                return VoidResult.INSTANCE;
            }
            case 28 -> {
                ((SeriesViewModel) this.receiver).closeSeries();
                return VoidResult.INSTANCE;
            }
            default -> {
                SeriesViewModel series = (SeriesViewModel) this.receiver;
                Pair3 pending = series.pendingEpisode;
                if (pending != null) {
                    // The pair's first value is read as a long and its second as a String; with no
                    // pending episode nothing is opened.
                    series.openEpisode(((Number) pending.first).longValue(), (String) pending.second, true);
                }
                return VoidResult.INSTANCE;
            }
        }
    }

    /**
     * Kind 23 reports onHideModeRoot, 24 and 27 menuOpened, 28 closeSeries and any other kind
     * onRestoreModeRoot. The name is only what the base class reports; behaviour follows
     * $clusterId.
     */
    public DispatchAction3Cases(SeriesViewModel seriesVM, byte kind) {
        String str;
        String str2;
        if (kind == 23) {
            str = "onHideModeRoot";
            str2 = "onHideModeRoot()V";
        } else if (kind == 24 || kind == 27) {
            str = "menuOpened";
            str2 = "menuOpened()V";
        } else if (kind == 28) {
            str = "closeSeries";
            str2 = "closeSeries()V";
        } else {
            str = "onRestoreModeRoot";
            str2 = "onRestoreModeRoot()V";
        }
        this.$clusterId = kind;
        super(0, seriesVM, SeriesViewModel.class, str, str2, 0);
    }

    /**
     * Kinds 2, 3 and 4 report the leave, sleep and focus-loss members; any other kind, such as 1,
     * reports onReturnToForeground with a boolean-returning descriptor.
     */
    public DispatchAction3Cases(VodPlayerViewModel playerVM, byte kind) {
        String str;
        String str2;
        if (kind == 2) {
            str = "onLeaveApp";
            str2 = "onLeaveApp()V";
        } else if (kind == 3) {
            str = "onSleep";
            str2 = "onSleep()V";
        } else if (kind == 4) {
            str = "onWindowFocusLost";
            str2 = "onWindowFocusLost()V";
        } else {
            str = "onReturnToForeground";
            str2 = "onReturnToForeground()Z";
        }
        this.$clusterId = kind;
        super(0, playerVM, VodPlayerViewModel.class, str, str2, 0);
    }

    public DispatchAction3Cases(PlaylistViewModel playlistVM, byte kind) {
        String str;
        String str2;
        if (kind == 10) {
            str = "togglePassword";
            str2 = "togglePassword()V";
        } else if (kind == 11) {
            str = "leaveForm";
            str2 = "leaveForm()V";
        } else if (kind == 12 || kind == 14) {
            str = "retry";
            str2 = "retry()V";
        } else {
            str = "openForm";
            str2 = "openForm()V";
        }
        this.$clusterId = kind;
        super(0, playlistVM, PlaylistViewModel.class, str, str2, 0);
    }

    /**
     * Mirrors the VOD constructor, with kinds 19 to 21 in place of 2 to 4, and 18 or any other
     * kind reporting onReturnToForeground.
     */
    public DispatchAction3Cases(EpisodePlayerViewModel playerVM, byte kind) {
        String str;
        String str2;
        if (kind == 19) {
            str = "onLeaveApp";
            str2 = "onLeaveApp()V";
        } else if (kind == 20) {
            str = "onSleep";
            str2 = "onSleep()V";
        } else if (kind == 21) {
            str = "onWindowFocusLost";
            str2 = "onWindowFocusLost()V";
        } else {
            str = "onReturnToForeground";
            str2 = "onReturnToForeground()Z";
        }
        this.$clusterId = kind;
        super(0, playerVM, EpisodePlayerViewModel.class, str, str2, 0);
    }

    /**
     * Fixes kind 13; invoke casts the receiver to SubscriptionManagerImpl, so the argument must be
     * that implementation.
     */
    public DispatchAction3Cases(SubscriptionManager subscriptionManager) {
        this.$clusterId = 13;
        super(0, subscriptionManager, SubscriptionManager.class, "retryTrialStart", "retryTrialStart()V", 0);
    }

    /**
     * Fixes kind 15, which invokes registerOnMain.
     */
    public DispatchAction3Cases(MainRegistrar mainRegistrar) {
        this.$clusterId = 15;
        super(0, mainRegistrar, MainRegistrar.class, "registerOnMain", "registerOnMain()V", 0);
    }

    /**
     * Passes every value through unchanged; nothing ties kind to name or owner, so the caller must
     * keep them consistent.
     */
    public DispatchAction3Cases(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.$clusterId = kind;
        super(arity, receiver, owner, name, signature, flags);
    }
}
