/*
 * Checks the message and click handlers on the PushAgent singleton of the test application. One
 * UMessage, with builder 1, type video and target 3001, is turned into a notification. Its
 * RemoteViews are inflated to read the title and text. The same message is then passed to the
 * click handler's custom action, and the activity it starts is inspected.
 */
package com.braneren.rrmj.society.common.config;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push handlers CApplication sets. A message of builder 1 gets the app's own notification
 * layout; tapping a custom-action message opens its target (here a video's detail) in a new task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class PushTest {

    @Test
    public void aDeliveredMessageGetsTheAppsNotificationAndItsTapOpensTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent agent = PushAgent.getInstance(app);

        UMessage msg = new UMessage();
        msg.builder_id = 1;
        msg.title = "新剧上线";
        msg.text = "Example Drama 第二季";
        // These extras select the target of the click: type picks the video detail screen and
        // targetUrl gives its id.
        msg.extra.put("type", "video");
        msg.extra.put("targetUrl", "3001");
        Notification notification = agent.getMessageHandler().getNotification(app, msg);
        assertNotNull(notification);
        assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());
        // Auto-cancel means tapping the notification also dismisses it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The notification shade inflates the layout from the RemoteViews and shows the message.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("新剧上线", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Example Drama 第二季", ((TextView) shown.findViewById(R.id.notification_text)).getText().toString());

        agent.getNotificationClickHandler().dealWithCustomAction(app, msg);
        // The click handler starts the activity from the application context, which Robolectric
        // records instead of launching.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The string targetUrl 3001 arrives as the long extra key_long.
        assertEquals(3001L, opened.getLongExtra("key_long", 0));
        // Starting an activity from outside an activity context needs a new task.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
