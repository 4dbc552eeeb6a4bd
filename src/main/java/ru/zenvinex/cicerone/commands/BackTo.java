/*
 * A navigation command that carries the key of the screen to return to, fixed at construction.
 */
package ru.zenvinex.cicerone.commands;

import androidx.annotation.NonNull;

public class BackTo implements Command {

    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints as BackTo(key); a null key prints as BackTo(null).
        return getClass().getSimpleName() + "(" + screenKey + ")";
    }
}
