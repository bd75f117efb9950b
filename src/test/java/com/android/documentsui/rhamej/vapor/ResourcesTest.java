/*
 * Runs under Robolectric to check the app's generated resources against the loaded resource table.
 * One test walks the color, drawable and style ID classes by reflection and resolves each ID back
 * to its name. Other tests load each drawable and compare two colors. The theme tests build an
 * Activity under DocumentsTheme and read windowIsFloating from DialogWhenReallyLarge at two
 * screen-size qualifiers.
 */
package com.android.documentsui.rhamej.vapor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : new Class<?>[] {R.color.class, R.drawable.class, R.style.class}) {
            for (Field field : type.getFields()) {
                // Expected names take the form package:type/entry, using BuildConfig's package, so
                // an ID pointing at another entry or package fails.
                assertEquals(BuildConfig.class.getPackage().getName() + ":"
                        + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void coloursResolveToTheirValues() {
        assertEquals(0xFFFAFAFA, res.getColor(R.color.material_grey_50, null));
        assertEquals(0xFFE0E0E0, res.getColor(R.color.material_grey_300, null));
    }

    @Test
    public void everyIconLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // The field name is the failure message, so a null drawable names its resource.
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void documentsThemeGivesTheWindowItsBackground() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme must be set before create(), because the window decor takes its background
        // from the theme during creation.
        controller.get().setTheme(R.style.DocumentsTheme);
        Activity activity = controller.create().get();
        // The cast assumes the theme gives a plain color background.
        assertEquals(res.getColor(R.color.exposed_activity_background_color, null),
                ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void dialogWhenReallyLargeFloatsAtXlarge() {
        assertTrue(floats(R.style.DialogWhenReallyLarge));
    }

    @Test
    @Config(qualifiers = "large")
    public void dialogWhenReallyLargeFillsTheWindowAtLarge() {
        assertFalse(floats(R.style.DialogWhenReallyLarge));
    }

    private boolean floats(int style) {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(style, true);
        TypedValue value = new TypedValue();
        // Passing true follows references, so a value defined via another attribute still resolves
        // to its final boolean.
        theme.resolveAttribute(android.R.attr.windowIsFloating, value, true);
        return value.data != 0;
    }
}
