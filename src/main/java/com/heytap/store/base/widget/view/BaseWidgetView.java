/*
 * Empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.heytap.store.base.widget.view;

public abstract class BaseWidgetView {
}
