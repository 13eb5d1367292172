/*
 * Handles remote-control keys for the TV home and guide screens, returning TRUE when a key is
 * consumed and FALSE to pass it on. An active auto-hide timer is hidden on key-down, and type-2
 * events close any open popup. Then digits and delete go to the channel-number handlers, menu acts
 * on the focused scope, search opens the menu and resets focus, and guide switches between live TV
 * and the guide, saving and restoring the scope and tab index through TvNavigationController.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import android.view.KeyEvent;

import java.util.List;
import java.util.Objects;

public final class RemoteKeyHandler implements Invokable {
	public final List allowedScreens;
	public final Options autoHideTimer;
	public final PlayerState backHandler;
	public final boolean canOpenTrailing;
	public final boolean isInputBlocked;
	public final boolean isModal;
	public final boolean isRailEnabled;
	public final StateHolder4 focusState;
	public final Invokable numberKeyHandler;
	public final Supplier2 channelHandler;
	public final PinEntryState pinState;
	public final Invokable tabSelectHandler;
	public final HomeTab screenFlags;
	public final Mode screen;
	public final TvNavigationController uiState;
	public final Invokable rowSelectHandler;

	/**
	 * backHandler and pinState may be null; the list, focus state and handlers are null-checked on
	 * each key.
	 */
	public RemoteKeyHandler(TvNavigationController tvNavigationController, PlayerState playerState, HomeTab homeTab, List list, Mode mode, PinEntryState pinEntryState, boolean isModal, boolean isInputBlocked, boolean canOpenTrailing, boolean isRailEnabled, Options options, StateHolder4 stateHolder4, Invokable invokable, Supplier2 supplier2, Invokable invokable2, Invokable invokable3) {
		this.uiState = tvNavigationController;
		this.backHandler = playerState;
		this.screenFlags = homeTab;
		this.allowedScreens = list;
		this.screen = mode;
		this.pinState = pinEntryState;
		this.isModal = isModal;
		this.isInputBlocked = isInputBlocked;
		this.canOpenTrailing = canOpenTrailing;
		this.isRailEnabled = isRailEnabled;
		this.autoHideTimer = options;
		this.focusState = stateHolder4;
		this.numberKeyHandler = invokable;
		this.channelHandler = supplier2;
		this.tabSelectHandler = invokable2;
		this.rowSelectHandler = invokable3;
	}

	@Override
	public final Object invoke(Object obj) {
		KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
		Objects.requireNonNull(keyEvent);
		TvNavigationController tvNavigationController = this.uiState;
		CoroutineScope coroutineScope = tvNavigationController.coroutineScope;
		Counter counter = tvNavigationController.restoreTabIndex;
		MutableState mutableState = tvNavigationController.savedScope;
		Counter counter2 = tvNavigationController.railCounter;
		MutableState mutableState2 = tvNavigationController.modeFlow;
		List list = this.allowedScreens;
		Objects.requireNonNull(list);
		StateHolder4 stateHolder4 = this.focusState;
		Objects.requireNonNull(stateHolder4);
		Invokable invokable = this.numberKeyHandler;
		Objects.requireNonNull(invokable);
		Supplier2 supplier2 = this.channelHandler;
		Objects.requireNonNull(supplier2);
		Invokable invokable2 = this.tabSelectHandler;
		Objects.requireNonNull(invokable2);
		Invokable invokable3 = this.rowSelectHandler;
		Objects.requireNonNull(invokable3);
		if (AtomicHelper.isKeyDown(keyEvent) && this.autoHideTimer.isActive()) {
			this.autoHideTimer.hide();
		}
		if (Utils.getType(keyEvent) == 2) {
			MutableState popup = stateHolder4.popup;
			if (popup.getValue() != null) {
				popup.setValue(null);
			}
		}
		int keyCode = Utils.toKeyCode(Utils.getKey(keyEvent));
		// Actions fire only on the first key-down; repeats and other event types are still
		// consumed by the branches below but do nothing.
		boolean isFirstDown = Utils.getType(keyEvent) == 2 && keyEvent.getRepeatCount() == 0;
		boolean hasTabs = tvNavigationController.hasTabs;
		Mode mode = Mode.LIVE_TV;
		Mode mode2 = Mode.GUIDE;
		// When tabs are missing or input is blocked or modal, digits and delete fall through,
		// match no later key and are passed on.
		if (hasTabs && !this.isInputBlocked && !this.isModal) {
			// Digits from the main row and from the numeric keypad.
			Integer digit;
			if (7 <= keyCode && keyCode < 17) {
				// Example: keyCode 12 gives digit 5 and keyCode 150 gives 6. The key is consumed
				// even when focus is not locked, but the digit is handed on only when it is.
				digit = keyCode - 7;
			} else if (144 <= keyCode && keyCode < 154) {
				digit = keyCode - 144;
			} else {
				digit = null;
			}
			if (digit != null) {
				if (isFirstDown && tvNavigationController.isFocusLocked) {
					invokable.handle(digit);
				}
				return Boolean.TRUE;
			}
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				if (isFirstDown && tvNavigationController.isFocusLocked) {
					supplier2.invoke();
				}
				return Boolean.TRUE;
			}
		}
		Mode mode4 = this.screen;
		HomeTab homeTab = this.screenFlags;
		// The menu key's effect depends on the focused scope. It is consumed in every
		// branch shown, but passed on in other scopes.
		if (keyCode == KeyEvent.KEYCODE_MENU && !this.isModal && !this.isInputBlocked) {
			// In the trailing scope railSpec runs only if canOpenTrailing is set. On the All,
			// Favourites or Adult tabs railSpec runs; on other tabs the tab handler gets the
			// current tab; in live TV tiles the channel at the current index goes to the row
			// handler.
			if (tvNavigationController.getMode() == Scope.Trailing) {
				if (isFirstDown && this.canOpenTrailing) {
					tvNavigationController.railSpec.invoke();
				}
				return Boolean.TRUE;
			} else if (tvNavigationController.getMode() == Scope.Tabs && (homeTab.isAll || homeTab.isFavourites || homeTab.isAdult)) {
				if (isFirstDown) {
					tvNavigationController.railSpec.invoke();
				}
				return Boolean.TRUE;
			} else if (tvNavigationController.getMode() == Scope.Tabs) {
				if (isFirstDown) {
					invokable2.handle(homeTab);
				}
				return Boolean.TRUE;
			} else if (tvNavigationController.getMode() == Scope.Tiles && mode4 == mode) {
				if (isFirstDown) {
					int index = tvNavigationController.currentIndex();
					if (index != -1) {
						MappedList mappedList = tvNavigationController.rowHolder;
						// rowHolder must be set before a menu press in live TV tiles, or an
						// uninitialized-property error is thrown.
						if (mappedList == null) {
							ObjectsUtil.throwUninitialized("currentRow");
							throw null;
						}
						HomeChannel homeChannel = (HomeChannel) mappedList.get(index);
						if (homeChannel != null) {
							invokable3.handle(homeChannel);
						}
					}
				}
				return Boolean.TRUE;
			}
		}
		// The search key is always consumed. Without backHandler, the opening page is
		// recorded, focus and selection are cleared, and railCounter is bumped.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			if (isFirstDown) {
				PlayerState playerState = this.backHandler;
				// With a back handler, the player state is cleared instead of resetting
				// navigation. In both cases gridLayout runs first when the guide is showing, and
				// menuLayout runs last.
				if (playerState != null) {
					if (tvNavigationController.screen == mode2) {
						tvNavigationController.gridLayout.invoke();
					}
					playerState.clearState();
				} else {
					PageLayout page = tvNavigationController.getMode() == Scope.Tabs ? PageLayout.TABS : PageLayout.CONTENT;
					OpenedByDirectionalKey openedByDirectionalKey = new OpenedByDirectionalKey(page);
					if (tvNavigationController.screen == mode2) {
						tvNavigationController.gridLayout.invoke();
					}
					tvNavigationController.selectedFlow.setValue(openedByDirectionalKey);
					NoFocusRequest noFocus = NoFocusRequest.INSTANCE;
					tvNavigationController.setFocused(noFocus);
					tvNavigationController.setSelected(noFocus);
					counter2.setCount(counter2.getCount() + 1);
				}
				tvNavigationController.menuLayout.invoke();
			}
			return Boolean.TRUE;
		}
		// The guide key is passed on unless the guide is among the allowed screens.
		if (keyCode != KeyEvent.KEYCODE_GUIDE || !list.contains(mode2)) {
			return Boolean.FALSE;
		}
		if (isFirstDown) {
			if (mode4 == mode2) {
				tvNavigationController.rowLayout.invoke();
				Scope scope = (Scope) mutableState.getValue();
				int savedRow = counter.getCount();
				int row = tvNavigationController.tabIndex.getCount();
				int index = tvNavigationController.currentIndex();
				Objects.requireNonNull(scope);
				// Rail wins when it is enabled. A saved Tiles scope falls back to Tabs when the
				// tab index has changed since it was saved or there is no current index. Example:
				// saved row 2 and current row 3 give Tabs.
				if (this.isRailEnabled) {
					scope = Scope.Rail;
				} else if (scope == Scope.Tiles && (row != savedRow || index == -1)) {
					scope = Scope.Tabs;
				}
				mutableState2.setValue(scope);
				tvNavigationController.tabLayout.handle(mode);
				// The rail is shown directly; any other scope goes through onBack and a launched
				// navigation coroutine.
				if (scope == Scope.Rail) {
					tvNavigationController.showRail(OpenedDirectly.INSTANCE, null);
				} else {
					tvNavigationController.onBack();
					CoroutineUtils.launch(coroutineScope, null, null, ActionContinuation2Kt.navigateAction(tvNavigationController, scope), 3);
				}
			} else {
				// Entering the guide saves the scope to return to, or Rail when coming from a
				// screen other than live TV, along with the current tab index.
				Scope savedScope = Scope.Rail;
				if (mode4 == mode) {
					savedScope = tvNavigationController.getMode();
				}
				Objects.requireNonNull(savedScope);
				mutableState.setValue(savedScope);
				counter.setCount(tvNavigationController.tabIndex.getCount());
				PinEntryState pinEntryState = this.pinState;
				// A locked tab with PIN state lands on the PIN pad when that state reports not
				// locked, and on the tabs otherwise. A current index lands on the tiles; with
				// neither, the rail is shown.
				if (homeTab.isLocked && pinEntryState != null) {
					tvNavigationController.onBack();
					mutableState2.setValue(!pinEntryState.isLocked() ? Scope.PinPad : Scope.Tabs);
				} else if (tvNavigationController.currentIndex() != -1) {
					tvNavigationController.onBack();
					mutableState2.setValue(Scope.Tiles);
				} else {
					tvNavigationController.showRail(OpenedDirectly.INSTANCE, null);
				}
				tvNavigationController.tabLayout.handle(mode2);
				if (tvNavigationController.getMode() == Scope.Tiles || tvNavigationController.getMode() == Scope.PinPad || tvNavigationController.getMode() == Scope.Tabs) {
					Scope scope2 = tvNavigationController.getMode();
					CoroutineUtils.launch(coroutineScope, null, null, ActionContinuation2Kt.navigateAction(tvNavigationController, scope2), 3);
				}
			}
		}
		return Boolean.TRUE;
	}
}
