package enginesettings;

/** Settings a web engine applies (IWebEngine.applySettings); the engines here apply none of their own. */
public class EngineSettings {
}
