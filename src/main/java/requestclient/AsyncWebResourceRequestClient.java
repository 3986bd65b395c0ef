package requestclient;

/** A client that loads a page's resource requests off the engine (IWebEngine); the engines here create none. */
public interface AsyncWebResourceRequestClient {
}
