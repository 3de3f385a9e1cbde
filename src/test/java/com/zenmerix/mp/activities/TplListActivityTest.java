/*
 * Covers the template list reached from home's 模板 entry. It creates a template through
 * TemplateActivity and the herb editor and sees it listed. It deletes a row while another row is
 * tapped before the delete answers. It types a second search term before the first search returns.
 * Each child activity is built from the intent its parent started, and its result code and intent
 * are passed back by hand with receiveResult. Each test logs in with its own phone.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.template.TemplateActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Templates from home: the categories, a category's templates, and a new template (named, herbs
 * from the editor) saved to the stand-in and listed in its category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TplListActivityTest extends StandInTest {
    private static final String PHONE = "13800000803";

    @Test
    public void createsATemplateThatListsInItsCategory() {
        DoctorEntryActivity home = Host.logInToHome(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_templateType).performClick();
        Intent typesIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TplTypeActivity types = Robolectric.buildActivity(TplTypeActivity.class, typesIntent).setup().get();
        Host.settle(5000);
        assertTrue(Host.shownTexts(types).toString(), Host.shownTexts(types).contains("我的"));

        ((RecyclerView) types.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent listIntent = shadowOf(types).getNextStartedActivity();
        TplListActivity list = Robolectric.buildActivity(TplListActivity.class, listIntent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("四君子汤"));

        // 新建: named, with two herbs from the editor, then 完成.
        click(list, "新建我的模板");
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TemplateActivity.class.getName(), create.intent.getComponent().getClassName());
        // createOrDetail tplCreate marks this page as a new template, unlike tplDetail for an
        // opened one.
        assertEquals("tplCreate", create.intent.getStringExtra("createOrDetail"));
        TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class, create.intent).setup().get();
        Host.settle(5000);
        ((EditText) template.findViewById(R.id.edit_tpl_name)).setText("安神方");
        template.findViewById(R.id.tv_edit_herb).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(template).getNextStartedActivityForResult();
        EditHerbAct editor = Robolectric.buildActivity(EditHerbAct.class, edit.intent).setup().get();
        // Adds each herb with its dose in the editor. The list later sums them up as "茯苓15g 甘草6g".
        DiagNewActTest.addHerb(editor, "茯苓", "15");
        DiagNewActTest.addHerb(editor, "甘草", "6");
        editor.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(editor::isFinishing, 10000));
        // Passes the editor's herbs back to the template page, which must hold them before
        // completing.
        shadowOf(template).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle(3000);
        template.findViewById(R.id.tv_complete).performClick();
        assertTrue(Host.idleUntil(template::isFinishing, 10000));
        // Saving posts the typed title and finishes the page with RESULT_OK.
        assertEquals("安神方", Host.server().lastPosted("prescribeApi/med/template/save").get("templateTitle"));
        assertEquals(Activity.RESULT_OK, shadowOf(template).getResultCode());

        // Back in the list, which reloads: the new template first.
        shadowOf(list).receiveResult(create.intent, shadowOf(template).getResultCode(), shadowOf(template).getResultIntent());
        Host.settle(5000);
        texts = Host.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("安神方") && texts.contains("茯苓15g 甘草6g"));
    }

    /** A row tapped while a delete is answering leaves the deleted template the one removed. */
    @Test
    public void deleteRemovesItsOwnRowWhenAnotherRowIsTappedMeanwhile() {
        // The first seeded template is kept as JSON text and listed after a new TPL91 row. Both
        // list paths get the same two rows, so 补中益气汤 is at row 0 and the seeded template is at row
        // 1.
        String tpl01 = Host.seeded("template/list/data").getAsJsonObject().getAsJsonArray("templateList").get(0).toString();
        for (String path : new String[]{"template/list/data", "prescribe/template/list/data"}) {
            Host.server().putData(path, "{\"categories\": [], \"templateList\": [{\"templateId\": \"TPL91\", \"templateName\": \"补中益气汤\","
                    + " \"createTime\": \"2026-11-02\", \"templateType\": \"mine\", \"templateTypeDesc\": \"我的模板\", \"prescTypePid\": \"herbPresc\","
                    + " \"prescTypeStr\": \"饮片\", \"herbInfoStr\": \"黄芪15g\", \"canEdit\": 1, \"tip\": \"\"}, " + tpl01 + "]}");
        }
        TplListActivity list = openFirstType("13800000804");
        ListView rows = list.findViewById(R.id.list_template);
        // ListView creates its child rows only during layout, and getChildAt below needs them.
        Host.layOut(rows);

        // 删除 on 补中益气汤, then a tap on 四君子汤 before the delete answers.
        rows.getChildAt(0).performLongClick();
        // The long click on row 0 opens a popup menu. Option 0 is picked through a view made by
        // the menu's own adapter, and the delete post below shows it is 删除.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = menu.getContentView().findViewById(R.id.listView_option);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        // Row 1 is tapped without idling, so the delete answers afterwards. It must still remove
        // TPL91 and leave 四君子汤 listed.
        rows.getChildAt(1).performClick();
        Host.settle(5000);
        assertEquals("TPL91", Host.server().lastPosted("prescribeApi/med/template/delete").get("templateId"));
        List<String> texts = Host.shownTexts(list);
        assertTrue(texts.toString(), texts.contains("四君子汤") && !texts.contains("补中益气汤"));
    }

    /** Two letters typed before the first search answers: each template found is listed once. */
    @Test
    public void quickTypingListsEachFoundTemplateOnce() {
        TplListActivity list = openFirstType("13800000971");

        EditText search = ((widgets.SearchBar) list.findViewById(R.id.search_bar)).getEditTextSearch();
        search.setText("四");
        // Both terms are set without idling in between, so the second search starts before the
        // first answers. 四君子汤 must then appear exactly once.
        search.setText("四君");
        Host.settle(5000);
        List<String> texts = Host.shownTexts(list);
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "四君子汤"));
    }

    /** Logs in and opens the first template type's list from the home screen's 模板 entry. */
    private static TplListActivity openFirstType(String phone) {
        DoctorEntryActivity home = Host.logInToHome(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_templateType).performClick();
        TplTypeActivity types = Robolectric.buildActivity(TplTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        ((RecyclerView) types.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Row 0 of the types list starts the list activity, which is built from the intent the
        // types page recorded.
        TplListActivity list = Robolectric.buildActivity(TplListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        return list;
    }

    /** Taps the shown view whose text is text (the toolbar's right button, for one). */
    private static void click(Activity activity, String text) {
        View view = Host.withText(activity.getWindow().getDecorView(), text);
        assertTrue(Host.shownTexts(activity) + " has " + text, view != null);
        // Climbs to the nearest ancestor with a click listener, stopping at the root, whose parent
        // is not a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
