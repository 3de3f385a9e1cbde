/*
 * Opens the "me" tab's student accounts screen for a logged-in doctor and checks the listed
 * students and the remaining quota. It then switches adviser login on and checks the posted flag.
 * Next it adds a student, using the SMS code the server recorded for that phone, and passes the
 * add screen's result back by hand. Last, it opens a fresh screen from the same intent, deletes
 * one student through the confirm dialog, and checks that student is gone.
 */
package com.zenmerix.mvp.activity.subAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The "me" tab's student accounts: list, adviser switch, add a student with the SMS code, delete. */
@RunWith(RobolectricTestRunner.class)
public class StudentAccountActivityTest extends StandInTest {
    /**
     * The doctor's login phone. The server's data for this login supplies the listed students and
     * the adviser.
     */
    private static final String PHONE = "13800000902";
    /**
     * The new student's phone. The SMS code is looked up by this number.
     */
    private static final String STUDENT_TEL = "13900000902";

    /**
     * Returns the intent the "me" tab's student-account entry starts. Clearing earlier starts
     * first makes sure the intent checked is the one from this click.
     */
    private static Intent openFromMe() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        home.findViewById(R.id.me_fragment_select).performClick();
        Host.settle(5000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_stu_account).performClick();
        Host.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StudentAccountActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the screen from the intent and settles so its list requests have been answered.
     */
    private static StudentAccountActivity start(Intent intent) {
        StudentAccountActivity activity = Robolectric.buildActivity(StudentAccountActivity.class, intent).setup().get();
        Host.settle(5000);
        return activity;
    }

    /** What the screen shows once laid out (the list rows exist only after a layout pass). */
    private static String shown(Activity activity) {
        // A fixed 1080 by 1920 exact size gives the list rows room to be created.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return Host.visibleTexts(root).toString();
    }

    @Test
    public void studentAddedWithSmsCodeIsListedAndDeleted() {
        Intent intent = openFromMe();
        StudentAccountActivity accounts = start(intent);
        String texts = shown(accounts);
        assertTrue(texts, texts.contains("王同学"));
        // Accepts the quota text either plain or with the number wrapped in #.
        assertTrue(texts, texts.contains("还可添加 2 个学生账号") || texts.contains("还可添加 #2# 个学生账号"));
        assertTrue(texts, texts.contains("李助理"));

        accounts.findViewById(R.id.switch_consultant).performClick();
        Host.settle(5000);
        // Tapping the switch must post allowLogin "true" and leave the switch selected.
        assertEquals("true", Host.server().lastPosted("v2p7/doctor/student/setAdviserLogin").get("allowLogin"));
        assertTrue(accounts.findViewById(R.id.switch_consultant).isSelected());

        accounts.findViewById(R.id.tv_add_account).performClick();
        // The add screen is started from the accounts activity, so the start is read from that
        // activity's shadow.
        Intent addIntent = shadowOf(accounts).getNextStartedActivity();
        assertEquals(StudentAddActivity.class.getName(), addIntent.getComponent().getClassName());
        StudentAddActivity add = Robolectric.buildActivity(StudentAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.ed_student_name)).setText("赵同学");
        ((EditText) add.findViewById(R.id.ed_student_tel)).setText(STUDENT_TEL);
        add.findViewById(R.id.tv_get_verification).performClick();
        // Waits until the server has recorded a code for the student's phone. That code is then
        // typed in, so the add succeeds only if the code request reached the server.
        assertTrue(Host.idleUntil(() -> Host.server().lastSmsCode(STUDENT_TEL) != null, 10000));
        assertEquals("AddStudentAccount", Host.server().lastPosted("v2/doctor/sendSmsCode").get("smsCodeType"));
        ((EditText) add.findViewById(R.id.ed_verification_code)).setText(Host.server().lastSmsCode(STUDENT_TEL));
        add.findViewById(R.id.tv_complete).performClick();
        // A finished add screen signals that the add request completed.
        assertTrue(Host.idleUntil(add::isFinishing, 10000));
        assertTrue(Host.toastTexts().contains("学生账号添加成功"));
        // The add request must carry role "1".
        assertEquals("1", Host.server().lastPosted("v2p7/doctor/student/addStudent").get("role"));
        // The two activities were built separately, so the add screen's result code and intent are
        // delivered to the accounts screen by hand. Its list should then show the new student.
        shadowOf(accounts).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(shown(accounts), shown(accounts).contains("赵同学"));

        // A second screen, loaded fresh from the server, must list both the new and the old
        // student.
        StudentAccountActivity again = start(intent);
        texts = shown(again);
        assertTrue(texts, texts.contains("赵同学") && texts.contains("王同学"));
        // The delete button is looked up in the row that holds the matched name.
        View row = Host.withText(again.findViewById(R.id.list_student_account), "王同学");
        ((View) row.getParent()).findViewById(R.id.tv_delete).performClick();
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除").performClick();
        Host.settle(5000);
        // "S1001" is the id the server's data gives the deleted student.
        assertEquals("S1001", Host.server().lastPosted("v2p7/doctor/student/deleteStudent").get("studentId"));
        texts = shown(again);
        assertFalse(texts, texts.contains("王同学"));
    }
}
