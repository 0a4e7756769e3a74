/*
 * Checks the main screen's bottom-bar tabs. Each tab shows its fragment, looked up by tag, while
 * every other fragment already added stays hidden. One test starts without extras and clicks
 * through the tabs. The other starts on the tab named in the intent and moves to another tab on a
 * new intent. Both use assertShown, which relies on the tag array being in bottom-bar order.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start and its bottom-bar tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tabs ask the stand-in, not whatever address an earlier test left. */
    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    /**
     * The index in this array is the tab position, so assertShown(activity, 2) expects
     * "LocalLifeFragment".
     */
    private static final String[] TAGS = {"BroadcastFragment", "NewsFragment", "LocalLifeFragment",
            "CommunityFragment", "UserInfoFragment"};

    @Test
    public void startsOnLocalLifeAndSwitchesTabs() {
        // Without a tab extra the screen opens on tab 2.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(activity, 2);

        BottomBar bar = activity.findViewById(R.id.main_bottom_bar);
        for (int tab : new int[]{0, 4, 2}) {
            bar.getChildAt(tab).performClick();
            // Applies the tab switch at once; otherwise the fragment state checked next could
            // still be the old one.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertShown(activity, tab);
            assertTrue(bar.getChildAt(tab).isSelected());
        }
    }

    @Test
    public void opensOnTheIntentsTabAndMovesOnNewIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intent_key_fragment_pos", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertShown(controller.get(), 1);

        // The new intent needs only the position extra; it is delivered to the existing activity.
        controller.newIntent(new Intent().putExtra("intent_key_fragment_pos", 3));
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // The bottom bar must follow the new position as well as the fragments.
        assertEquals(3, controller.get().getBottomBar().getCurrentTabPosition());
        assertShown(controller.get(), 3);
    }

    /** The tab's fragment is shown and every other added tab is hidden. */
    private static void assertShown(MainActivity activity, int tab) {
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            // The chosen tab's fragment must exist, be added and not be hidden. Other tabs may
            // never have been created, so a null for them is accepted.
            if (i == tab) {
                assertTrue(TAGS[i], fragment != null && fragment.isAdded() && !fragment.isHidden());
            } else if (fragment != null) {
                assertFalse(TAGS[i], fragment.isVisible());
            }
        }
    }
}
