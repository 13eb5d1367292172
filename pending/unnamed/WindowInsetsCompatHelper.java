/*
 * Wraps a view's root window insets in a Frame and fills its implementation with those insets and
 * the root view before returning it. It returns null when the view has no root insets, as when it
 * is not attached.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsCompatHelper {
	public static Frame getRootWindowInsetsCompat(View view) {
		WindowInsets windowInsets = view.getRootWindowInsets();
		if (windowInsets == null) {
			return null;
		}
		Frame insetsCompat = Frame.wrap(windowInsets, null);
		FrameImpl impl = insetsCompat.impl;
		impl.setRootInsets(insetsCompat);
		View rootView = view.getRootView();
		impl.copyRootViewBounds(rootView);
		impl.applyRootView(rootView);
		impl.refresh();
		return insetsCompat;
	}
}
