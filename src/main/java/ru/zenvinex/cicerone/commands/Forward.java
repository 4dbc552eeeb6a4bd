/*
 * A navigation command that holds a screen key and a transition data object, both set once in the
 * constructor and only read back.
 */
package ru.zenvinex.cicerone.commands;

import androidx.annotation.NonNull;

public class Forward implements Command {

    private final String screenKey;
    private final Object transitionData;

    public Forward(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the runtime class name and the key, for example Forward(orders), so the
        // transition data never shows up.
        return getClass().getSimpleName() + "(" + screenKey + ")";
    }
}
