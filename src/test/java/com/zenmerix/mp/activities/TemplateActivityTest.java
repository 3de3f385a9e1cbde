/*
 * Exercises the template page opened from the 我的 category list. It checks the detail view of a
 * saved template, deletion through a confirm dialog followed by a list reload, a new template with
 * no name being refused, and the page dropping its herb-layout setting listener when closed.
 * openMyTemplates walks from home to the types page to the first category. click finds a view by
 * its text and climbs to a clickable parent. The results of TemplateActivity are passed back to
 * the list by hand with receiveResult.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.enumBean.PrescPageSettingEnum;
import com.zenmerix.mvp.activity.template.TemplateActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A saved template opened from its category's list shows its herbs; deleted there (after the
 * confirmation), it is gone from the list. A new template with no name asks for one and stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TemplateActivityTest extends StandInTest {

    @Test
    public void openedTemplateIsDeletedAndLeavesTheList() {
        TplListActivity list = openMyTemplates();
        click(list, "四君子汤");
        Host.idle();
        // Tapping the template starts TemplateActivity for a result, with createOrDetail set to
        // tplDetail.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TemplateActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("tplDetail", open.intent.getStringExtra("createOrDetail"));
        TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class, open.intent).setup().get();
        Host.settle(5000);
        List<String> texts = Host.visibleTexts(template.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("茯苓 9g") && texts.contains("白术 9g"));

        // 删除, confirmed: the stand-in is asked, the page closes with OK.
        click(template, "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(confirm.getWindow().getDecorView()).contains("确认删除本模板？"));
        // clickText is false when no view shows 确定 or when that view has no click listener,
        // because performClick returns true only if a listener ran.
        assertTrue(clickText(confirm.getWindow().getDecorView(), "确定"));
        assertTrue(Host.idleUntil(template::isFinishing, 10000));
        assertEquals("TPL01", Host.server().lastPosted("prescribeApi/med/template/delete").get("templateId"));
        // Deletion posts TPL01, finishes the page with RESULT_OK and shows a success toast.
        assertEquals(Activity.RESULT_OK, shadowOf(template).getResultCode());
        assertTrue(Host.toastTexts().contains("删除模板成功"));

        // The list reloads without it.
        shadowOf(list).receiveResult(open.intent, shadowOf(template).getResultCode(), shadowOf(template).getResultIntent());
        Host.settle(5000);
        assertFalse(Host.shownTexts(list).toString(), Host.shownTexts(list).contains("四君子汤"));
    }

    @Test
    public void newTemplateWithNoNameSaysSoAndStaysOpen() {
        TplListActivity list = openMyTemplates();
        click(list, "新建我的模板");
        TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        Host.settle(5000);
        // Completing with the name field empty only shows a toast, and the page stays open.
        template.findViewById(R.id.tv_complete).performClick();
        Host.idle();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("请填写模板名称"));
        assertFalse(template.isFinishing());
    }

    /** A template page opened and closed again leaves no listener for the herb layout setting. */
    @Test
    public void closedTemplateLeavesNoSettingListener() {
        TplListActivity list = openMyTemplates("13800000973");
        // The count is taken before the page opens, so the test checks only the change: one more
        // while the page is open, and back to the same number after it is destroyed.
        int before = settingListeners();
        click(list, "新建我的模板");
        ActivityController<TemplateActivity> page = Robolectric.buildActivity(TemplateActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup();
        Host.settle(5000);
        assertEquals(before + 1, settingListeners());

        page.get().findViewById(R.id.img_back).performClick();
        // The page is driven to destroy after the back tap, and the count must then drop back by
        // one.
        page.pause().stop().destroy();
        Host.idle();
        assertEquals(before, settingListeners());
    }

    private static int settingListeners() {
        // Listeners are kept under the enum constant's name. A key that was never registered gives
        // null, which counts as 0.
        List<MsgListener> listeners = MsgCenter.observable.listenersByKey.get(PrescPageSettingEnum.oneLineShowTwoHerb.name());
        return listeners == null ? 0 : listeners.size();
    }

    private static TplListActivity openMyTemplates() {
        return openMyTemplates("13800000903");
    }

    /** Home → 模板 → the first category (我的). */
    private static TplListActivity openMyTemplates(String phone) {
        // Each phone logs in separately, so the listener test can use its own account.
        DoctorEntryActivity home = Host.logInToHome(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.tv_templateType).performClick();
        Intent typesIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TplTypeActivity types = Robolectric.buildActivity(TplTypeActivity.class, typesIntent).setup().get();
        Host.settle(5000);
        Host.shownTexts(types);
        ((RecyclerView) types.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        TplListActivity list = Robolectric.buildActivity(TplListActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        Host.settle(5000);
        return list;
    }

    /** Taps the shown view whose text is text, or its nearest clickable parent. */
    private static void click(Activity activity, String text) {
        Host.shownTexts(activity);
        View view = Host.withText(activity.getWindow().getDecorView(), text);
        assertTrue(Host.shownTexts(activity) + " has " + text, view != null);
        // Climbs while the view has no click listener and its parent is a View. It stops at the
        // root, whose parent is not a View, and clicks there regardless.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static boolean clickText(View root, String text) {
        View view = Host.withText(root, text);
        // True only when a view with that text exists and a click listener ran for it.
        return view != null && view.performClick();
    }
}
