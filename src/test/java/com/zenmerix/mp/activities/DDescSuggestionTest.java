package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The diagnosis field of the prescription page: what is typed after the last separator is looked
 * up on the suggestion server; a pick replaces it, and a diagnosis for the other sex warns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DDescSuggestionTest extends StandInTest {

    @Test
    public void diagnosisSuggestionsFillTheFieldAndWarnOfTheSex() {
        DiagNewAct diag = DiagNewActTest.openPrescribing("13800000841");
        EditText sex = diag.findViewById(R.id.et_sex);
        assertEquals("男", sex.getText().toString());
        EditText bianbing = diag.findViewById(R.id.edit_bianbing);
        ListView suggestions = diag.findViewById(R.id.lv_suggestions_bianbing);

        assertEquals(View.GONE, suggestions.getVisibility());
        // Only the part after the last separator ("月") is looked up.
        bianbing.setText("头痛，月");
        assertTrue(Host.idleUntil(() -> suggestions.getVisibility() == View.VISIBLE, 10000));
        Host.layOut(suggestions);
        List<String> shown = Host.visibleTexts(suggestions);
        assertEquals(List.of("月经不调", "月经过多"), shown);
        assertEquals(View.GONE, diag.<View>findViewById(R.id.lv_suggestions).getVisibility());

        // A diagnosis for women, for a male patient: the field takes it, and a toast warns.
        View row = Host.withText(suggestions, "月经不调");
        while (row.getParent() != suggestions) {
            row = (View) row.getParent();
        }
        suggestions.performItemClick(row, suggestions.getPositionForView(row), 0);
        Host.idle();
        assertEquals("头痛，月经不调 ", bianbing.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("请检查性别是否有误"));
    }
}
