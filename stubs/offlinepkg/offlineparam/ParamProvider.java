// Stands in for the offline-package SDK's device/app parameter SPI (the SDK is not served).
package offlineparam;

public interface ParamProvider {
    String getDuid();

    String getModel();

    int getAppVersionCode();

    String getAppId();
}
