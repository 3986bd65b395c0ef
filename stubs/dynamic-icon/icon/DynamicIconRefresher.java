// Stand-in for the app's dynamic-icon module, which the tree doesn't hold and no registry serves: which launcher
// icon to show (the DynamicIconType ids) comes from that module's own rules and server, and switching it is the
// launcher's work. DynamicIconWorker calls refresh on the main thread; here the launcher icon stays as it is.
package icon;

import android.content.Context;
import android.util.Log;

public final class DynamicIconRefresher {

    private DynamicIconRefresher() {
    }

    public static void refresh(Context context) {
        Log.i("DynamicIconRefresher", "no dynamic-icon module here: the launcher icon of "
                + context.getPackageName() + " stays as it is");
    }
}
