/*
 * Checks two things that can only be judged from rendered colours. First, it inflates sign-in and
 * dialog layouts under the app theme and walks each view tree, comparing every Button's text
 * colour with the window background colour. Second, it draws each pair of favourite on/off icons
 * into a bitmap and compares their centre pixels. NATIVE graphics mode makes drawing into a Bitmap
 * produce real pixels, which the icon checks depend on.
 */
package com.mellerex.android.pp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.mellerex.android.pp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What a user must tell apart on screen: the labels of the sign-in steps' and dialogs' buttons
 * against the window, and a favourite from a non-favourite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadabilityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity. Running
     * only up to create gives it a theme, an inflater and resources.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class)
            .create(null).get();

    /**
     * This walk checks a Button without looking inside it, visits every child of any other
     * ViewGroup, and ignores plain views. Every Button is compared against the single background
     * passed in, not its own. ColorUtils.calculateContrast returns a ratio from 1 (same colour) to
     * 21 (black on white) and throws if the background is not opaque, so the window colour must be
     * fully opaque.
     */
    private void assertButtonsReadable(View view, int background) {
        if (view instanceof Button) {
            double contrast = ColorUtils.calculateContrast(((Button) view).getCurrentTextColor(), background);
            assertTrue(((Button) view).getText() + " contrast " + contrast, contrast >= 3);
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                assertButtonsReadable(((ViewGroup) view).getChildAt(index), background);
            }
        }
    }

    /**
     * The drawable is drawn at its intrinsic size into an ARGB_8888 bitmap. A drawable that
     * reports no intrinsic size (-1) would make createBitmap throw. For a 24×24 icon, the pixel
     * read is (12, 12).
     */
    private int centreColour(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // Only the single middle pixel counts. An icon whose middle is transparent fails the alpha
        // check below, however its edges are drawn.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void stepAndDialogButtonLabelsStandOutFromTheWindow() {
        // The theme is set before any inflation so that theme attributes in the layouts resolve
        // against AppTheme.
        activity.setTheme(R.style.AppTheme);
        int window = ContextCompat.getColor(activity, R.color.window_background);
        for (int layout : new int[]{R.layout.pp_fragment_register_mobile_number, R.layout.confirmation_code_activation_layout,
                R.layout.fragment_register_info, R.layout.fragment_alert_dialog, R.layout.fragment_bill_payment_date_picker,
                R.layout.fingerprint_dialog_container}) {
            // Inflating with a null parent leaves the views unattached, which is enough for
            // reading their text colours.
            assertButtonsReadable(activity.getLayoutInflater().inflate(layout, null), window);
        }
    }

    @Test
    public void aFavouriteLooksOtherThanANonFavourite() {
        // On and off, as the merchant, bill payment and payment method screens set them
        int[][] favouriteIcons = {{R.drawable.star_filled, R.drawable.star_outline},
                {R.drawable.ic_menu_favourite, R.drawable.ic_menu_favourite_divider_border},
                {R.drawable.ic_action_favourite, R.drawable.ic_action_favourite_on},
                {R.drawable.ic_favorite_green_24dp, R.drawable.ic_favorite_white_24dp},
                {R.drawable.ic_pp_favorite_active, R.drawable.ic_pp_favorite},
                {R.drawable.pp_ic_vector_list, R.drawable.pp_ic_vector_list_star_empty}};
        // Each centreColour call draws the icon afresh, and the comparison compares the full ARGB
        // values, alpha included.
        for (int[] icons : favouriteIcons) {
            // Each state a solid shape, the two in other colours
            assertEquals(255, Color.alpha(centreColour(icons[0])));
            assertEquals(255, Color.alpha(centreColour(icons[1])));
            assertNotEquals(centreColour(icons[0]), centreColour(icons[1]));
        }
    }
}
