/*
 * Composes the browse screen shell: a full-size root box that filters preview key events, a stage
 * box holding the caller's content, an optional scrim and the left rail. Flags from the RailModel
 * decide which of these appear, which semantics are applied and what enterSpec provides to the
 * stage. Callbacks are wrapped in remembered states, so the rail actions built here rebuild only
 * when the route, the docked flag or a few other keys change. Remembered slots are read by
 * position, so the order of remember calls must stay fixed across compositions.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import android.view.View;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public abstract class BrowseShellKt {
    /**
     * Bound in each composition to z7 (the stage not covered by the rail) and provided around the
     * stage content; its fallback comes from a DefaultLocalProvider.
     */
    public static final ByteKeyHolder enterSpec = new ByteKeyHolder(new DefaultLocalProvider((byte) 4), (byte) 0);
    /** The rail host of the Home screen under this shell; none where no provider set it. */
    public static final ByteKeyHolder LocalPlayerState = new ByteKeyHolder(new DefaultLocalProvider((byte) 6), (byte) 1);

    /**
     * Restartable composable that checks which arguments changed, skips when none did, and
     * otherwise emits the root and stage nodes, the scrim and the rail. i and i2 carry
     * per-argument change bits from the caller, and i3 marks arguments left at their defaults.
     */
    public static final void BrowseShell(final RailModel shellState, final Invokable invokable, final Supplier2 supplier2, final Supplier2 supplier22, final Invokable invokable2, final Supplier2 supplier23, final Supplier2 supplier24, final DisplayCallback displayCallback, Combinable combinable, Supplier2 supplier25, Supplier2 supplier26, Supplier2 supplier27, final Invokable invokable3, boolean z, boolean z2, final Options options, final DisplayCallback displayCallback2, Composer composer, int i, int i2, final int i3) {
        int i4;
        int i5;
        boolean z3;
        Supplier2 supplier28;
        // The getClass calls throw NullPointerException on null, so these seven reference
        // arguments must be non-null; route and docked are read once and reused as remember keys.
        shellState.getClass();
        Object route = shellState.route;
        boolean docked = shellState.docked;
        invokable.getClass();
        supplier2.getClass();
        supplier22.getClass();
        invokable2.getClass();
        supplier23.getClass();
        supplier24.getClass();
        composer.startRestartGroup(-1889107852);
        // Encode which parameters changed since the last composition.
        if ((i & 6) == 0) {
            i4 = (composer.changed(shellState) ? 4 : 2) | i;
        } else {
            i4 = i;
        }
        if ((i & 48) == 0) {
            i4 |= composer.changedInstance(invokable) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i4 |= composer.changedInstance(supplier2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i4 |= composer.changedInstance(supplier22) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i4 |= composer.changedInstance(invokable2) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i4 |= composer.changedInstance(supplier23) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            i4 |= composer.changedInstance(supplier24) ? 1048576 : 524288;
        }
        if ((i & 12582912) == 0) {
            i4 |= composer.changedInstance(displayCallback) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            i4 |= composer.changed(combinable) ? 67108864 : 33554432;
        }
        if ((i & 805306368) == 0) {
            i4 |= composer.changedInstance(supplier25) ? 536870912 : 268435456;
        }
        // Bit 1024 of i3 marks supplier26 as defaulted: its slot is forced to 6 so it is never
        // compared, and it is replaced by null further down.
        if ((i3 & 1024) != 0) {
            i5 = i2 | 6;
        } else if ((i2 & 6) == 0) {
            i5 = i2 | (composer.changedInstance(supplier26) ? 4 : 2);
        } else {
            i5 = i2;
        }
        if ((i2 & 48) == 0) {
            i5 |= composer.changedInstance(supplier27) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i5 |= composer.changedInstance(invokable3) ? 256 : 128;
        }
        // Bit 8192 marks z as defaulted; it then becomes true before use.
        if ((i3 & 8192) != 0) {
            i5 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i5 |= composer.changed(z) ? 2048 : 1024;
        }
        i5 |= 24576;
        // Bit 32768 marks z2 as defaulted, which is likewise resolved to true.
        if ((i3 & 32768) != 0) {
            i5 |= 196608;
        } else if ((196608 & i2) == 0) {
            i5 |= composer.changed(z2) ? 131072 : 65536;
        }
        if ((1572864 & i2) == 0) {
            i5 |= composer.changed(options) ? 1048576 : 524288;
        }
        if ((12582912 & i2) == 0) {
            i5 |= composer.changedInstance(displayCallback2) ? 8388608 : 4194304;
        }
        // When shouldExecute returns false, the else branch skips to the group end and keeps the
        // passed supplier26 and z2 for the restart block.
        if (composer.shouldExecute(i4 & 1, (306783379 & i4) != 306783378 || (4793491 & i5) != 4793490)) {
            if ((i3 & 1024) != 0) {
                supplier28 = null;
            } else {
                supplier28 = supplier26;
            }
            if ((i3 & 8192) != 0) {
                z = true;
            }
            boolean z4 = (i3 & 32768) != 0 ? true : z2;
            // The rail's switch (its names, the brand label, the scrim) is on only if enabled and
            // open, and the rail counts as expanded only while also shown (not full screen). z7 is
            // the inverse and drives the stage layer and enterSpec.
            boolean z5 = z && shellState.expanded;
            boolean z6 = z5 && shellState.visible;
            boolean z7 = !z6;
            boolean z8 = shellState.visible;
            // Each rememberedValue call reads the next slot in order; EMPTY means the slot was
            // never written, and that is the only time the initial value is built and stored.
            Object emptyMarker = ComposerConstants.EMPTY;
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == emptyMarker) {
                // A one-element array keeps an earlier z across compositions; z9 is true when it
                // differs from the current z, e.g. stored true and z now false.
                boolean[] initial = {z};
                composer.updateRememberedValue(initial);
                rememberedValue = initial;
            }
            boolean[] zArr = (boolean[]) rememberedValue;
            boolean z9 = zArr[0] != z;
            // i6 isolates z's change slot, which equals 2048 when the check above found z changed
            // and so forces the initializer to be rebuilt.
            int i6 = i5 & 7168;
            boolean changed = composer.changedInstance(zArr) | i6 == 2048;
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == emptyMarker) {
                // Holds the array and the current z and is handed to SideEffect; it is rebuilt
                // whenever the array instance or z changes.
                rememberedValue2 = new SwitchStateInitializer(zArr, z, (byte) 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            ComposeUtilKt.SideEffect((Supplier2) rememberedValue2, composer);
            composer.startReplaceableGroup(1338556054);
            // The rail's switch state is created in its own replaceable group from z5 and the z9
            // change flag.
            SwitchState railState = LeftRailKt.rememberSwitchState(z5, z9, composer, 0);
            composer.end(false);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == emptyMarker) {
                // Flag that starts false; SwitchEffect, KeyEventFilter and PopupCallback all
                // receive it, and its current value is one of the effect inputs below.
                rememberedValue3 = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue3);
            }
            MutableState mutableState = (MutableState) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            // On first composition the counter comes from HashUtils.rememberCounter; its value
            // later goes to renderRail and the holder itself to KeyEventFilter.
            Counter counterHolder = (Counter) (rememberedValue4 == emptyMarker ? HashUtils.rememberCounter(0, composer) : rememberedValue4);
            final View view = (View) composer.consume(AndroidCompositionLocals.LocalView);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == emptyMarker) {
                rememberedValue5 = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue5);
            }
            MutableState mutableState2 = (MutableState) rememberedValue5;
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == emptyMarker) {
                // Seeded from z5 only on first composition; later changes of z5 do not reset it
                // here.
                rememberedValue6 = KClassUtils.mutableStateOf(Boolean.valueOf(z5));
                composer.updateRememberedValue(rememberedValue6);
            }
            MutableState mutableState3 = (MutableState) rememberedValue6;
            Boolean valueOf = Boolean.valueOf(z);
            Boolean valueOf2 = Boolean.valueOf(z5);
            Boolean bool = (Boolean) mutableState.getValue();
            bool.getClass();
            // SwitchEffect is rebuilt when z, z5 or the view changes, then handed with z, z5 and
            // the flag's current value to rememberEffectTriple.
            boolean changed2 = i6 == 2048 | composer.changed(z5) | composer.changedInstance(view);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed2 || rememberedValue7 == emptyMarker) {
                rememberedValue7 = new SwitchEffect(z, z5, mutableState, mutableState3, mutableState2, view, null);
                composer.updateRememberedValue(rememberedValue7);
            }
            ComposeUtilKt.rememberEffectTriple(valueOf, valueOf2, bool, (SuspendFunction2) rememberedValue7, composer);
            // The actions below take these states rather than the raw callbacks, so an action
            // keyed only on route and docked still reaches the newest callback.
            MutableState e = KClassUtils.rememberedState(invokable2, composer);
            MutableState e2 = KClassUtils.rememberedState(supplier23, composer);
            MutableState e3 = KClassUtils.rememberedState(supplier24, composer);
            // i7 is i5 shifted right by three; only its bits under mask 112 reach renderRail.
            int i7 = i5 >> 3;
            MutableState e4 = KClassUtils.rememberedState(supplier27, composer);
            // True when the current item equals a LIVE_TV mode item; it joins route and docked as
            // a key for ToggleStateAction.
            boolean equals = shellState.getCurrentItem().equals(new ModeItem(Mode.LIVE_TV));
            boolean changed3 = composer.changed(route) | composer.changed(docked) | composer.changed(equals);
            Object rememberedValue8 = composer.rememberedValue();
            if (changed3 || rememberedValue8 == emptyMarker) {
                rememberedValue8 = new ToggleStateAction(shellState, equals, e, e2, e3);
                composer.updateRememberedValue(rememberedValue8);
            }
            Supplier2 supplier29 = (Supplier2) rememberedValue8;
            boolean changed4 = composer.changed(route) | composer.changed(docked);
            Object rememberedValue9 = composer.rememberedValue();
            if (changed4 || rememberedValue9 == emptyMarker) {
                rememberedValue9 = new SwitchAction(shellState, e, (byte) 8);
                composer.updateRememberedValue(rememberedValue9);
            }
            Supplier2 supplier210 = (Supplier2) rememberedValue9;
            // Keyed on whether supplier27 is null rather than on its identity; the task is null
            // when supplier27 is, and otherwise reaches the callback through e4.
            boolean changed5 = composer.changed(supplier27 != null) | composer.changed(route);
            Object rememberedValue10 = composer.rememberedValue();
            if (changed5 || rememberedValue10 == emptyMarker) {
                SwitchTask switchTask = supplier27 != null ? new SwitchTask(shellState, e, e4, (byte) 2) : null;
                composer.updateRememberedValue(switchTask);
                rememberedValue10 = switchTask;
            }
            Supplier2 supplier211 = (Supplier2) rememberedValue10;
            // Root modifier: the caller's modifier, then full size, the preview key filter and the
            // browseShell.root test tag.
            Combinable sizeElement = SizeModifiers.fillMaxSize;
            Combinable then = combinable.then(sizeElement);
            boolean changed6 = composer.changed(railState) | composer.changed(z6);
            Object rememberedValue11 = composer.rememberedValue();
            if (changed6 || rememberedValue11 == emptyMarker) {
                // Rebuilt when the switch state or z6 changes; it also receives the shared flag
                // and the counter holder.
                rememberedValue11 = new KeyEventFilter(railState, z6, mutableState, counterHolder);
                composer.updateRememberedValue(rememberedValue11);
            }
            Combinable testTag = CursorUtils.testTag(HomeModifiers.onPreviewKeyEvent(then, (Invokable) rememberedValue11), "browseShell.root");
            Alignment theme = UiConstants.TOP_START;
            MeasurePolicy intrinsicBox = BoxLayouts.intrinsicBox(theme, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentLocals = composer.currentLocalMap();
            Combinable materialize = ScopeUtils.materializeModifier(composer, testTag);
            // A new layout node is created while inserting and the existing one reused on
            // recomposition, then the measure policy, locals, key hash and modifier are set on it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, intrinsicBox);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, currentLocals);
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, Integer.valueOf(hashCode));
            NodeUpdater.applyPending(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialize);
            Combinable combinable2 = IdentityModifier.INSTANCE;
            Combinable combinable3;
            // Stage semantics apply only while the rail is expanded and shown and the shell is not
            // docked.
            if (z6 && !docked) {
                composer.startReplaceableGroup(1757017326);
                Object rememberedValue12 = composer.rememberedValue();
                if (rememberedValue12 == emptyMarker) {
                    rememberedValue12 = new SemanticsLambda((byte) 25);
                    composer.updateRememberedValue(rememberedValue12);
                }
                combinable3 = Semantics.semantics(combinable2, false, (Invokable) rememberedValue12);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1757091540);
                composer.end(false);
                combinable3 = combinable2;
            }
            Combinable combinable4;
            // Semantics handed to StageContent apply while the rail is expanded and shown, docked
            // or not.
            if (z6) {
                composer.startReplaceableGroup(1757177038);
                Object rememberedValue13 = composer.rememberedValue();
                if (rememberedValue13 == emptyMarker) {
                    rememberedValue13 = new SemanticsLambda((byte) 26);
                    composer.updateRememberedValue(rememberedValue13);
                }
                combinable4 = Semantics.semantics(combinable2, false, (Invokable) rememberedValue13);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1757251252);
                composer.end(false);
                combinable4 = combinable2;
            }
            boolean changed7 = composer.changed(z7);
            Object rememberedValue14 = composer.rememberedValue();
            if (changed7 || rememberedValue14 == emptyMarker) {
                // StageLayer carries z7 and is rebuilt only when z7 flips.
                rememberedValue14 = new StageLayer((byte) 0, z7);
                composer.updateRememberedValue(rememberedValue14);
            }
            // Stage modifier: full size, the StageLayer layer, a focus group, the conditional
            // semantics from above and the browseShell.stage test tag.
            Combinable testTag2 = CursorUtils.testTag(HomeModifiers.focusGroup(ShellModifiers.layer(sizeElement, (Invokable) rememberedValue14)).then(combinable3), "browseShell.stage");
            MeasurePolicy intrinsicBox2 = BoxLayouts.intrinsicBox(theme, false);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentLocals2 = composer.currentLocalMap();
            Combinable materialize2 = ScopeUtils.materializeModifier(composer, testTag2);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, intrinsicBox2);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, currentLocals2);
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, Integer.valueOf(hashCode2));
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialize2);
            // z3 keeps the resolved z2 so the restart block receives it.
            z3 = z4;
            // StageContent runs with enterSpec bound to z7 and receives both display callbacks, z,
            // z2, the stage semantics and the visible flag.
            ComposeUtilKt.ProvideSingleLocal(BrowseShellKt.enterSpec.bind(z7), ObjectsUtil.composableLambda(-738591832, new StageContent(displayCallback2, z, z3, combinable4, displayCallback, z8), composer), composer, 56);
            // Closes the stage node; the scrim and rail that follow are its siblings inside the
            // root box.
            composer.end(true);
            // The scrim appears whenever the rail is enabled and the shell is not docked, even
            // while the rail is collapsed; its drawing comes from ScrimClickAction over the switch
            // state.
            if (z && !docked) {
                composer.startReplaceableGroup(1758558615);
                Object rememberedValue15 = composer.rememberedValue();
                if (rememberedValue15 == emptyMarker) {
                    rememberedValue15 = new SemanticsLambda((byte) 24);
                    composer.updateRememberedValue(rememberedValue15);
                }
                Combinable conditional = Semantics.semantics(sizeElement, false, (Invokable) rememberedValue15);
                boolean changed8 = composer.changed(railState);
                Object rememberedValue16 = composer.rememberedValue();
                if (changed8 || rememberedValue16 == emptyMarker) {
                    rememberedValue16 = new ScrimClickAction(railState, (byte) 0);
                    composer.updateRememberedValue(rememberedValue16);
                }
                BoxLayouts.box(CursorUtils.testTag(ShellModifiers.drawBehind(conditional, (Invokable) rememberedValue16), "browseShell.scrim"), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1760154836);
                composer.end(false);
            }
            // The rail renders only when enabled; when options are present its modifier gets a
            // RailPanelLayer, otherwise it stays the identity modifier.
            if (z) {
                composer.startReplaceableGroup(1760214325);
                if (options != null) {
                    composer.startReplaceableGroup(1760256206);
                    // True when options' slot was marked changed (1048576 from the check above),
                    // which forces a new RailPanelLayer.
                    boolean z10 = (i5 & 3670016) == 1048576;
                    Object rememberedValue17 = composer.rememberedValue();
                    if (z10 || rememberedValue17 == emptyMarker) {
                        rememberedValue17 = new RailPanelLayer(options, (byte) 0);
                        composer.updateRememberedValue(rememberedValue17);
                    }
                    combinable2 = ShellModifiers.chain(combinable2, (Invokable) rememberedValue17);
                    composer.end(false);
                } else {
                    composer.startReplaceableGroup(1760484428);
                    composer.end(false);
                }
                Object rememberedValue18 = composer.rememberedValue();
                if (rememberedValue18 == emptyMarker) {
                    // Created once over the shared flag and passed to renderRail.
                    rememberedValue18 = new PopupCallback(mutableState, (byte) 1);
                    composer.updateRememberedValue(rememberedValue18);
                }
                Invokable invokable4 = (Invokable) rememberedValue18;
                int i8 = counterHolder.get();
                // The forwarded arguments' change bits are shifted and masked into renderRail's
                // flag words, e.g. shellState's bits (i4 & 14) pass through unshifted.
                int i9 = i4 << 3;
                LeftRailKt.renderRail(shellState, railState, invokable, supplier2, supplier22, supplier210, supplier29, combinable2, supplier25, supplier28, supplier211, invokable3, invokable4, i8, composer, i4 & 14 | i9 & 896 | i9 & 7168 | i9 & 57344 | i4 >> 3 & 234881024 | i5 << 27 & 1879048192, i7 & 112 | 384, 0);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(1761166676);
                composer.end(false);
            }
            // Closes the root node opened before the stage.
            composer.end(true);
        } else {
            // When skipped, the earlier output is kept and the unresolved supplier26 and z2 go to
            // the restart block.
            composer.skipToGroupEnd();
            supplier28 = supplier26;
            z3 = z2;
        }
        // A non-null restart scope gets a BrowseShellUpdater carrying the same arguments and flag
        // words, so the shell can be recomposed on its own.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BrowseShellUpdater(shellState, invokable, supplier2, supplier22, invokable2, supplier23, supplier24, displayCallback, combinable, supplier25, supplier28, supplier27, invokable3, z, z3, options, displayCallback2, i, i2, i3);
        }
    }
}
