/*
 * Opens the country picker for a freshly signed-in user with no stored country. It checks the
 * adapter's filtering through the search box, and checks that cancelling the confirmation dialog
 * for a row leaves the screen open and S2Application.country empty.
 */
package dev.brasano.sub4subpaid.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.S2Application;
import dev.brasano.sub4subpaid.TestSupport;

/** The country list: no placeholder row, the name search, and a cancelled confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {
    private CountryActivity list;

    @Before
    public void open() {
        TestSupport.freshServer();
        TestSupport.signIn("tester@example.com");
        // The static survives between tests in the JVM, so it is cleared here. This is what lets
        // the cancel test prove that nothing was stored.
        S2Application.country = "";
        list = TestSupport.start(CountryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class));
    }

    @Test
    public void listsTheCountriesWithoutThePlaceholderAndSearchesByNamePrefix() {
        // Argentina at index 0 shows that the list begins with a real country and not a
        // placeholder row.
        assertEquals("Argentina", list.adapter.filteredCountries.get(0).name);
        EditText search = list.findViewById(R.id.edt);
        // Upper-case input still matches two countries, so the match ignores case. Then "kingdom"
        // matches none, which fits a match on the start of the name rather than anywhere in it.
        search.setText("UNITED");
        assertEquals(2, list.adapter.getItemCount());
        search.setText("kingdom");
        assertEquals(0, list.adapter.getItemCount());
        search.setText("");
        // Emptying the search brings back every loaded country.
        assertEquals(list.countries.size(), list.adapter.getItemCount());
    }

    @Test
    public void cancellingTheConfirmationKeepsTheListOpenAndStoresNothing() {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // RecyclerView creates no view holders before a measure and layout pass, and
        // findViewHolderForAdapterPosition would return null without one. The 1000 by 2000 box is
        // large enough to hold the first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Argentina", ((TextView) dialog.findViewById(R.id.tvCountryName)).getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();
        // Idling lets the dismissal run before the dialog and the screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(list.isFinishing());
        assertEquals("", S2Application.country);
    }
}
