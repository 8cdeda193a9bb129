package nu.cynolix.common.diywidget;

import android.app.Activity;

public final class DiyWidgetManager {
    // The extra that the app's widgets put on the intent that they launch it with.
    public static final String EXTRA_WIDGET = "nu.cynolix.common.diywidget.WIDGET";

    private static DiyWidgetManager instance;

    public static synchronized DiyWidgetManager getInstance() {
        if (instance == null) {
            instance = new DiyWidgetManager();
        }
        return instance;
    }

    // True only for a launch that one of the app's widgets made, and the activity, which then
    // shows nothing, is closed; a launch from the icon is false.
    public boolean handleLaunch(Activity activity) {
        if (!activity.getIntent().hasExtra(EXTRA_WIDGET)) {
            return false;
        }
        activity.finish();
        return true;
    }
}
