package com.platform.usercenter.tools.ui;

/**
 * The older name of the toolkit's NoDoubleClickListener.
 */
public abstract class NoDoubleClickListener extends com.platform.usercenter.mctools.ui.NoDoubleClickListener {
}
