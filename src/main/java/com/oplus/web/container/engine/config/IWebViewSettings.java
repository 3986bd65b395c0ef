package com.oplus.web.container.engine.config;

/** The settings of a web engine's view (IWebEngine.getSettings). */
public interface IWebViewSettings {
}
