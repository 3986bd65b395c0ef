// Stand-in for the SDK centre's result of an operation on the member card (com.platform.sdk.center), which no registry
// serves. The stand-in card offers no operations, so none is ever reported.
package com.platform.sdk.center.sdk.mvvm.model.data;

public class AcCardOperationResult {
}
