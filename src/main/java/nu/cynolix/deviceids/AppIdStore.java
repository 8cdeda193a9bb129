package nu.cynolix.deviceids;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppIdStore {
    private static Bundle ids;

    // Reads the ids that the app ships in its manifest meta-data.
    public static void init(Context context) {
        try {
            ids = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // The manifest parser keeps a number as a number, so each id is given back as text; null when
    // absent.
    public static String get(String key) {
        Object value = ids == null ? null : ids.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
