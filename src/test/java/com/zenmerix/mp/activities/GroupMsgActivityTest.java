/*
 * Three tests share openCompose, which logs in, opens group G40001's page, taps its mass-message
 * entry and builds the compose screen from the intent that tap started. The first test checks the
 * shown recipients and the fields of a plain send. The second writes a real PNG and feeds it
 * through the gallery picker. It waits for the upload, then checks that the uploaded URL is in the
 * sent message. The third makes the server refuse one send and checks that the screen stays open
 * and can send again.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;

import com.zenmerix.galleryfinal.PhotoPickActivity;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.group.GroupDetailActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 群发: a group's message, opened from the group's page, shows its recipients and goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupMsgActivityTest extends StandInTest {

    @Test
    public void groupMessageShowsRecipientsAndIsSent() throws Exception {
        GroupMsgActivity compose = openCompose("13800000066");
        List<String> texts = Host.shownTexts(compose);
        assertTrue(texts.toString(), texts.contains("群发图文消息"));
        assertTrue(texts.contains("本月还可群发3次"));
        assertTrue(texts.contains("(1人)"));
        assertTrue(texts.contains("高血压：张三"));
        // The group is fixed: the recipients row does not open the chooser.
        assertTrue(!compose.findViewById(R.id.layout_send_to).isEnabled());

        ((EditText) compose.findViewById(R.id.edit_change)).setText("本周六义诊，欢迎来院复查血压。");
        compose.findViewById(R.id.tv_save).performClick();
        Host.settle(5000);
        Map<String, String> sent = Host.server().lastPosted("v2/doctor/group/sendGroupMsg");
        assertEquals("normal", sent.get("type"));
        // isAll is "0". groupIds and patients are posted as JSON arrays of ids: only this group
        // and its one patient are addressed.
        assertEquals("0", sent.get("isAll"));
        assertEquals("[\"G40001\"]", sent.get("groupIds"));
        assertEquals("[\"P20001\"]", sent.get("patients"));
        // msg is a JSON string, so the content is read only after parsing it.
        assertEquals("本周六义诊，欢迎来院复查血压。", new JSONObject(sent.get("msg")).getString("content"));
        assertTrue(Host.toastTexts().contains("发送成功"));
        assertTrue(compose.isFinishing());
    }

    @Test
    public void pictureFromTheAlbumIsUploadedAndSentWithTheMessage() throws Exception {
        GroupMsgActivity compose = openCompose("13800000163");
        // A small real PNG in the phone's pictures folder, which the gallery hands back.
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "clinic.png");
        png.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(2, 3, 0x44CC44);
        // ImageIO.write returns false when no PNG writer is found, so the assert confirms the file
        // was written.
        assertTrue(ImageIO.write(image, "png", png));

        // The add tile offers camera or album; the album opens the gallery picker.
        GridView grid = compose.findViewById(R.id.gridview_pics);
        // While there are no photos, position 0 is the add tile itself.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_photo).performClick();
        Host.idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The second option of the chooser is the album.
        chooser.findViewById(R.id.tv_optionTwo).performClick();
        Intent pickerIntent = Host.nextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pickerIntent.getComponent().getClassName());
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pickerIntent).setup().get();
        // The picker starts an ACTION_PICK request for a result. The test answers it with the
        // PNG's Uri, as a gallery app would.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // The picture is uploaded at once and sits before the add tile.
        assertTrue(Host.idleUntil(() -> !TextUtils.isEmpty(compose.photos.get(0).getPicUrl()), 10000));
        assertEquals("1", Host.server().lastPosted("v2/doctor/createNoticePhoto").get("#files"));
        // A count of 2 means the uploaded photo plus the add tile after it.
        assertEquals(2, grid.getAdapter().getCount());
        String url = compose.photos.get(0).getPicUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));

        ((EditText) compose.findViewById(R.id.edit_change)).setText("义诊现场照片，欢迎复查。");
        compose.findViewById(R.id.tv_save).performClick();
        Host.settle(5000);
        JSONObject msg = new JSONObject(Host.server().lastPosted("v2/doctor/group/sendGroupMsg").get("msg"));
        assertEquals("义诊现场照片，欢迎复查。", msg.getString("content"));
        assertEquals(1, msg.getJSONArray("photos").length());
        // The message carries the same URL the upload returned, not the local file.
        assertEquals(url, msg.getJSONArray("photos").getString(0));
        assertTrue(Host.toastTexts().contains("发送成功"));
    }

    @Test
    public void refusedSendCanBeSentAgain() throws Exception {
        GroupMsgActivity compose = openCompose("13800000164");
        EditText text = compose.findViewById(R.id.edit_change);
        text.setText("周末停诊一天。");
        String send = "v2/doctor/group/sendGroupMsg";
        // refuse makes the server answer this path with code 1001 and the given message. Passing
        // nulls in finally lifts the refusal even if the click throws.
        Host.server().refuse(send, "1001", "本月群发次数已用完");
        try {
            compose.findViewById(R.id.tv_save).performClick();
            Host.settle(5000);
        } finally {
            Host.server().refuse(send, null, null);
        }
        // The request was still posted with the text. The refusal is shown as a toast carrying the
        // server's message, and the screen stays open.
        assertEquals("周末停诊一天。", new JSONObject(Host.server().lastPosted(send).get("msg")).getString("content"));
        assertTrue(Host.toastTexts().contains("本月群发次数已用完"));
        assertFalse(compose.isFinishing());

        // The send button works again after the refusal.
        text.setText("周六停诊一天。");
        // A second send after the refusal succeeds and closes the screen, so the send button is
        // not left disabled.
        compose.findViewById(R.id.tv_save).performClick();
        Host.settle(5000);
        assertEquals("周六停诊一天。", new JSONObject(Host.server().lastPosted(send).get("msg")).getString("content"));
        assertTrue(compose.isFinishing());
    }

    /**
     * Logs in and opens the group G40001's message from the group's page (as the group list opens
     * it, GroupDetailActivity.JumpIntent), as the app does.
     */
    private static GroupMsgActivity openCompose(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(home, GroupDetailActivity.class).putExtra("groupId", "G40001").putExtra("groupName", "高血压"))
                .setup().get();
        Host.settle(5000);
        // Clearing the launches queued by login and the group page makes the next started activity
        // the compose screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.tv_mass_msg).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("G40001", open.getStringExtra("groupId"));
        GroupMsgActivity compose = Robolectric.buildActivity(GroupMsgActivity.class, open).setup().get();
        // Settling lets the compose screen load its quota and recipients before tests read its
        // texts.
        Host.settle(5000);
        return compose;
    }
}
