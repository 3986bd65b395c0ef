package navigation;

import android.view.View;
import android.widget.TextView;

/** The views a tab selection of the page's navigation bar touches: the tab bar and the title. */
public interface NavigationTabHolder {
    View getTabBarView();

    TextView getTitleView();
}
