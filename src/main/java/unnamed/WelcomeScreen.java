/*
 * Composable content for the welcome screen, run with a row scope, a composer and a change mask.
 * On TV it derives a status line from the PairingState and merges headline, body, scan prompts,
 * status, VPN hint, footer and any trial disclosure into one spoken summary. It hands that summary
 * to PairingScreen.scanPanel along with a footer lambda. Otherwise it builds a column holding a
 * row of retry and setup buttons, plus an optional trial caption. Every branch opens and closes
 * its composer groups and nodes in matching pairs.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;

import app.norverio.R;

import java.util.Arrays;
import java.util.Collection;

/** Welcome screen content: the retry and setup actions, or the pairing view with its spoken summary. */
public final class WelcomeScreen implements SuspendFunction3 {
    public final boolean isTv;
    /**
     * May be null; when it is, it is left out of every spoken summary and no caption is drawn.
     */
    public final String trialDisclosure;
    public final String headline;
    public final String body;
    public final String footer;
    /**
     * On TV it is passed to scanPanel; otherwise it is the second value given to the column's
     * padding.
     */
    public final float logoSize;
    public final PairingState pairingState;
    public final Deferred2 retryAction;
    public final Supplier2 retryIcon;
    public final Supplier2 setupOnTvAction;
    public final Deferred2 pairingStartedLabel;
    public final Deferred2 pairingCodeLabel;
    public final Supplier2 pairingVpnHint;

    public WelcomeScreen(boolean isTv, String trialDisclosure, String headline, String body, String footer, float logoSize, PairingState pairingState, Deferred2 retryAction, Supplier2 retryIcon, Supplier2 setupOnTvAction, Deferred2 pairingStartedLabel, Deferred2 pairingCodeLabel, Supplier2 pairingVpnHint) {
        this.isTv = isTv;
        this.trialDisclosure = trialDisclosure;
        this.headline = headline;
        this.body = body;
        this.footer = footer;
        this.logoSize = logoSize;
        this.pairingState = pairingState;
        this.retryAction = retryAction;
        this.retryIcon = retryIcon;
        this.setupOnTvAction = setupOnTvAction;
        this.pairingStartedLabel = pairingStartedLabel;
        this.pairingCodeLabel = pairingCodeLabel;
        this.pairingVpnHint = pairingVpnHint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope scope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        scope.getClass();
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear: 16 &
        // 17 = 16 gives false, while 17 & 17 = 17 and 0 & 17 = 0 both give true. If shouldExecute
        // answers false, the composer skips to the group end and nothing is emitted.
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
        } else {
            boolean isTv = this.isTv;
            String trialDisclosure = this.trialDisclosure;
            String headline = this.headline;
            String body = this.body;
            String footer = this.footer;
            float logoSize = this.logoSize;
            Supplier2 setupOnTvAction = this.setupOnTvAction;
            Deferred2 pairingStartedLabel = this.pairingStartedLabel;
            if (isTv) {
                composer.startReplaceGroup(-1844247647);
                PairingState pairingState = this.pairingState;
                String vpnHint = null;
                String status;
                // status is the pairing announcement for an active pairing, the two locked strings
                // joined for a locked state, and null for loading or no network.
                if (pairingState instanceof ActivePairing) {
                    composer.startReplaceGroup(633243800);
                    status = PairingScreen.announcementText((ActivePairing) pairingState, composer);
                    composer.endGroup(false);
                } else if (pairingState instanceof LockedState) {
                    composer.startReplaceGroup(633246094);
                    status = SpokenText.joinSpokenList(new String[]{ResourcesKt.stringResource(R.string.pairing_locked_headline, composer), ResourcesKt.stringResource(R.string.pairing_locked_line, composer)}, composer);
                    composer.endGroup(false);
                } else {
                    // Only the loading and no-network singletons may reach this point; any other
                    // PairingState throws through BuilderUtils.invalidState, so a new subtype has
                    // to be handled above.
                    if (!ObjectsUtil.areEqual(pairingState, LoadingPairing.instance) && !ObjectsUtil.areEqual(pairingState, NoNetworkPairing.instance)) {
                        throw BuilderUtils.invalidState(633242245, composer, false);
                    }
                    // An empty group is still opened and closed here, so each state records a
                    // group at this position.
                    composer.startReplaceGroup(-1843972709);
                    composer.endGroup(false);
                    status = null;
                }
                // settled is passed to the footer content lambda below.
                boolean settled = PairingScreen.isSettled(pairingState);
                // The VPN hint is added only for an active pairing with vpnDetected; in every
                // other case vpnHint stays null and an empty group is recorded.
                if (pairingState instanceof ActivePairing && ((ActivePairing) pairingState).vpnDetected) {
                    vpnHint = HashUtils.groupedString(composer, -1843814825, R.string.pairing_vpn_hint, composer, false);
                } else {
                    composer.startReplaceGroup(-1843737604);
                    composer.endGroup(false);
                }
                Collection lines;
                if (pairingState instanceof LockedState) {
                    composer.startReplaceGroup(-1843633816);
                    composer.endGroup(false);
                    // A locked state's summary has only headline, body, status and footer, without
                    // scan prompts or VPN hint.
                    lines = ArrayUtil.toSet(new String[]{headline, body, status, footer});
                } else {
                    composer.startReplaceGroup(-1843532539);
                    // The order in parts sets the spoken order: headline, body, scan lead, scan
                    // support, status, VPN hint, footer; status and vpnHint may be null here.
                    String[] parts = new String[7];
                    String scanLead = ResourcesKt.stringResource(R.string.welcome_scan_lead, composer);
                    String scanSupport = ResourcesKt.stringResource(R.string.welcome_scan_support, composer);
                    parts[0] = headline;
                    parts[1] = body;
                    parts[2] = scanLead;
                    parts[3] = scanSupport;
                    parts[4] = status;
                    parts[5] = vpnHint;
                    parts[6] = footer;
                    lines = ArrayUtil.toSet(parts);
                    composer.endGroup(false);
                }
                // A non-null trialDisclosure is appended after all other lines.
                String[] spokenParts = (String[]) (trialDisclosure != null ? CollectionUtils.plus(lines, trialDisclosure) : lines).toArray(new String[0]);
                String spoken = SpokenText.joinSpokenList(Arrays.copyOf(spokenParts, spokenParts.length), composer);
                // The footer content lambda captures the disclosure, labels, settled flag, footer,
                // setup action, spoken summary, pairing code label and VPN hint supplier.
                PairingScreen.scanPanel(pairingState, R.string.welcome_scan_support, R.string.welcome_spoken_qr, logoSize, null, 0, null, ObjectsUtil.composableLambda(-495388748, new PairingFooterContent(trialDisclosure, pairingStartedLabel, settled, footer, setupOnTvAction, spoken, this.pairingCodeLabel, this.pairingVpnHint), composer), composer, 100663296, 224);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1846679163);
                String retryLabel = ResourcesKt.stringResource(R.string.error_retry, composer);
                String retrySpoken;
                // The retry summary ends with the trial disclosure only when one is present.
                if (trialDisclosure != null) {
                    composer.startReplaceGroup(-1846623270);
                    retrySpoken = SpokenText.joinSpokenList(new String[]{headline, body, retryLabel, footer, trialDisclosure}, composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1846516661);
                    retrySpoken = SpokenText.joinSpokenList(new String[]{headline, body, retryLabel, footer}, composer);
                    composer.endGroup(false);
                }
                float padding = Spacing.screenPadding;
                IdentityModifier identityModifier = IdentityModifier.INSTANCE;
                Combinable paddedModifier = PaddingUtils.padding(identityModifier, padding, logoSize);
                MeasurePair columnPolicy = RememberedPairKt.rememberedPair(Arrangements.top, CommonUtils3.StartBias, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Combinable columnModifier = CoroutinesKt.materialize(composer, paddedModifier);
                // A node is created on first insertion and reused on later passes; the setters
                // after it apply to whichever node is current, so they must follow startNode.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(Layout2.Constructor);
                } else {
                    composer.useNode();
                }
                // The column is set up in this order: measure policy, composition locals, key hash
                // with its check, then modifier.
                NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, columnPolicy);
                NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
                Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
                Integer keyHashValue = Integer.valueOf(keyHash);
                NodeUpdater.set(setKeyHash, composer, keyHashValue);
                NodeUpdater.checkKeyHash(composer);
                NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, columnModifier);
                // The row policy is built from Spacing.rowGap and CommonUtils3.TopBias, and the
                // row node sits inside the column.
                RememberedRowPolicy rowPolicy = ModifierCache.rememberModifier(new Sizing(Spacing.rowGap, true, new SpacingAlignment((byte) 1)), CommonUtils3.TopBias, composer, 0);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Combinable rowModifier = CoroutinesKt.materialize(composer, identityModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(Layout2.Constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, rowPolicy);
                NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, rowLocals);
                // The row's key hash is handed to StringHelpers.checkAndRelease together with the
                // SET_KEY_HASH setter the column used.
                StringHelpers.checkAndRelease(rowKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, rowModifier);
                Deferred2 retryAction = this.retryAction;
                // The retry button takes retryAction as its focus requester and the test tag
                // welcome.retry.
                Combinable retryModifier = CursorUtils.testTag(FocusModifiers.withRequester(identityModifier, retryAction), "welcome.retry");
                Object remembered = composer.rememberedValue();
                Object empty = ComposerConstants.EMPTY;
                // The click callback is built only when nothing is remembered at this slot, then
                // stored, so later passes reuse the first instance made from the
                // pairingStartedLabel seen then.
                if (remembered == empty) {
                    remembered = new InvokableLambda(pairingStartedLabel, (byte) 5);
                    composer.updateRememberedValue(remembered);
                }
                Combinable retryWithCallback = Assertions.withCallback(retryModifier, (Invokable) remembered);
                WelcomeButtons.primaryButton(retryLabel, this.retryIcon, retryWithCallback, null, retrySpoken, null, composer, 0, 232);
                // The setup button mirrors this: its focus requester is pairingStartedLabel, and
                // its remembered callback is built once from retryAction.
                Combinable setupModifier = CursorUtils.testTag(FocusModifiers.withRequester(identityModifier, pairingStartedLabel), "welcome.setupOnTv");
                Object remembered2 = composer.rememberedValue();
                if (remembered2 == empty) {
                    remembered2 = new InvokableLambda(retryAction, (byte) 4);
                    composer.updateRememberedValue(remembered2);
                }
                // footer is the setup button's label, with setupOnTvAction as its second argument.
                WelcomeButtons.secondaryButton(footer, setupOnTvAction, Assertions.withCallback(setupModifier, (Invokable) remembered2), null, null, 0.0f, composer, 0, 120);
                // Closes the row node; the column node closes after the optional caption.
                composer.endGroup(true);
                // The trial caption, tagged welcome.trialDisclosure, sits below the row after a
                // section-gap spacer.
                if (trialDisclosure != null) {
                    composer.startReplaceGroup(75047223);
                    Spacers.Spacer(composer, SizeModifiers.height(identityModifier, Spacing.sectionGap));
                    MiscUtilsKt.ComposeLabeledText(trialDisclosure, ThemeTokens.colorBackground, PlayerStrings.caption, "welcome.trialDisclosure", 2, PaddingUtils.padding(identityModifier, 0.0f, Spacing.textInset, 1), 0, null, composer, 27648, 192);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(75533489);
                    composer.endGroup(false);
                }
                composer.endGroup(true);
                // Closes the replace group opened for the non-TV branch.
                composer.endGroup(false);
            }
        }
        return UnitValue.INSTANCE;
    }
}
