package app.navigation6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import logging.AppLog;

import ru.zenvinex.cicerone.commands.Command;
import ru.zenvinex.cicerone.commands.Forward;
import ru.zenvinex.cicerone.commands.Replace;

/**
 * Makes forward and replace transitions to activities.
 */

public abstract class ActivityNavigator extends FragmentNavigator {

    protected final FragmentActivity activity;

    public ActivityNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId, AppLog errorHandler) {
        super(fragmentManager, containerId, errorHandler);
        this.activity = activity;
    }

    private void launchActivity(String screenKey, Intent activityIntent, Bundle options) {
        if (activityIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(activityIntent, options);
        } else {
            onActivityNotFound(screenKey, activityIntent);
        }
    }

    protected void onActivityNotFound(String screenKey, Intent activityIntent) {
        // do nothing
    }

    protected Bundle createActivityOptions(Command command, Intent activityIntent) {
        return null;
    }

    /**
     * Creates an Intent for new Activity with passed screen and data.
     *
     * @param context the activity
     * @param screenKey the screen key
     * @param data the transition data
     * @return new activity intent
     */
    protected abstract Intent createIntent(Context context, String screenKey, Object data);

    @Override
    protected void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void exit() {
        activity.finish();
    }

    @Override
    protected void forward(Forward command) {
        Intent activityIntent = createIntent(activity, command.getScreenKey(), command.getTransitionData());

        if (activityIntent != null) {
            Bundle options = createActivityOptions(command, activityIntent);
            launchActivity(command.getScreenKey(), activityIntent, options);
        } else {
            super.forward(command);
        }
    }

    @Override
    protected void replace(Replace command) {
        Intent activityIntent = createIntent(activity, command.getScreenKey(), command.getTransitionData());

        if (activityIntent != null) {
            Bundle options = createActivityOptions(command, activityIntent);
            launchActivity(command.getScreenKey(), activityIntent, options);
            activity.finish();
        } else {
            super.replace(command);
        }
    }
}
