/*
 * Passes a Frame plus either another xma or platform WindowInsets straight to WindowInsetsBase.
 */
package unnamed;

import android.view.WindowInsets;

public class xma extends WindowInsetsBase {

public xma(Frame insets, xma compositeConsumer) {
super(insets, compositeConsumer);
}

public xma(Frame insets, WindowInsets systemInsets) {
super(insets, systemInsets);
}
}
