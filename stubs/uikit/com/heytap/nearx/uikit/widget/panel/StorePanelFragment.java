// Stand-in for the device maker's UI kit (no registry serves it): the store's bottom-panel page, the kit's COUIPanelFragment.
package com.heytap.nearx.uikit.widget.panel;

import com.garberex.appcompat.panel.COUIPanelFragment;

public class StorePanelFragment extends COUIPanelFragment {
}
