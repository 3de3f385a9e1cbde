package com.zenmerix.mp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmerix.host.Host;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.AssessmentDetailsActivity;
import com.zenmerix.mp.activities.BookingActivity;
import com.zenmerix.mp.activities.DirectDiagActivity;
import com.zenmerix.mp.activities.DoctorCardActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.EditProfileActivity;
import com.zenmerix.mp.activities.HospitalInfoActivity;
import com.zenmerix.mp.activities.LoginActivity;
import com.zenmerix.mp.activities.OrderListActivity;
import com.zenmerix.mp.activities.ServiceSettingActivity;
import com.zenmerix.mp.activities.TplTypeActivity;
import com.zenmerix.mp.activities.WelcomeWordsActivity;
import com.zenmerix.mvp.activity.article.MyArticleActivity;
import com.zenmerix.mvp.activity.inquiry.InquiryActivity;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page shows the stand-in's data and each entry tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHospitalFragmentTest {

    @BeforeClass
    public static void standIns() {
        Host.startStandIns();
    }

    @After
    public void stopApp() {
        Host.stopApp();
    }

    @Test
    public void showsTheHomeDataAndItsTilesOpenTheirScreens() {
        Host.bindMqttService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DoctorEntryActivity home = Robolectric.buildActivity(DoctorEntryActivity.class,
                Host.logIn(login, "13800000050")).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(
                home.getSupportFragmentManager().findFragmentByTag("home").getView());
        for (String shown : new String[]{"王医生医生", "示例中医诊所", "图文咨询已开启"}) {
            assertTrue(texts + " has " + shown, texts.contains(shown));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertEquals(EditProfileActivity.class.getName(), opens(home, R.id.img_hos_head).getComponent().getClassName());
        assertEquals(AssessmentDetailsActivity.class.getName(), opens(home, R.id.layout_comments).getComponent().getClassName());
        assertEquals(ServiceSettingActivity.class.getName(), opens(home, R.id.layout_online).getComponent().getClassName());
        assertEquals(HospitalInfoActivity.class.getName(), opens(home, R.id.tv_set_notice).getComponent().getClassName());
        assertEquals(MyArticleActivity.class.getName(), opens(home, R.id.tv_article).getComponent().getClassName());
        assertEquals(BookingActivity.class.getName(), opens(home, R.id.tv_booking).getComponent().getClassName());
        assertEquals(DirectDiagActivity.class.getName(), opens(home, R.id.tv_direct).getComponent().getClassName());
        Intent card = opens(home, R.id.tv_open_code);
        assertEquals(DoctorCardActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.hasExtra("doctor_info"));
        assertEquals(OrderListActivity.class.getName(), opens(home, R.id.layout_service).getComponent().getClassName());
        Intent inquiry = opens(home, R.id.layout_inquiry);
        assertEquals(InquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertTrue(inquiry.hasExtra("intentInquirySwitch"));
        assertEquals(TplTypeActivity.class.getName(), opens(home, R.id.tv_templateType).getComponent().getClassName());
        assertEquals(WelcomeWordsActivity.class.getName(), opens(home, R.id.layout_welcome_words).getComponent().getClassName());

        // The patient count switches the shell to the contacts tab.
        home.findViewById(R.id.layout_patient_num).performClick();
        Host.settle(3000);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("contact").isVisible());
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    private static Intent opens(DoctorEntryActivity home, int tile) {
        home.findViewById(tile).performClick();
        Host.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.getResources().getResourceEntryName(tile) + " opens a screen " + Host.toastTexts(),
                next != null);
        return next;
    }
}
