/*
 * Opens the main screen's first tab, the live page of the first station in the backend store. It
 * checks the programme shown, the media player, the info page, the forum link and collecting.
 * setUp gives every data source a length of 1000 ms and no preparation delay, makes invalid player
 * calls fail, and keeps the newest player's shadow in player, so assertions see the player created
 * last.
 */
package com.evmetro.znj.radio.bcastlive;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.backend.Backend;
import com.evmetro.backend.RadioApi;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.radio.bcastlive.infomation.PostInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The broadcast tab: the first station's live page, its player, info page, forum link and collect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BroadCastLiveFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();
    private Backend backend;
    /**
     * Set by the create listener, so each new player replaces the one held before.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        backend = rule.backend();
        // Players prepare at once unless a test sets a delay, as the last part of the first test
        // does.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Pause or start on an unprepared player fails the test, as it throws on a device.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) ->
                (player = shadow).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
    }

    private MainActivity openTab() throws InterruptedException {
        // Each call builds a new MainActivity, selects the first bottom-bar item and waits 1500 ms
        // for the page's requests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) activity.findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        TestSupport.idle(1500);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFirstStationAndPlaysItsProgrammes() throws Exception {
        // The stand-in's clock at 08:00 today: the second of the station's four programmes is on air.
        long eight = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Fixing the backend clock at 08:00 local time today keeps the programme on air
        // independent of when the test runs.
        RadioApi.state(backend.store).clock = () -> eight;
        MainActivity activity = openTab();
        JsonObject station = RadioApi.state(backend.store).stations.get(0).getAsJsonObject();
        JsonArray programs = station.getAsJsonArray("programs");
        List<String> texts = TestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.contains(station.get("name").getAsString()));
        assertTrue(texts.contains("今天早上的路况大家注意[smile]"));
        assertTrue(texts.contains("想点一首老歌"));

        // The programme shown is the one on air at 08:00.
        assertEquals(programs.get(1).getAsJsonObject().get("name").getAsString(), text(activity, R.id.tv_bcast_title));
        // The second programme runs from 07:00 to 12:00, which contains 08:00.
        assertEquals("07:00", text(activity, R.id.tv_time_start));
        assertEquals("12:00", text(activity, R.id.tv_time_end));

        ImageView play = activity.findViewById(R.id.iv_play);
        play.performClick();
        TestSupport.idle(100);
        // The stream URL carries the id of the programme playing, here the second one.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(backend.baseUrl() + "radio/stream?programId="
                + programs.get(1).getAsJsonObject().get("id").getAsInt()), player.getDataSource());
        assertEquals(R.drawable.radio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Next goes to the third programme, previous from there back past the second to the first.
        int[][] steps = {{R.id.iv_next, 2}, {R.id.iv_previous, 1}, {R.id.iv_previous, 0}};
        // Each step clicks a button, then checks title, start time, the player's source and that
        // it is playing. Index 1 goes to 2 after next, then back to 1 and 0 after previous.
        for (int[] step : steps) {
            activity.findViewById(step[0]).performClick();
            TestSupport.idle(100);
            JsonObject program = programs.get(step[1]).getAsJsonObject();
            assertEquals(program.get("name").getAsString(), text(activity, R.id.tv_bcast_title));
            assertEquals(program.get("startTime").getAsString(), text(activity, R.id.tv_time_start));
            assertEquals(DataSource.toDataSource(backend.baseUrl() + "radio/stream?programId=" + program.get("id").getAsInt()),
                    player.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }

        // While playing, a click on play pauses the player and shows the play icon again.
        TestSupport.click(play);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(R.drawable.radio_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Played, paused and played again while its stream loads, the next programme starts once
        // loaded; the one after it, paused while loading, stays paused.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 500));
        // The 500 ms delay makes the clicks land while loading. Starting from paused, next then
        // play, pause, play end in a request to play, so the player starts once prepared.
        TestSupport.click(activity.findViewById(R.id.iv_next));
        TestSupport.click(play);
        TestSupport.click(play);
        TestSupport.click(play);
        // One second of idling passes the 500 ms delay, so preparation completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // While playing, next starts loading the following programme, and one click pauses it.
        // Once prepared, it stays PREPARED with the play icon.
        TestSupport.click(activity.findViewById(R.id.iv_next));
        TestSupport.click(play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        assertEquals(R.drawable.radio_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void infoOpensTheProgrammesPageAndCloseFinishesIt() throws Exception {
        MainActivity activity = openTab();
        String name = text(activity, R.id.tv_bcast_title);
        String description = text(activity, R.id.tv_bcast_desc);
        activity.findViewById(R.id.iv_goto_info).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The page comes back in a new process, where no static field holds the programme.
        java.lang.reflect.Field item = PostInfoActivity.class.getDeclaredField("sGbDetailItem");
        // The static field is cleared by reflection, so the page must rebuild the programme from
        // the intent alone.
        item.setAccessible(true);
        item.set(null, null);
        PostInfoActivity info = Robolectric.buildActivity(PostInfoActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) info.findViewById(R.id.tv_info_title)).getText().toString());
        assertEquals(description, ((TextView) info.findViewById(R.id.tv_info_des)).getText().toString());
        info.findViewById(R.id.iv_close).performClick();
        // The close button finishes the info page.
        assertTrue(info.isFinishing());
    }

    @Test
    public void forumLinkListsTheStationsForumPosts() throws Exception {
        MainActivity activity = openTab();
        activity.findViewById(R.id.gb_forum_goto_ll).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The forum link's intent is run as a new MainActivity, which shows the community post
        // list.
        MainActivity forum = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(1500);
        List<String> posts = TestSupport.visibleTexts(forum.findViewById(R.id.community_post_list));
        // The list's visible texts must be exactly these two, in this order.
        assertEquals(List.of("听友圈开张啦", "小红 · 0条回复"), posts);
    }

    @Test
    public void collectTogglesAndTheStandInKeepsIt() throws Exception {
        // Signed in as user 1, collecting adds 1 to the backend's collectors entry under key 1.
        TestSupport.signIn(backend, 1);
        MainActivity activity = openTab();
        TextView collect = activity.findViewById(R.id.tv_collected);
        assertEquals("收藏", collect.getText().toString());

        collect.performClick();
        TestSupport.idle(500);
        assertEquals("已收藏", collect.getText().toString());
        assertTrue(RadioApi.state(backend.store).collectors.get(1).contains(1));

        // A new visit reads the stored state.
        MainActivity again = openTab();
        // A second openTab builds a fresh activity, so the collected label here comes from the
        // backend, not from the first screen.
        assertEquals("已收藏", ((TextView) again.findViewById(R.id.tv_collected)).getText().toString());
        again.findViewById(R.id.tv_collected).performClick();
        TestSupport.idle(500);
        assertEquals("收藏", ((TextView) again.findViewById(R.id.tv_collected)).getText().toString());
        // Clicking again uncollects and removes 1 from that entry.
        assertFalse(RadioApi.state(backend.store).collectors.get(1).contains(1));
    }
}
