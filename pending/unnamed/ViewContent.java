/*
 * Component scope that exposes a View and binds content through an ImeHost.
 */
package unnamed;

import android.view.View;

public interface ViewContent extends ComponentScope {

    void bindContent(ImeHost imeHost, Continuation3 continuation);

    View getView();
}
