package app.text;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsFactory {

    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }

}
