/*
 * Opens the institution picker with province and city both set to 北京, types a partial name and
 * taps the matching row. The picker must then finish with RESULT_OK, the institution's name and
 * its organ id. A second picker, given a name that no institution has, must show
 * tv_addInstitution, and tapping it returns only the typed name.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking an institution: typed text searches the province/city; a match is picked, or the typed name is added. */
@RunWith(RobolectricTestRunner.class)
public class SelectedInstitutionActivityTest extends StandInTest {
    private static final String PHONE = "13800000918";

    /**
     * Each call builds a fresh picker from the same extras, so the two searches share no screen
     * state.
     */
    private static SelectedInstitutionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedInstitutionActivity.class)
                .putExtra("province", "北京").putExtra("city", "北京");
        return Robolectric.buildActivity(SelectedInstitutionActivity.class, intent).setup().get();
    }

    @Test
    public void typedTextFindsAnInstitutionOrAddsTheName() {
        // No screen of the app starts the picker; it opens behind the login.
        Host.logInToHome(PHONE);

        SelectedInstitutionActivity picker = open();
        ((widgets.SearchBar) picker.findViewById(R.id.search_bar)).getEditTextSearch().setText("城东");
        Host.settle(5000);
        assertTrue(Host.shownTexts(picker).toString(), Host.shownTexts(picker).contains("城东中医馆"));
        // The results are filtered: 城南社区卫生服务中心 must not be among those shown for 城东.
        assertTrue(!Host.shownTexts(picker).contains("城南社区卫生服务中心"));
        ListView list = picker.findViewById(R.id.list_medical);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("城东中医馆", shadowOf(picker).getResultIntent().getStringExtra("medicalName"));
        // The picked row returns both medicalName and selectOrganId, OG2 for this match.
        assertEquals("OG2", shadowOf(picker).getResultIntent().getStringExtra("selectOrganId"));

        SelectedInstitutionActivity again = open();
        ((widgets.SearchBar) again.findViewById(R.id.search_bar)).getEditTextSearch().setText("城北诊所");
        Host.settle(5000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_addInstitution).getVisibility());
        again.findViewById(R.id.tv_addInstitution).performClick();
        assertEquals("城北诊所", shadowOf(again).getResultIntent().getStringExtra("medicalName"));
        // An added name carries no selectOrganId, which is what sets it apart from an institution
        // picked from the list.
        assertTrue(!shadowOf(again).getResultIntent().hasExtra("selectOrganId"));
    }
}
