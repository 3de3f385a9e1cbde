package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 选择开方患者: the address book to prescribe from, opened from the home tab; a patient opens their page. */
@RunWith(RobolectricTestRunner.class)
public class DirectDiagActivityTest extends StandInTest {

    @Test
    public void listsPatientsAndOpensTheChosenOne() {
        DoctorEntryActivity home = Host.logInToHome("13800000067");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_direct).performClick();
        Host.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DirectDiagActivity.class.getName(), open.getComponent().getClassName());

        DirectDiagActivity direct = Robolectric.buildActivity(DirectDiagActivity.class, open).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(direct);
        assertTrue(texts.toString(), texts.contains("选择开方患者"));
        assertTrue(texts.contains("请选择要开方的患者"));
        assertTrue(texts.contains("新增1位患者"));
        ListView list = direct.findViewById(R.id.listView_contacts);
        int header = list.getHeaderViewsCount();
        assertEquals(1, header);
        List<String> names = new ArrayList<>();
        for (int i = header; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.addAll(Host.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(names.toString(), names.contains("张三"));
        assertTrue(names.toString(), names.stream().anyMatch(t -> t.startsWith("李四")));
        // Each row's date reads its year and the patient type with it, never "null".
        assertTrue(names.toString(), names.contains("2026-12-01") && names.stream().noneMatch(t -> t.contains("null")));
        assertEquals(View.GONE, direct.findViewById(R.id.layout_empty).getVisibility());

        // Tapping 李四 (below the header) opens the patient's page for that topic.
        list.performItemClick(null, header + 1, header + 1);
        Intent patient = shadowOf(direct).getNextStartedActivity();
        assertEquals(PatientInfoActivity.class.getName(), patient.getComponent().getClassName());
        assertEquals("P20002", patient.getStringExtra("patientId"));
        assertEquals("T30002", patient.getStringExtra("topicId"));
    }
}
