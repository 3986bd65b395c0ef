// Stands in for Play services' tasks OnCompleteListener (not served here), as Firebase Analytics' stand-in answers with it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
