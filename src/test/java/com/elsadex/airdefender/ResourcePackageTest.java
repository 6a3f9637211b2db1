/*
 * Checks the generated R classes and the layouts under Robolectric. One test resolves every
 * layout, anim, attr and menu id back through Resources and compares the entry and type names with
 * the field and class names. The other inflates every layout through DataBindingUtil. It checks
 * that the names in PLAIN yield no binding yet still inflate, and that every other layout yields
 * the generated class named after it.
 */
package com.elsadex.airdefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcePackageTest {
    /**
     * Layouts without a data-binding root, for which DataBindingUtil.inflate returns null.
     */
    private static final List<String> PLAIN = Arrays.asList("footer_slide_menu_add", "fragment_slidemenu",
            "item_slide_menu_section_item", "marker_layout", "spinner_dropdown_item", "spinner_item");

    /** R.java's numbers name the resources that the package pins to them (anim and attr swap type ids for aapt1). */
    @Test
    public void keptNumbersNameTheirResources() throws Exception {
        Resources res = Robolectric.buildActivity(FragmentActivity.class).get().getResources();
        for (Class<?> type : new Class<?>[]{R.layout.class, R.anim.class, R.attr.class, R.menu.class}) {
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                assertEquals(f.getName(), res.getResourceEntryName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
            }
        }
    }

    /** Every layout inflates, and each bindable one gets its binding with the view classes it casts to. */
    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        for (Field f : R.layout.class.getFields()) {
            // Not attached, so parent only supplies the layout params for the inflated root.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, f.getInt(null), parent, false);
            if (PLAIN.contains(f.getName())) {
                assertNull(f.getName(), binding);
                assertNotNull(f.getName(), inflater.inflate(f.getInt(null), parent, false));
            } else {
                StringBuilder name = new StringBuilder();
                // Each underscore-separated part is capitalized and the parts are joined, so
                // activity_store must give ActivityStoreBindingImpl. A name with an empty part
                // would throw at charAt(0).
                for (String part : f.getName().split("_")) {
                    name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
            }
        }
    }
}
