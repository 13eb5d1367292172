/*
 * Each class below stores the arguments of one call to a side panel or player composable in final
 * fields and, when invoked with a composer, calls that same function again with them. The
 * constructors only copy their arguments into fields, so a rerun gets exactly the argument objects
 * the first call received. Invoke reads only its first argument, casts it to Composer, and sets
 * the lowest bit of the saved change bits before handing them to Assertions.updateChangedFlags.
 * Where the function takes a defaults mask, it is passed on unchanged.
 */
package unnamed;

import java.util.List;

/**
 * The restart blocks of the side panel's (SidebarRenderer's) and the players' track panel's and toast's composables
 * (TvAppUtils.renderTrackSelector, renderDoneToast): each runs its function again with the arguments it was given and
 * its change bits marked forced. Not first-commit files: their classes were lost; written from the functions' calls.
 */
final class SidebarRestarts {
    /**
     * The constructor is private and empty, so the holder class itself is never instantiated; the
     * restart types are separate package-private classes in the same file.
     */
    private SidebarRestarts() {
    }
}

/**
 * Reruns renderSidebarSection for one section. The fields follow that function's parameters in
 * order, so a parameter added there must be added here too: as a field, in the constructor and in
 * the call.
 */
final class SidebarSectionUpdate implements SuspendFunction2 {
    final SidebarSection section;
    final Options box;
    final boolean background;
    final int participantIndex;
    final Invokable idProvider;
    /**
     * The change bits of the first call; invoke sets their lowest bit before passing them on, so
     * for example 6 becomes 7 and 7 stays 7.
     */
    final int changed;

    SidebarSectionUpdate(SidebarSection section, Options box, boolean background, int participantIndex, Invokable idProvider, int changed) {
        this.section = section;
        this.box = box;
        this.background = background;
        this.participantIndex = participantIndex;
        this.idProvider = idProvider;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The composer arrives untyped and is cast here; the second invoke argument is never read.
        SidebarRenderer.renderSidebarSection(section, box, background, participantIndex, idProvider, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns renderSidebarItem for the row at index, with its id supplier and row modifier; unlike the
 * list and title restarts, it carries no defaults mask.
 */
final class SidebarItemUpdate implements SuspendFunction2 {
    final SidebarItem item;
    final int index;
    final Supplier2 rowId;
    final Combinable rowMod;
    final int changed;

    SidebarItemUpdate(SidebarItem item, int index, Supplier2 rowId, Combinable rowMod, int changed) {
        this.item = item;
        this.index = index;
        this.rowId = rowId;
        this.rowMod = rowMod;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The same row index is passed again, so the rerun draws the row in the place it had on
        // the first call.
        SidebarRenderer.renderSidebarItem(item, index, rowId, rowMod, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns renderConfirmContent with the confirmation, the panel's options and the open flag.
 */
final class SidebarConfirmUpdate implements SuspendFunction2 {
    final SidebarConfirm confirm;
    final Options box;
    final boolean background;
    final int changed;
    final byte kind;

    SidebarConfirmUpdate(SidebarConfirm confirm, Options box, boolean background, int changed, byte kind) {
        this.confirm = confirm;
        this.box = box;
        this.background = background;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        SidebarRenderer.renderConfirmContent(confirm, box, background, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns renderDoneChip with the chip's text and its modifier.
 */
final class SidebarDoneUpdate implements SuspendFunction2 {
    final String text;
    final Combinable modifier;
    final int changed;
    final byte kind;

    SidebarDoneUpdate(String text, Combinable modifier, int changed, byte kind) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        SidebarRenderer.renderDoneChip(text, modifier, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns renderTitleChip. Unlike changed, defaults is passed exactly as stored, so any parameter
 * left at its default on the first call stays at its default.
 */
final class SidebarTitleUpdate implements SuspendFunction2 {
    final String title;
    final Combinable modifier;
    final float normalizedHeight;
    final int changed;
    final int defaults;

    SidebarTitleUpdate(String title, Combinable modifier, float normalizedHeight, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.normalizedHeight = normalizedHeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        SidebarRenderer.renderTitleChip(title, modifier, normalizedHeight, (Composer) composer, Assertions.updateChangedFlags(changed | 1),
                defaults);
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns renderSidebarList with its eight arguments, the marked change bits and the stored
 * defaults.
 */
final class SidebarListUpdate implements SuspendFunction2 {
    final List participants;
    final Options box;
    final Supplier2 onBack;
    final Supplier2 onDismiss;
    final Combinable modifier;
    final boolean background;
    final boolean floodwall;
    final Invokable keyHandler;
    final int changed;
    final int defaults;
    final byte kind;

    SidebarListUpdate(List participants, Options box, Supplier2 onBack, Supplier2 onDismiss, Combinable modifier, boolean background,
            boolean floodwall, Invokable keyHandler, int changed, int defaults, byte kind) {
        this.participants = participants;
        this.box = box;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.background = background;
        this.floodwall = floodwall;
        this.keyHandler = keyHandler;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // Only changed is altered before the call; keyHandler and the two callbacks are the same
        // objects the first call received.
        SidebarRenderer.renderSidebarList(participants, box, onBack, onDismiss, modifier, background, floodwall, keyHandler,
                (Composer) composer, Assertions.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns TvAppUtils.renderTrackSelector with the track panel's thirteen arguments. audioTracks and
 * subtitleTracks are kept as references to the same ArrayList objects, so changes made to those
 * lists before the rerun are visible to it.
 */
final class ContentTypeLScope implements SuspendFunction2 {
    final String streamKey;
    final String title;
    final String panelTitle;
    final PlayerStatus status;
    final java.util.ArrayList audioTracks;
    final java.util.ArrayList subtitleTracks;
    final boolean subtitlesOff;
    final Supplier2 fromStart;
    final Invokable onAudioPick;
    final Invokable onSubtitlePick;
    final Supplier2 collapse;
    final Options panel;
    final boolean expanded;
    final int changed;

    ContentTypeLScope(String streamKey, String title, String panelTitle, PlayerStatus status, java.util.ArrayList audioTracks,
            java.util.ArrayList subtitleTracks, boolean subtitlesOff, Supplier2 fromStart, Invokable onAudioPick, Invokable onSubtitlePick,
            Supplier2 collapse, Options panel, boolean expanded, int changed) {
        this.streamKey = streamKey;
        this.title = title;
        this.panelTitle = panelTitle;
        this.status = status;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.subtitlesOff = subtitlesOff;
        this.fromStart = fromStart;
        this.onAudioPick = onAudioPick;
        this.onSubtitlePick = onSubtitlePick;
        this.collapse = collapse;
        this.panel = panel;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The change bits get their lowest bit set here, as in every other restart in this file.
        TvAppUtils.renderTrackSelector(streamKey, title, panelTitle, status, audioTracks, subtitleTracks, subtitlesOff, fromStart,
                onAudioPick, onSubtitlePick, collapse, panel, expanded, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

/**
 * Reruns TvAppUtils.renderDoneToast with the toast's kind, container id, dismiss action, UI scale
 * and message, followed by the marked change bits and the stored defaults.
 */
final class ContentTypeLScope3 implements SuspendFunction2 {
    final ToastKind kind;
    final String containerId;
    final Supplier2 onDismiss;
    final float uiScale;
    final String message;
    final int changed;
    final int defaults;

    ContentTypeLScope3(ToastKind kind, String containerId, Supplier2 onDismiss, float uiScale, String message, int changed, int defaults) {
        this.kind = kind;
        this.containerId = containerId;
        this.onDismiss = onDismiss;
        this.uiScale = uiScale;
        this.message = message;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        TvAppUtils.renderDoneToast(kind, containerId, onDismiss, uiScale, message, (Composer) composer, Assertions.updateChangedFlags(changed | 1),
                defaults);
        return kotlin.Unit.INSTANCE;
    }
}
