package com.zenmerix.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenmerix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One picture shown at the size given with it. */
@RunWith(RobolectricTestRunner.class)
public class ShowPicActivityTest {

    @Test
    public void showsThePictureAtItsGivenSize() {
        // A picture of the app's own (a file:// picture would go through a file descriptor, which
        // this JVM does not open to Robolectric).
        Uri picture = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + com.zenmerix.mp.R.drawable.iconmax);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPicActivity.class)
                .putExtra("PicPath", picture.toString())
                .putExtra("PicWidth", 400)
                .putExtra("PicHeight", 300);
        ShowPicActivity pic = Robolectric.buildActivity(ShowPicActivity.class, intent).setup().get();
        Host.shownTexts(pic); // lays the window out
        assertNotNull(pic.picView.getDrawable());
        assertEquals(View.VISIBLE, pic.picView.getVisibility());
        assertEquals(400, pic.picView.getWidth());
        assertEquals(300, pic.picView.getHeight());
    }
}
