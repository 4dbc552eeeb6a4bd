package app.navigation6;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import app.navigation4.Navigator;

import logging.AppLog;

import ru.zenvinex.cicerone.commands.Action;
import ru.zenvinex.cicerone.commands.Back;
import ru.zenvinex.cicerone.commands.BackTo;
import ru.zenvinex.cicerone.commands.Command;
import ru.zenvinex.cicerone.commands.Forward;
import ru.zenvinex.cicerone.commands.Replace;
import ru.zenvinex.cicerone.commands.SystemMessage;

/**
 * Controls transitions when the screen is a Fragment. It requires a FragmentManager to create
 * the appropriate FragmentTransaction and perform a transition.
 */
public abstract class FragmentNavigator implements Navigator {

    protected LinkedList<String> screenKeys;

    protected FragmentManager fragmentManager;
    private final int containerId;
    protected final AppLog errorHandler;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId, AppLog errorHandler) {
        this.errorHandler = errorHandler;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Applies an array of commands.
     *
     * @param commands The commands to apply.
     */
    @Override
    public void applyCommands(@NonNull Command[] commands) {
        if (commands.length == 1 && commands[0] instanceof Action) {
            if(((Action) commands[0]).getKey().startsWith("DIALOG_")) {
                for (Command command : commands) {
                    executeCommand(command);
                }

                return;
            }
        }
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            if (errorHandler != null) errorHandler.logError(e);
        }
        syncScreenKeys();
        for (Command command : commands) {
            executeCommand(command);
        }
    }

    /**
     * Executes a command.
     *
     * @param command The commands to execute.
     */
    protected void executeCommand(Command command) {
        if (command instanceof Forward) {
            forward((Forward) command);
        } else if (command instanceof Back) {
            back();
        } else if (command instanceof Replace) {
            replace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof SystemMessage) {
            showMessage(((SystemMessage) command).getMessage());
        }
    }

    /**
     * Displays a system message.
     *
     * @param message The message to show.
     */
    protected abstract void showMessage(String message);

    protected abstract void exit();

    /**
     * Creates a Fragment matching the screen key.
     * This method will be called when we process Forward and Replace commands.
     *
     * @return a new Fragment
     * @param screenKey The screen key for the new Fragment.
     * @param data Navigation data passed to the screen.
     */
    protected abstract Fragment createFragment(String screenKey, Object data);

    private void syncScreenKeys() {
        screenKeys = new LinkedList<>();
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            screenKeys.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    private void clearBackStack() {
        fragmentManager.popBackStack(null, 1);
        screenKeys.clear();
    }

    /**
     * Performs {@link Back} command transition
     */
    protected void back() {
        if (screenKeys.size() > 0) {
            fragmentManager.popBackStack();

            screenKeys.pop();
        } else {
            exit();
        }
    }

    /**
     * Performs {@link BackTo} command transition
     */
    protected void backTo(BackTo command) {
        if (command.getScreenKey() == null) {
            clearBackStack();
        } else {
            int index = screenKeys.indexOf(command.getScreenKey());
            int size = screenKeys.size();

            if (index != -1) {
                for (int i = 1; i < size - index; i++) {
                    screenKeys.pop();
                }
                fragmentManager.popBackStack(command.getScreenKey(), 0);
            } else {
                onUnknownScreen(command.getScreenKey());
            }
        }
    }

    /**
     * Override this method to change {@link BackTo} fallback behaviour in case no matching
     * Fragment was found in the back stack.
     * By default, this method clears the back stack.
     *
     * @param screenKey the screen key we were looking for
     */
    protected void onUnknownScreen(String screenKey) {
        clearBackStack();
    }

    /**
     * Performs {@link Forward} command transition
     */
    protected void forward(Forward command) {
        Fragment fragment = createFragment(command.getScreenKey(), command.getTransitionData());
        if (fragment == null) {
            throwUnknownScreen(command);

            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        setupTransaction(command, fragmentManager.findFragmentById(containerId), fragment, fragmentTransaction);
        fragmentTransaction
                .replace(containerId, fragment)
                .addToBackStack(command.getScreenKey())
                .commit();

        screenKeys.add(command.getScreenKey());
    }

    /**
     * Performs {@link Replace} command transition
     */
    protected void replace(Replace command) {
        Fragment fragment = createFragment(command.getScreenKey(), command.getTransitionData());
        if (fragment == null) {
            throwUnknownScreen(command);

            return;
        }

        if (screenKeys.size() > 0) {
            fragmentManager.popBackStack();

            screenKeys.pop();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setupTransaction(command, fragmentManager.findFragmentById(containerId), fragment, fragmentTransaction);
            fragmentTransaction
                    .replace(containerId, fragment)
                    .addToBackStack(command.getScreenKey())
                    .commit();

            screenKeys.add(command.getScreenKey());
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setupTransaction(command, fragmentManager.findFragmentById(containerId), fragment, fragmentTransaction);
            fragmentTransaction
                    .replace(containerId, fragment)
                    .commit();
        }
    }

    protected void setupTransaction(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
        // Hook for subclasses to customize the transaction.
    }

    protected void throwUnknownScreen(Command command) {
        String screenName = "unknown";
        if (command != null) {
            if (command instanceof Forward) {
                screenName = ((Forward) command).getScreenKey();
            } else if (command instanceof Replace) {
                screenName = ((Replace) command).getScreenKey();
            }
        } else {
            screenName = "null";
        }
        throw new RuntimeException("Can't create a screen for passed screenKey = " + screenName + ".");
    }

}
