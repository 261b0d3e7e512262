/*
 * Opens the news, privacy and next-program screens against BackendStub and checks what each shows.
 * The news list fills from the backend, and it stays without an adapter when get_news fails. The
 * privacy text carries its notice, and the next-program activity must be both registered in the
 * manifest and able to open.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.NewsActivity;
import com.pelvadex.cinetech.Activity.NextProgramActivity;
import com.pelvadex.cinetech.Activity.PrivacyActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The news list, the privacy notice and the static next-program screen. */
public class InfoScreensTest extends AppTestBase {

    @Test
    public void newsScreenListsTheNews() {
        ListView list = open(NewsActivity.class).findViewById(R.id.NewsListView);
        // The list fills after the screen opens, so the count is read only once an adapter exists;
        // 3 is the number of news items the stub serves.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void newsScreenStandsAServerError() {
        BackendStub.fail("get_news");
        ListView list = open(NewsActivity.class).findViewById(R.id.NewsListView);
        waitForServerErrors(1);
        assertNull(list.getAdapter());
    }

    @Test
    public void privacyScreenShowsTheNotice() {
        TextView text = open(PrivacyActivity.class).findViewById(R.id.privacy_textview);
        assertTrue(text.getText().toString().contains("6698 sayılı Kişisel Verilerin Korunması Kanunu"));
    }

    @Test
    public void nextProgramScreenIsRegisteredAndOpens() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), NextProgramActivity.class);
        // getActivityInfo throws NameNotFoundException for an activity the manifest does not
        // declare, which is why the test declares throws Exception.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0));
        assertNotNull(open(NextProgramActivity.class).findViewById(android.R.id.content));
    }
}
