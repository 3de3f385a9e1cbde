/*
 * Tests the patent-medicine (tcmpp) path of prescribing. openTcmppForm switches a patient's page
 * to 中成药 through PharmacyActivity; each test then opens EditHerbTcmppActivity from that page. One
 * test searches by pinyin initials and by name, sets a count, completes, hands the result back to
 * the page and then clears it; another imports a template through ChooseTplEditActivity; the third
 * opens the inquiry page. Each hop between activities is made by hand: the started intent is taken
 * from the shadow, the next activity is built from it, and a result is passed back with
 * receiveResult where the test needs it.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mp.fragments.prescNew.DDescFragment;
import com.zenmerix.mp.fragments.prescNew.TcmppFragment;
import com.zenmerix.mvp.bean.prescribe.TcmppHerb;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Patent medicines (中成药): the dosage form chosen on the pharmacy screen shows the tcmpp form; its
 * editor finds a medicine, sets two boxes and the page lists it with its price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EditHerbTcmppActivityTest extends StandInTest {

    @Test
    public void patentMedicineIsFoundCountedAndListedOnThePage() {
        DiagNewAct diag = openTcmppForm("13800000904");

        // The editor: the medicine found by name, two boxes, 完成.
        diag.findViewById(R.id.tv_edit_herb).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(diag).getNextStartedActivityForResult();
        // The tcmpp form opens this editor, not EditHerbAct, and asks for its result with request
        // code 1008.
        assertEquals(EditHerbTcmppActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1008, edit.requestCode);
        EditHerbTcmppActivity editor = Robolectric.buildActivity(EditHerbTcmppActivity.class, edit.intent).setup().get();
        // Lets the editor's loading requests and their callbacks run before the input is used.
        Host.settle(3000);
        // The suggestions are the medicines matching what is typed (pinyin initials too), and no others.
        EditText input = editor.findViewById(R.id.edit_input_herb);
        ListView found = editor.findViewById(R.id.list_suggestion);
        // xyw are initials only, and the suggestions must be exactly the one matching medicine.
        input.setText("xyw");
        // The list is compared only once it is shown and non-empty, since suggestions arrive after
        // the text changes.
        assertTrue(Host.idleUntil(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getCount() > 0, 10000));
        assertEquals(List.of("逍遥丸"), suggestedTitles(found));
        // Initials and Chinese characters narrow to the same single result; each change is polled
        // for, as the list updates later.
        input.setText("lwdh");
        assertTrue(Host.idleUntil(() -> suggestedTitles(found).equals(List.of("六味地黄丸")), 10000));
        input.setText("六味");
        assertTrue(Host.idleUntil(() -> suggestedTitles(found).equals(List.of("六味地黄丸")), 10000));
        // A null row view is passed; the suggestion at position 0 is chosen.
        found.performItemClick(null, 0, 0);
        LinearLayout rows = editor.findViewById(R.id.layout_herb_contains);
        // Choosing a suggestion adds exactly one medicine row.
        assertEquals(1, rows.getChildCount());
        View increase = rows.getChildAt(0).findViewById(R.id.tv_increase);
        increase.performClick();
        // Two taps on tv_increase bring the row's count to 2.
        increase.performClick();
        assertEquals("2", ((EditText) rows.getChildAt(0).findViewById(R.id.edit_herb_weight)).getText().toString());
        // The count line carries the total once, with its one ¥.
        assertEquals("中成药 ¥51.0（共1种）", ((TextView) editor.findViewById(R.id.tv_herb_count)).getText().toString());
        editor.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        String herbs = Host.server().lastPosted("prescribeApi/med/prescribe/finishedEditTcmppHerbs").get("herbs");
        // The posted herbs JSON carries the medicine's id T001 and the count as the number 2, not
        // a quoted string.
        assertTrue(herbs, herbs.contains("\"herbId\":\"T001\"") && herbs.contains("\"weight\":2"));
        // Delivers the editor's result code and intent to the page, standing for the activity
        // result the framework would deliver.
        shadowOf(diag).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle(3000);

        // The page lists it: two boxes at 25.5.
        List<String> texts = Host.visibleTexts(diag.getWindow().getDecorView());
        // The usage line joins the count and the directions with two spaces.
        assertTrue(texts.toString(), texts.contains("六味地黄丸") && texts.contains("2盒  口服，一次8丸，一日3次"));
        // Some visible text holds the total 51, in whatever format the page uses.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("51")));

        // 清空 empties the page, and the editor reopens with no medicine.
        diag.findViewById(R.id.tv_clear_herb).performClick();
        // 清空 asks for confirmation first; the dialog's button of the same name carries it out.
        Host.clickInDialog("清空");
        Host.settle(3000);
        // Clearing posts to clearHerbs, so the emptied list is kept on the server too.
        assertTrue(Host.server().lastPosted("prescribeApi/med/prescribe/clearHerbs") != null);
        assertTrue(Host.visibleTexts(diag.getWindow().getDecorView()).toString(),
                !Host.visibleTexts(diag.getWindow().getDecorView()).contains("六味地黄丸"));
        // With nothing listed, the clear button is disabled.
        assertTrue(!diag.findViewById(R.id.tv_clear_herb).isEnabled());
        diag.findViewById(R.id.tv_edit_herb).performClick();
        EditHerbTcmppActivity reopened = Robolectric.buildActivity(EditHerbTcmppActivity.class,
                shadowOf(diag).getNextStartedActivityForResult().intent).setup().get();
        Host.settle(3000);
        // The reopened editor starts with no rows, as the page no longer lists any medicine.
        assertEquals(0, ((LinearLayout) reopened.findViewById(R.id.layout_herb_contains)).getChildCount());
    }

    @Test
    public void templateMedicinesAreImportedIntoTheEditor() {
        // The doctor's own template 益气丸方 (three boxes of 六味地黄丸), saved before.
        JsonObject list = Host.seeded("prescribe/template/list/data");
        // The first seeded row is deep-copied, changed and put back in its place, so the other
        // rows stay as seeded.
        JsonObject row = list.getAsJsonArray("templateList").get(0).getAsJsonObject().deepCopy();
        row.addProperty("templateId", "TPL77");
        row.addProperty("templateName", "益气丸方");
        row.addProperty("herbInfoStr", "六味地黄丸3盒");
        list.getAsJsonArray("templateList").set(0, row);
        // The changed list is served before the chooser asks for it.
        Host.server().putData("prescribe/template/list/data", list.toString());
        // It also holds 当归 10g, a herb, which does not fit the patent-medicine list.
        Host.server().putData("template/detail/TPL77", "{\"herbInfos\": [{\"herbId\": \"T001\", \"title\": \"六味地黄丸\", \"weight\": \"3\", \"unit\": \"盒\"},"
                + " {\"herbId\": \"H002\", \"title\": \"当归\", \"weight\": \"10\", \"unit\": \"g\"}]}");
        DiagNewAct diag = openTcmppForm("13800000909");
        diag.findViewById(R.id.tv_edit_herb).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(diag).getNextStartedActivityForResult();
        EditHerbTcmppActivity editor = Robolectric.buildActivity(EditHerbTcmppActivity.class, edit.intent).setup().get();
        Host.settle(3000);

        // 导入: the templates list; the one tapped is handed back and its medicines are added.
        editor.findViewById(R.id.tv_import).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ChooseTplEditActivity.class.getName(), choose.intent.getComponent().getClassName());
        // The editor starts the chooser for a result with request code 1009.
        assertEquals(1009, choose.requestCode);
        ChooseTplEditActivity chooser = Robolectric.buildActivity(ChooseTplEditActivity.class, choose.intent).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(chooser).toString(), Host.shownTexts(chooser).contains("益气丸方"));
        // The prescription type shows as a coloured word, without its #marks#.
        assertTrue(Host.shownTexts(chooser).toString(), Host.shownTexts(chooser).contains("饮片　六味地黄丸3盒"));
        ListView templates = chooser.findViewById(R.id.listView);
        // Tapping the first row finishes the chooser; after settling, the editor shows the
        // template's medicines.
        templates.performItemClick(templates.getChildAt(0), 0, 0);
        assertTrue(chooser.isFinishing());
        Host.settle(3000);
        LinearLayout rows = editor.findViewById(R.id.layout_herb_contains);
        // Only one row is added: 六味地黄丸 at 3, while 当归 in g is left off.
        assertEquals(1, rows.getChildCount());
        assertTrue(Host.visibleTexts(rows).toString(), Host.visibleTexts(rows).contains("六味地黄丸"));
        assertEquals("3", ((EditText) rows.getChildAt(0).findViewById(R.id.edit_herb_weight)).getText().toString());
        // A toast confirms the import and invites editing the doses.
        assertTrue(Host.toastTexts().contains("添加药材成功，您可修改药材剂量"));
    }

    @Test
    public void inquiryWithoutSnapshotOpensItsOwnPage() {
        // The patient came with inquiry form IQ7 and no snapshot.
        JsonObject detail = Host.seeded("prescribe");
        // The seeded prescription is changed before the page opens: it gets inquiry IQ7 and loses
        // its snapshotId.
        detail.getAsJsonObject("patientInfo").addProperty("inquiryId", "IQ7");
        detail.getAsJsonObject("patientInfo").remove("snapshotId");
        Host.server().putData("prescribe", detail.toString());
        DiagNewAct diag = openTcmppForm("13800000990");
        diag.findViewById(R.id.tv_edit_herb).performClick();
        EditHerbTcmppActivity editor = Robolectric.buildActivity(EditHerbTcmppActivity.class,
                shadowOf(diag).getNextStartedActivityForResult().intent).setup().get();
        Host.settle(3000);
        editor.findViewById(R.id.tv_looking_inquiry).performClick();
        String url = shadowOf(editor).getNextStartedActivity().getStringExtra("open_url");
        // The opened link must carry inquiryId=IQ7 and must not contain the text null, which a
        // missing field written into the link would produce.
        assertTrue(url, url.contains("inquiryId=IQ7") && !url.contains("null"));
    }

    private static List<String> suggestedTitles(ListView list) {
        // Collects the title of each adapter item, in adapter order; each item must be a
        // TcmppHerb, and an empty adapter gives an empty list.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TcmppHerb) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Logs in, opens the patient's prescription page and switches it to 中成药 on the pharmacy screen. */
    static DiagNewAct openTcmppForm(String phone) {
        DiagNewAct diag = DiagNewActTest.openPrescribing(phone);
        // The pharmacy screen is opened for a result, which is handed back to the page further
        // down.
        diag.findViewById(R.id.layout_pharmacy).performClick();
        ShadowActivity.IntentForResult open = shadowOf(diag).getNextStartedActivityForResult();
        PharmacyActivity pharmacies = Robolectric.buildActivity(PharmacyActivity.class, open.intent).setup().get();
        Host.settle(5000);
        // 中成药 must be offered before the type list is used.
        assertTrue(Host.shownTexts(pharmacies).contains("中成药"));
        ExpandableListView types = pharmacies.findViewById(R.id.list_type);
        // The dosage form is picked by its position 5 in list_type, after the check above that 中成药
        // is shown.
        types.performItemClick(types.getChildAt(5), 5, 5);
        Host.settle(3000);
        Host.shownTexts(pharmacies);
        ((RecyclerView) pharmacies.findViewById(R.id.recycler_pharmacy)).getChildAt(0).performClick();
        assertTrue(Host.idleUntil(pharmacies::isFinishing, 10000));
        // The switch posts drugTypeId TCMPP.
        assertEquals("TCMPP", Host.server().lastPosted("prescribeApi/med/pharmacy/pharmacyAndTypeSwitch").get("drugTypeId"));
        shadowOf(diag).receiveResult(open.intent, shadowOf(pharmacies).getResultCode(), shadowOf(pharmacies).getResultIntent());
        Host.settle(3000);
        DDescFragment page = (DDescFragment) diag.currentFragment;
        // The page is ready once its DDescFragment holds a TcmppFragment whose view exists.
        assertTrue(Host.idleUntil(() -> page.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TcmppFragment && f.getView() != null), 10000));
        return diag;
    }
}
