/*
 * Checks the app's built resources under Robolectric. It confirms that every R id maps back to its
 * own type and name, that the manifest and themes point at the expected resources, and that fixed
 * string, integer, drawable and raw values are what the app ships. The resolve helper applies a
 * theme to the shared application, and each theme test compares its result array position by
 * position.
 */
package com.jalnenia.mobile;

import static android.R.attr.*;
import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final android.content.res.Resources res = app.getResources();

    /**
     * Overwrites attrs in place with the resource id each attribute resolves to under the given
     * style, or 0 if it resolves to none, so the result lines up index for index with the
     * attributes passed in; setTheme must come first because obtainStyledAttributes reads the
     * current theme.
     */
    private int[] resolve(int style, int... attrs) {
        app.setTheme(style);
        var values = app.obtainStyledAttributes(attrs);
        for (int i = 0; i < attrs.length; i++) attrs[i] = values.getResourceId(i, 0);
        return attrs;
    }

    @Test
    public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Names come back as package:type/entry, so replacing dots turns
                // com.jalnenia.mobile:style/Theme.App.SplashScreen into
                // com_jalnenia_mobile:style/Theme_App_SplashScreen, which is the nested class and
                // field name of R.
                assertEquals("com_jalnenia_mobile:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(field.getInt(null)).replace('.', '_'));
            }
        }
    }

    @Test
    public void manifestGivesTheAppItsLabelIconsAndTheme() {
        var info = app.getApplicationInfo();
        assertArrayEquals(new int[] {R.string.app_name, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round, R.style.AppTheme}, new int[] {info.labelRes, info.icon, info.roundIconRes, info.theme});
    }

    @Test
    public void appThemeSetsColoursAndEditTextBackground() {
        assertArrayEquals(new int[] {R.color.colorPrimary, R.color.colorPrimaryDark, R.drawable.rn_edit_text_material}, resolve(R.style.AppTheme, colorPrimary, colorPrimaryDark, editTextBackground));
    }

    @Test
    public void splashThemeIsAppThemeOnTheLauncherBackground() {
        assertArrayEquals(new int[] {R.color.colorPrimary, R.drawable.ic_launcher_background}, resolve(R.style.Theme_App_SplashScreen, colorPrimary, windowBackground));
        // Joining both strings with one space lets a single assertion pin the resize mode to
        // contain and the translucent flag to false.
        assertEquals("contain false", res.getString(R.string.expo_splash_screen_resize_mode) + " " + res.getString(R.string.expo_splash_screen_status_bar_translucent));
    }

    @Test
    public void launcherIconIsAnImage() {
        assertTrue(app.getDrawable(R.mipmap.ic_launcher) instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void devServerIsThisMachine() {
        assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":" + res.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void fontOpensToItsFile() throws Exception {
        // The relative path resolves against the working directory of the test run, so this only
        // finds the font when the tests start from the project folder holding node_modules.
        assertArrayEquals(new FileInputStream("node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/FontAwesome5_Brands.ttf").readAllBytes(),
                res.openRawResource(R.raw.node_modules_expo_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands).readAllBytes());
    }
}
