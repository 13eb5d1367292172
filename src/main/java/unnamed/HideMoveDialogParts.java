package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.List;

/*
 * The film card menu's (TvAppUtils.renderHideMoveDialog's) lost pieces, written from its calls: the rows' and
 * confirmations' actions, the move pane and the restart (its pane kind, MenuPaneKind, its remove confirmation's texts,
 * ConfirmText, and its move destinations, MoveChoices, have files of their own).
 */

/**
 * The menu's pane switches: kinds 17 and 18 (the hide and move rows, called with the row's index) open the hide
 * confirmation and the move pane; 16 and 19 (the hide and remove confirmations' cancel) go back to the main pane.
 */
final class ErrorLambda implements Invokable, Supplier2 {
    public final MutableState pane;
    public final byte kind;

    ErrorLambda(MutableState pane, byte kind) {
        this.pane = pane;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return invoke();
    }

    @Override
    public Object invoke() {
        this.pane.setValue(this.kind == 17 ? MenuPaneKind.HIDE : this.kind == 18 ? MenuPaneKind.MOVE : MenuPaneKind.NONE);
        return UnitValue.INSTANCE;
    }
}

/** The remove confirmation's confirm (kind 0): the remove runs, and the menu goes back to its main pane. */
final class ErrorLambda2 implements Supplier2 {
    public final Supplier2 remove;
    public final MutableState pane;
    public final byte kind;

    ErrorLambda2(Supplier2 remove, MutableState pane, byte kind) {
        this.remove = remove;
        this.pane = pane;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.pane.setValue(MenuPaneKind.NONE);
        this.remove.invoke();
        return UnitValue.INSTANCE;
    }
}

/** The remove row (kind 28): with a confirmation's texts it opens the confirmation, else the remove runs at once. */
final class PlaybackMenuLabel implements Invokable {
    public final ConfirmText confirm;
    public final Supplier2 remove;
    public final MutableState pane;
    public final byte kind;

    PlaybackMenuLabel(ConfirmText confirm, Supplier2 remove, MutableState pane, byte kind) {
        this.confirm = confirm;
        this.remove = remove;
        this.pane = pane;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        if (this.confirm != null) {
            this.pane.setValue(MenuPaneKind.REMOVE);
        } else {
            this.remove.invoke();
        }
        return UnitValue.INSTANCE;
    }
}

/** A destination chosen in the move pane (kind 2, called with its index): the menu goes back to its main pane and the move runs. */
final class WifiScanner implements Invokable {
    public final MoveChoices choices;
    public final MutableState pane;
    public final byte kind;

    WifiScanner(MoveChoices choices, MutableState pane, byte kind) {
        this.choices = choices;
        this.pane = pane;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        this.pane.setValue(MenuPaneKind.NONE);
        this.choices.pick.invoke(index);
        return UnitValue.INSTANCE;
    }
}

/** The menu's move panes. */
final class MenuPanes {
    private MenuPanes() {
    }

    /** The main pane [section], then the move pane: under [moveTitle] and the item's [title], one row per destination. */
    static List buildMovePanes(SidebarSection section, String title, String moveTitle, List destinations, Invokable onMove) {
        ArrayList items = new ArrayList(destinations.size());
        for (Object destination : destinations) {
            items.add(new SidebarItem(62, (String) destination, null, false, false));
        }
        return ComposeUtilKt.listOfVarargs(section, new SidebarSection(moveTitle, title, items, onMove, moveTitle, 0));
    }
}

/** The film menu's restart: it draws the menu again with the same arguments. */
final class HideMoveDialogRestart implements SuspendFunction2 {
    final String key;
    final String title;
    final String line;
    final String spoken;
    final boolean removable;
    final String hideLabel;
    final Supplier2 remove;
    final Supplier2 hide;
    final Supplier2 close;
    final ConfirmText removeConfirm;
    final Supplier2 fromStart;
    final Options panel;
    final boolean expanded;
    final MoveChoices moves;
    final int changed;
    final int changed1;
    final int defaults;

    HideMoveDialogRestart(String key, String title, String line, String spoken, boolean removable, String hideLabel,
            Supplier2 remove, Supplier2 hide, Supplier2 close, ConfirmText removeConfirm, Supplier2 fromStart, Options panel,
            boolean expanded, MoveChoices moves, int changed, int changed1, int defaults) {
        this.key = key;
        this.title = title;
        this.line = line;
        this.spoken = spoken;
        this.removable = removable;
        this.hideLabel = hideLabel;
        this.remove = remove;
        this.hide = hide;
        this.close = close;
        this.removeConfirm = removeConfirm;
        this.fromStart = fromStart;
        this.panel = panel;
        this.expanded = expanded;
        this.moves = moves;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        TvAppUtils.renderHideMoveDialog(key, title, line, spoken, removable, hideLabel, remove, hide, close, removeConfirm,
                fromStart, panel, expanded, moves, (Composer) composer, Assertions.updateChangedFlags(changed | 1),
                Assertions.updateChangedFlags(changed1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
