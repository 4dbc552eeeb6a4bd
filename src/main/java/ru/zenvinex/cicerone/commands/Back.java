/*
 * A navigation command with no data; its string form is only the runtime class name.
 */
package ru.zenvinex.cicerone.commands;

import androidx.annotation.NonNull;

public class Back implements Command {

    @Override
    @NonNull
    public String toString() {
        return getClass().getSimpleName();
    }
}
