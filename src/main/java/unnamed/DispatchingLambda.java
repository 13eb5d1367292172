/*
 * Dispatches a three-argument call by kind. Kind 0 maps an about row to a title and line pair
 * inside replace groups, kind 8 navigates to a series page route, and kind 10 draws captions from
 * two observed states. Kinds 0 and 10 take the composer from arg2, while kind 8 uses only its
 * arguments and the stored controller and player state. Every other kind throws
 * IllegalArgumentException.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;

import android.view.Surface;

import app.norverio.R;

import java.util.List;

/**
 * Each instance runs one of several bodies picked by kind, and the meaning of first, second and
 * the three arguments changes with it, so the casts must match the kind used at construction.
 * Kind 0 (an about row's title and line), kind 8 (the series browse's open of a series' page, from its source and
 * key; ContentSlot2's series mode remembers it) and kind 10 (the players' captions: the cues and style that
 * ContentWithLocale collects, drawn at the position the screen's layer gives) are built here; the other kinds wait in
 * DispatchingLambdaCases (pending).
 */
public final class DispatchingLambda implements SuspendFunction3 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public DispatchingLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // This stays true; it only supplies the true result of kind 10's shouldExecute condition.
        boolean enabled = true;
        Object unit = UnitValue.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.kind) {
            case 0: {
                AboutEntry release = (AboutEntry) firstValue;
                AboutState aboutState = (AboutState) secondValue;
                AboutRow screen = (AboutRow) arg1;
                Composer composer = (Composer) arg2;
                Pair3 result;
                // Each row type opens its own replace group with a distinct key inside this outer
                // one, so a change of row type swaps groups instead of reusing one.
                composer.startReplaceGroup(1589685539);
                if (screen.equals(PrimaryInfoItem.INSTANCE)) {
                    composer.startReplaceGroup(-1320551671);
                    // A null release gives empty strings, never null, for both title and subtitle.
                    String str = release != null ? release.title : null;
                    if (str == null) {
                        str = "";
                    }
                    String str2 = release != null ? release.subtitle : null;
                    if (str2 != null) {
                    } else {
                        str2 = "";
                    }
                    result = new Pair3(str, str2);
                    composer.endGroup(false);
                } else if (screen.equals(SecondaryInfoItem.INSTANCE)) {
                    composer.startReplaceGroup(-1320547895);
                    // The secondary row's title is always empty; release only decides whether its
                    // subtitle is read.
                    String str3 = release != null ? "" : null;
                    if (str3 == null) {
                        str3 = "";
                    }
                    String str4 = release != null ? release.secondarySubtitle : null;
                    if (str4 != null) {
                    } else {
                        str4 = "";
                    }
                    result = new Pair3(str3, str4);
                    composer.endGroup(false);
                } else if (screen.equals(PrivacyItem.INSTANCE)) {
                    composer.startReplaceGroup(-1320544328);
                    String stringResource = ResourcesKt.getString(R.string.about_privacy, composer);
                    String stringResource2 = ResourcesKt.getString(R.string.about_privacy_line, composer);
                    result = new Pair3(stringResource, stringResource2);
                    composer.endGroup(false);
                } else if (screen.equals(ProblemsItem.INSTANCE)) {
                    composer.startReplaceGroup(-1320540134);
                    String stringResource3 = ResourcesKt.getString(R.string.about_problems, composer);
                    // The count both selects the plural form and fills its placeholder.
                    int problemCount = aboutState.problemCount;
                    Object[] array = new Object[1];
                    array[0] = Integer.valueOf(problemCount);
                    String problemsLine = ResourcesKt.getPlural(R.plurals.about_problems_line, problemCount, array, composer);
                    result = new Pair3(stringResource3, problemsLine);
                    composer.endGroup(false);
                } else if (screen.equals(LicenceListItem.INSTANCE)) {
                    composer.startReplaceGroup(-1320532054);
                    String stringResource4 = ResourcesKt.getString(R.string.about_licences, composer);
                    // Whitespace around the summary is trimmed before it is shown.
                    String licencesText = StringExtensions.trim(aboutState.licencesSummary).toString();
                    result = new Pair3(stringResource4, licencesText);
                    composer.endGroup(false);
                } else {
                    // A row that matches none of the singletons and is not a LicenceItem reaches
                    // unmatchedBranch, whose result is thrown.
                    if (!(screen instanceof LicenceItem)) {
                        throw Errors.unmatchedBranch(-1320552808, composer, false);
                    }
                    composer.startReplaceGroup(-1320528363);
                    Object[] formatArgs = new Object[1];
                    LicenceEntry licence = ((LicenceItem) screen).entry;
                    formatArgs[0] = licence.detail;
                    // A single licence row shows its name as title and its detail formatted into
                    // about_licence_line.
                    result = new Pair3(licence.name, ResourcesKt.getFormatted(R.string.about_licence_line, formatArgs, composer));
                    composer.endGroup(false);
                }
                // Closes the outer group after the branch has closed its own, so both groups stay
                // paired.
                composer.endGroup(false);
                return result;
            }
            case 8: {
                NavHostController navEventHandler = (NavHostController) firstValue;
                PlayerState downloadsUpdater = (PlayerState) secondValue;
                // arg1 and arg2 become the route's id and key.
                long itemId = ((Long) arg1).longValue();
                String trackId = (String) arg2;
                boolean selected = ((Boolean) arg3).booleanValue();
                // A null key throws NullPointerException here, before any navigation.
                trackId.getClass();
                // The series page's route carries its title where the first commit's carried this flag (as the
                // phone's episode open does): the page shows the series' own title once loaded.
                ComposeUtilKt.handleNavEvent(navEventHandler, ReflectionHolder.factory.classOf(SeriesBrowseRouteSerializer.class), downloadsUpdater, new ContentPageRoute(itemId, trackId, ""), null);
                return unit;
            }
            case 10: {
                State items = (State) firstValue;
                State savedItems = (State) secondValue;
                TabLiftState itemOrigin = (TabLiftState) arg1;
                Composer composer = (Composer) arg2;
                int flags = ((Integer) arg3).intValue();
                // Without change bits, the origin is compared by ordinal: 4 if it changed, 2 if
                // not.
                if ((flags & 6) == 0) {
                    flags = flags | (composer.changed(itemOrigin.ordinal()) ? 4 : 2);
                }
                // For example, flags 18 (unchanged, bit 4 set) passes false to shouldExecute,
                // while 2 or 4 pass true.
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18 ? enabled : false)) {
                    // Both states are read during composition, so changes to the cue list or the
                    // style recompose this content. (flags << 6) & 896 moves the origin's change
                    // bits into bits 7 to 9, which is the third parameter's position.
                    MiscUtils.captions((List) items.getValue(), (CaptionStyle) savedItems.getValue(), itemOrigin, null, composer, (flags << 6) & 896);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default:
                // Kinds handled by DispatchingLambdaCases, and any unknown kind, fail only at
                // invoke, not at construction.
                throw new IllegalArgumentException("DispatchingLambda kind " + this.kind + " is in DispatchingLambdaCases");
        }
    }
}
