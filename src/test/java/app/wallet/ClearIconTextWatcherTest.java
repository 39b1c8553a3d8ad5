/*
 * Checks that a clearable field shows its clear icon only while it has focus and holds text. The
 * focused field gains the icon when its text is set and loses it when the text is emptied. The
 * unfocused field gets no icon even when it holds text.
 */
package app.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lanviren.taxi.driver.widget.ClearableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearIconTextWatcherTest {
    @Test
    public void focusedFieldShowsTheIconWhileItHoldsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        ClearableEditText focused = new ClearableEditText(activity, null);
        ClearableEditText other = new ClearableEditText(activity, null);
        layout.addView(focused);
        layout.addView(other);
        // The fields must be in an attached window for requestFocus to give the first one focus.
        activity.setContentView(layout);
        focused.requestFocus();

        focused.setText("Main street");
        // Index 2 of the relative compound drawables is the end position, where the clear icon
        // sits.
        assertNotNull(focused.getCompoundDrawablesRelative()[2]);
        focused.setText("");
        assertNull(focused.getCompoundDrawablesRelative()[2]);

        other.setText("set in code");
        assertNull(other.getCompoundDrawablesRelative()[2]);
    }
}
