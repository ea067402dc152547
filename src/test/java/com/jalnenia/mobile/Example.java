/*
 * Applies the splash theme to the application and reads three theme attributes. It prints the app
 * name, two colours in hex, the window background's resource name, the splash settings and the dev
 * server address, then the byte count of each raw resource.
 */
package com.jalnenia.mobile;

import static android.R.attr.*;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the app in Robolectric and prints its resources through R. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var res = app.getResources();
        app.setTheme(R.style.Theme_App_SplashScreen);
        var theme = app.obtainStyledAttributes(new int[] {colorPrimary, colorPrimaryDark, windowBackground});
        // Indices 0 to 2 follow the attribute order in the array above; a colour that does not
        // resolve prints as #0.
        System.out.printf("%s%nAppTheme: #%x #%x%nsplash: %s %s %s%ndev server: %s:%d%n", res.getString(R.string.app_name),
                theme.getColor(0, 0), theme.getColor(1, 0), res.getResourceName(theme.getResourceId(2, 0)),
                res.getString(R.string.expo_splash_screen_resize_mode), res.getString(R.string.expo_splash_screen_status_bar_translucent),
                res.getString(R.string.react_native_dev_server_ip), res.getInteger(R.integer.react_native_dev_server_port));
        // Reflection over R.raw lists every raw entry without naming any of them.
        for (Field field : R.raw.class.getFields()) {
            System.out.println(field.getName() + ": " + res.openRawResource(field.getInt(null)).available() + " bytes");
        }
    }
}
