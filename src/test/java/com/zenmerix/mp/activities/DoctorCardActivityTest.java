package com.zenmerix.mp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The doctor card, opened from the home tile, shows the doctor and the stand-in's card text, saves and shares. */
// Saving draws the card and the gallery decodes the saved JPEG: real graphics, as on a phone.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DoctorCardActivityTest extends StandInTest {

    @Test
    public void showsTheCardSavesItAndSharesIt() {
        DoctorEntryActivity home = Host.logInToHome("13800000080");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_open_code).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        DoctorCardActivity card = Robolectric.buildActivity(DoctorCardActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(card.getWindow().getDecorView());
        System.out.println("CARD " + Host.describeScreen(card));
        for (String shown : new String[]{"王明", "示例中医诊所", "扫码关注王明医生"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
        // The card's QR picture, served by the stand-in, is drawn (not the purple placeholder).
        assertTrue(Host.idleUntil(() -> card.cardCode.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) card.cardCode.getDrawable()).getBitmap()) == Color.BLACK, 10000));

        card.findViewById(R.id.title_right).performClick();
        Host.idle();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("图片保存成功"));

        card.findViewById(R.id.tv_share_card).performClick();
        Host.idle();
        assertTrue(card.shareDialog.isShowing());
        // No WeChat client on this device: the app says so instead of sharing.
        card.shareView.findViewById(R.id.img_weChat).performClick();
        Host.idle();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("未安装微信客户端"));
        card.shareView.findViewById(R.id.img_finished).performClick();
        Host.idle();
        assertTrue(!card.shareDialog.isShowing());
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
