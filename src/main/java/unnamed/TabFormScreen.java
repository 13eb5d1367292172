/*
 * Compose body that emits the form's layout tree by hand through the Composer. The three-argument
 * invoke forwards to the two-argument one. That method runs the whole body only on a full pass: it
 * opens nested layout nodes, each set up by the same four NodeUpdater setters. Next it emits one
 * tab per FormMode, then either the playlist field or the server, username and password fields
 * with a visibility toggle, then the add button. Callbacks and state are kept in remembered slots
 * read in a fixed order, so every pass must call rememberedValue and changed in the same sequence.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import app.norverio.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Composable body for the form: a scrolling box with a row of one tab per FormMode, the fields for
 * the selected tab, and an add button. The composer and changed bits are passed in as Object and
 * cast on entry.
 */
public final class TabFormScreen implements SuspendFunction2, Function3 {
    /**
     * Values are cast to FocusTracker. Outside playlist mode, USERNAME, SERVER and PASSWORD are
     * read with getValueOrThrow, so those keys must be present. Changing the map instance rebuilds
     * the tab, toggle and submit callbacks.
     */
    public final Map fieldValues;
    /**
     * Needs an entry for every FormMode, because each tab looks up its own entry and
     * getValueOrThrow throws when one is missing. The selected mode's entry also becomes the first
     * field's first style value.
     */
    public final Map tabTitles;
    /**
     * Read for its mode, passwordVisible and isReady flags. It is also captured by
     * TabContentLambda and SubmitAction, and a change to it rebuilds the submit callback.
     */
    public final FormState selectedTab;
    public final Deferred2 contentColor;
    /**
     * Handed to IconButton.addButton as the add button's action.
     */
    public final Supplier2 addAction;
    /**
     * Passed unchanged to every formTab call.
     */
    public final Invokable onTabClick;
    public final FormField focusedField;
    /**
     * Only forwarded to TabContentLambda, which renders the field contents.
     */
    public final List tabs;
    public final SuspendFunction2 contentProvider;
    public final Invokable onDismiss;
    /**
     * Used as the password field's fourth style value and as the focus requester of the password
     * toggle.
     */
    public final Deferred2 cancelColor;
    /**
     * Handed to IconButton.render for the password visibility toggle.
     */
    public final Supplier2 cancelAction;

    public TabFormScreen(Map fieldValues, Map tabTitles, FormState selectedTab, Deferred2 contentColor, Supplier2 addAction, Invokable onTabClick, FormField focusedField, List tabs, SuspendFunction2 contentProvider, Invokable onDismiss, Deferred2 cancelColor, Supplier2 cancelAction) {
        this.fieldValues = fieldValues;
        this.tabTitles = tabTitles;
        this.selectedTab = selectedTab;
        this.contentColor = contentColor;
        this.addAction = addAction;
        this.onTabClick = onTabClick;
        this.focusedField = focusedField;
        this.tabs = tabs;
        this.contentProvider = contentProvider;
        this.onDismiss = onDismiss;
        this.cancelColor = cancelColor;
        this.cancelAction = cancelAction;
    }

    /** As the content of the form's frame (WelcomeScaffold), which hands it its row scope; the scope is not read. */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        return invoke(composerArg, changedArg);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every node below gets these setters applied in one order: measure policy, composition
        // locals, compound key hash, then modifier.
        Function2 setModifier = NodeUpdater.SET_MODIFIER;
        Function2 setCompositeHash = NodeUpdater.SET_KEY_HASH;
        Function2 setLocalMap = NodeUpdater.SET_LOCALS;
        Function2 setMeasurePolicy = NodeUpdater.SET_MEASURE_POLICY;
        Composer composer = (Composer) composerArg;
        int changedBits = (Integer) changedArg;
        ItemRepository topBias = CommonUtils3.TopBias;
        // Passed as the changed bits to the display.show calls. The password field passes 3078
        // instead.
        Integer flagBits = 3126;
        // When this returns false, nothing below runs and skipToGroupEnd() is called instead, so every
        // remembered slot and group is read only on a full pass.
        if (composer.shouldExecute(changedBits & 1, (changedBits & 3) != 2)) {
            float spacingSmall = Dimens.spacingSmall;
            IdentityModifier base = IdentityModifier.INSTANCE;
            // The outer container gets a top padding of spacingSmall only and then fills the whole
            // available size.
            Combinable container = PaddingUtils.padding(base, 0.0F, spacingSmall, 0.0F, 0.0F, 13).combine(FormModifiers.fillMaxSize);
            Map fields = this.fieldValues;
            Iterable fieldValueList = (Iterable) fields.values();
            // 1 when at least one field value reports isValid(), else 0
            int anyValid;
            l1: {
                l2: {
                    // An empty Collection skips the scan and yields 0. Any other Iterable is
                    // scanned until the first valid entry; for example, values invalid then valid
                    // stop on the second with anyValid = 1.
                    if (!(fieldValueList instanceof Collection) || !((Collection) fieldValueList).isEmpty()) {
                        Iterator iterator = fieldValueList.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break l2;
                            }
                        } while (!((FocusTracker) iterator.next()).isValid());
                        anyValid = 1;
                        break l1;
                    }
                }
                anyValid = 0;
            }
            WindowInsets.Companion role = WindowInsets.Companion;
            container.getClass();
            boolean expanded;
            // Both branches open one group with startReplaceGroup and close it with end(false), each under its own
            // key. This keeps the slot layout balanced whichever branch runs.
            if (anyValid != 0) {
                composer.startReplaceGroup(-1651683268);
                WindowInsets.Companion cacheMap = WindowInsets.Companion;
                // The expanded flag comes from the IME view cache state and is read only when some
                // field is valid. Otherwise it stays false without touching that cache.
                expanded = ImeInsets.rememberViewCache(composer).cacheEntry.state.getValue();
                composer.end(false);
            } else {
                composer.startReplaceGroup(337427481);
                composer.end(false);
                expanded = false;
            }
            // Expanded gives an inset of spacingLarge, otherwise 0. The value feeds the
            // PaddingInsets attached to the scroll container.
            float elevationDp = expanded ? Dimens.spacingLarge : 0.0F;
            WindowInsets.Companion cacheMap = WindowInsets.Companion;
            // This second rememberViewCache call runs on every full pass, because the
            // ModifierElement needs the cache entry even when no field is valid.
            CacheEntry cacheEntry = ImeInsets.rememberViewCache(composer).cacheEntry;
            PaddingInsets elevationInsets = new PaddingInsets(elevationDp);
            Combinable scrollable = FormModifiers.scrollableModifier(FormModifiers.then(container, new ModifierElement(cacheEntry, elevationInsets)), FormModifiers.rememberRowLayoutState(composer), true, true);
            Theme topStart = CommonUtils3.TopStart;
            MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
            // The key hash, locals and materialized modifier are captured before
            // startReusableNode, so they describe the node that is opened next.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, scrollable);
            ComposeUiNode.Companion.getClass();
            // This node stays open until the matching end(true) near the end. Four nodes are opened
            // here and below, and four end(true) calls close them.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 createNodeFactory = Layout2.NODE_FACTORY;
            // On first insertion the node is built through the shared factory. On later passes the
            // existing node is reused and only its properties are reset.
            if (inserting) {
                composer.createNode(createNodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(setLocalMap, composer, localMap);
            StringHelpers.checkAndRelease(hashCode, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, materialized);
            float spacingTop = FormSpacing.top;
            float spacingBottom = FormSpacing.bottom;
            // Title column: padding with a top-row offset of spacingTop, spacingBottom minus
            // spacingSmall and a 27 bottom value, then a width of spacingMedium.
            Combinable titleModifier = ModifierUtils.width(PaddingUtils.padding(base, spacingTop, spacingBottom - Dimens.spacingSmall, 0.0F, 27.0F, 4), Dimens.spacingMedium);
            MeasurePair pair = RememberedPairKt.rememberedPair(Arrangements.top, CommonUtils3.StartBias, composer, 0);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Combinable titleMaterialized = ModifierMaterializer.materialize(composer, titleModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, pair);
            NodeUpdater.set(setLocalMap, composer, localMap1);
            StringHelpers.checkAndRelease(hashCode1, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, titleMaterialized);
            // Header box whose height is headerHeight minus spacingBottom, holding the tab row.
            Combinable rowModifier = ModifierUtils.height(base, Dimens.headerHeight - spacingBottom);
            MeasurePolicy rowMeasure = BoxLayouts.boxMeasurePolicy(topStart, false);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Combinable rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowMeasure);
            NodeUpdater.set(setLocalMap, composer, localMap2);
            StringHelpers.checkAndRelease(hashCode2, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // Tab row shifted 11 units to the left, arranged from the start and aligned with
            // topBias.
            Combinable offsetModifier = FormModifiers.offset(base, -11.0F, 0.0F, 2);
            Arrangement.Horizontal arrangement = Arrangements.start;
            RememberedRowPolicy rowPolicy = ModifierCache.rememberModifier(arrangement, topBias, composer, 0);
            int hashCode3 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Combinable offsetMaterialized = ModifierMaterializer.materialize(composer, offsetModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(createNodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, localMap3);
            StringHelpers.checkAndRelease(hashCode3, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, offsetMaterialized);
            // This group wraps the whole tab loop and is closed by end(false) after it.
            composer.startReplaceGroup(-456476545);
            // FormMode.values() returns the constants in declaration order, which is the on-screen
            // tab order. The count is fixed, so the slots read inside the loop line up across
            // passes.
            EnumValueList tabEntries = new EnumArrayList(FormMode.values());
            EntryIterator2 iterator = StringHelpers.newWrapper(tabEntries, tabEntries);
            // marker returned by rememberedValue() for a slot that holds no remembered value yet
            Object empty = ComposerConstants.EMPTY;
            // One tab is emitted per FormMode entry in declaration order. Only the entry equal
            // to selectedTab.tab is marked selected.
            while (iterator.hasNext()) {
                FormMode tab = (FormMode) iterator.next();
                FormMode selectedTabKind = this.selectedTab.getMode();
                boolean selected = selectedTabKind == tab;
                // Throws if tabTitles has no entry for this tab. The entry is used as the tab's
                // focus requester.
                Combinable tabBackground = FormModifiers.focusRequester(base, (Deferred2) ComposeHelpers.getValueOrThrow(tab, this.tabTitles));
                boolean fieldsChanged = composer.changedInstance(fields);
                FormField focused = this.focusedField;
                // The non-short-circuit | runs both changed calls, so both slots are recorded on
                // every pass even when the first already reports a change. The focused field is
                // compared by ordinal.
                boolean rebuildClick = fieldsChanged | composer.changed(focused.ordinal());
                Object cached = composer.rememberedValue();
                if (rebuildClick || cached == empty) {
                    cached = new TaskFunction(focused, fields, (byte) 11);
                    composer.updateRememberedValue(cached);
                }
                // PLAYLIST gets the tag tab.playlist, and every other mode gets tab.provider.
                Combinable tabClickable = CursorUtils.tagged(FormModifiers.focusProperties(tabBackground, (Invokable) cached), tab == FormMode.PLAYLIST ? "tab.playlist" : "tab.provider");
                AppUtils.formTab(tab, selected, this.onTabClick, tabClickable, composer, 0);
            }
            // Closes the tab loop group, then the offset row node and the header box node. The
            // title column and outer box stay open, so the fields below are placed inside the
            // column.
            composer.end(false);
            composer.end(true);
            composer.end(true);
            List tabs = this.tabs;
            SuspendFunction2 contentProvider = this.contentProvider;
            Invokable onDismiss = this.onDismiss;
            Deferred2 contentColor = this.contentColor;
            // Wraps TabContentLambda in a keyed composable lambda. Each display.show call below
            // renders one FormField with a modifier and a four-part FieldStyle through it.
            DisplayCallback display = ObjectsUtil.composableLambda(-1985993784, new TabContentLambda(tabs, selectedTab, fields, contentProvider, onDismiss, contentColor), composer);
            Deferred2 selectedColor = (Deferred2) ComposeHelpers.getValueOrThrow(this.selectedTab.getMode(), this.tabTitles);
            // PLAYLIST mode shows a single PLAYLIST field. Any other mode shows server and
            // username fields, then a row with the password field and its visibility toggle. Each
            // branch sits in its own replace group so the slot layout differs per mode.
            if (this.selectedTab.getMode() == FormMode.PLAYLIST) {
                composer.startReplaceGroup(-1212652333);
                Combinable fillWidth = ModifierUtils.fillWidth(base, 1.0F);
                Deferred2 none = Deferred2.NONE;
                FieldStyle style = new FieldStyle(selectedColor, contentColor, none, none);
                display.show(FormField.PLAYLIST, fillWidth, style, composer, flagBits);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1212460102);
                Combinable fillWidth = ModifierUtils.fillWidth(base, 1.0F);
                FormField username = FormField.USERNAME;
                Deferred2 usernameColor = ((FocusTracker) ComposeHelpers.getValueOrThrow(username, fields)).border;
                Deferred2 none = Deferred2.NONE;
                FieldStyle style = new FieldStyle(selectedColor, usernameColor, none, none);
                FormField server = FormField.SERVER;
                display.show(server, fillWidth, style, composer, flagBits);
                Combinable fillWidth1 = ModifierUtils.fillWidth(base, 1.0F);
                Deferred2 serverColor = ((FocusTracker) ComposeHelpers.getValueOrThrow(server, fields)).border;
                FormField password = FormField.PASSWORD;
                Deferred2 passwordColor = ((FocusTracker) ComposeHelpers.getValueOrThrow(password, fields)).border;
                display.show(username, fillWidth1, new FieldStyle(serverColor, passwordColor, none, none), composer, flagBits);
                Combinable fillWidth2 = ModifierUtils.fillWidth(base, 1.0F);
                RememberedRowPolicy rowPolicy1 = ModifierCache.rememberModifier(arrangement, topBias, composer, 0);
                int hashCode4 = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                Combinable fillWidth2Materialized = ModifierMaterializer.materialize(composer, fillWidth2);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                // This row node is closed by the end(true) after the toggle, then the startReplaceGroup group by
                // end(false).
                if (composer.inserting) {
                    composer.createNode(createNodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy1);
                NodeUpdater.set(setLocalMap, composer, localMap4);
                StringHelpers.checkAndRelease(hashCode4, composer, setCompositeHash, composer);
                NodeUpdater.set(setModifier, composer, fillWidth2Materialized);
                // The password field takes this FloatFlagValue where the other fields take a
                // fill-width modifier.
                FloatFlagValue flagValue = new FloatFlagValue(1.0F, true);
                Deferred2 cancelColorLocal = ((FocusTracker) ComposeHelpers.getValueOrThrow(username, fields)).border;
                Deferred2 cancelColor = this.cancelColor;
                display.show(password, flagValue, new FieldStyle(cancelColorLocal, contentColor, none, cancelColor), composer, 3078);
                AliasFactory.spacer(composer, ModifierUtils.width(base, Dimens.spacingXs));
                boolean passwordVisible = this.selectedTab.getPasswordVisible();
                // When the password is visible, the label and description switch to the hide
                // strings, otherwise to the show strings.
                String toggleLabel = ResourcesKt.getString(passwordVisible ? R.string.form_hide_password : R.string.form_show_password, composer);
                String toggleDescription = ResourcesKt.getString(passwordVisible ? R.string.form_hide_password_description : R.string.form_show_password_description, composer);
                float toggleSpacing = Dimens.spacingBase;
                Combinable toggleBackground = FormModifiers.focusRequester(PaddingUtils.padding(base, 0.0F, Dimens.spacingMini, 0.0F, 0.0F, 13), cancelColor);
                boolean toggleFieldsChanged = composer.changedInstance(fields);
                Object cachedToggle = composer.rememberedValue();
                // The toggle's focus callback is rebuilt only when the fields map instance
                // changes, or when the slot is still empty.
                if (toggleFieldsChanged || cachedToggle == empty) {
                    cachedToggle = new TaskFunction(contentColor, fields, (byte) 12);
                    composer.updateRememberedValue(cachedToggle);
                }
                Combinable toggleModifier = CursorUtils.tagged(FormModifiers.focusProperties(toggleBackground, (Invokable) cachedToggle), "passwordToggle");
                IconButton.render(toggleLabel, this.cancelAction, toggleModifier, toggleDescription, null, toggleSpacing, composer, 0, 48);
                // Closes the password row node, then the non-playlist replace group.
                composer.end(true);
                composer.end(false);
            }
            AliasFactory.spacer(composer, ModifierUtils.height(base, FormSpacing.gap));
            String addLabel = ResourcesKt.getString(R.string.form_add, composer);
            // The ready flag is passed to addButton. When the form is not ready, the spoken
            // description joins the add label with the not-ready explanation.
            boolean ready = this.selectedTab.isReady();
            String addDescription;
            if (this.selectedTab.isReady()) {
                composer.startReplaceGroup(238055124);
                composer.end(false);
                addDescription = addLabel;
            } else {
                composer.startReplaceGroup(238055648);
                addDescription = SpokenText.joinSpokenList(new String[]{addLabel, ResourcesKt.getString(R.string.form_add_not_ready_description, composer)}, composer);
                composer.end(false);
            }
            // The FieldState, coroutine scope and elapsed state have no keys, so each is created
            // once for its slot and kept across recompositions.
            Object cachedState = composer.rememberedValue();
            if (cachedState == empty) {
                cachedState = new FieldState();
                composer.updateRememberedValue(cachedState);
            }
            FieldState fieldState = (FieldState) cachedState;
            Object cachedScope = composer.rememberedValue();
            if (cachedScope == empty) {
                cachedScope = ComposeUtilKt.rememberCoroutineScope(composer);
                composer.updateRememberedValue(cachedScope);
            }
            CoroutineScope scope = (CoroutineScope) cachedScope;
            Object cachedElapsed = composer.rememberedValue();
            if (cachedElapsed == empty) {
                // The elapsed value starts at LongUtils(0L) in a mutable state shared by the
                // positioned callback and LaunchOnVisibleAction.
                cachedElapsed = KClassUtils.mutableOf(new LongUtils(0L));
                composer.updateRememberedValue(cachedElapsed);
            }
            MutableState elapsed = (MutableState) cachedElapsed;
            // Converts 27 dp to pixels with the current density. If the density changes, the
            // launch action is rebuilt through changed(widthPx).
            float widthPx = DensityUnits.toPx((Density) composer.consume(CompositionLocals.LocalDensity), 27.0F);
            Combinable withState = FormModifiers.bringIntoViewRequester(base, fieldState);
            Object cachedClick = composer.rememberedValue();
            if (cachedClick == empty) {
                cachedClick = new ClickAction(elapsed, (byte) 2);
                composer.updateRememberedValue(cachedClick);
            }
            Combinable clickable = FormModifiers.onPositioned(withState, (Invokable) cachedClick);
            // The non-short-circuit | calls all three changed checks so each records its slot
            // value. A change in scope, field state or pixel width rebuilds the launch action.
            boolean shouldRebuild = composer.changedInstance(scope) | composer.changedInstance(fieldState) | composer.changed(widthPx);
            Object launchAction = composer.rememberedValue();
            if (shouldRebuild || launchAction == empty) {
                launchAction = new LaunchOnVisibleAction(scope, fieldState, widthPx, elapsed);
                composer.updateRememberedValue(launchAction);
            }
            Combinable appearBackground = FormModifiers.focusRequester(FormModifiers.onFocusEvent(clickable, (Invokable) launchAction), contentColor);
            // The submit callback is rebuilt when the fields map instance or selectedTab changes.
            // Both checks always run for the same slot reason as above.
            boolean submitChanged = composer.changedInstance(fields) | composer.changed(this.selectedTab);
            Object submitAction = composer.rememberedValue();
            if (submitChanged || submitAction == empty) {
                submitAction = new SubmitAction(selectedTab, fields);
                composer.updateRememberedValue(submitAction);
            }
            Combinable submitModifier = CursorUtils.tagged(FormModifiers.focusProperties(appearBackground, (Invokable) submitAction), "add");
            IconButton.addButton(ready, addLabel, this.addAction, submitModifier, addDescription, composer, 0);
            // These two calls close the title column and then the outer scroll box, matching the
            // first two startReusableNode calls.
            composer.end(true);
            composer.end(true);
        } else {
            // On a skipped pass no slots are read. The composer jumps past this group and keeps
            // the previous output.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
