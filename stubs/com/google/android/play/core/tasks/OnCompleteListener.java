// Stand-in for Play Core's task listener (an app-store SDK, not served by the registry).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
