/*
 * Robolectric tests for the pharmacy stock screen opened from the patent-medicine editor.
 * openEditor first makes the home screen's version check list a depAndEffect data file, and waits
 * until that file is kept in storage. The stock screen reads its departments and effects from that
 * file. openStock builds on openEditor. Each test builds the activities it needs from the intents
 * that were started, and hands results back with receiveResult, from the introduction to the stock
 * and from the stock to the editor. Tests that change server data or add refusals undo them in
 * finally blocks, so later tests see the seeded responses.
 */
package com.zenmerix.mp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenmerix.host.Host;
import com.zenmerix.host.StandInTest;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.prescribe.TcmppHerb;
import com.zenmerix.mvp.util.FileUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The pharmacy's stock (库存 in the patent-medicine editor): departments and their effects from
 * the data file the home screen's version check keeps, the medicines in stock, a medicine's
 * introduction where its quantity is set, and the medicine handed back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DrugStorageActTest extends StandInTest {

    @Test
    public void browsesStockOpensIntroAndAdds() {
        EditHerbTcmppActivity editor = openEditor("13800000833");

        // The stock: all departments first, with every effect; the medicines in stock.
        editor.findViewById(R.id.tv_go_stock).performClick();
        // The editor starts the stock for a result with request code 202. The intent and code are
        // captured so the stock's result can be delivered back under them later.
        ShadowActivity.IntentForResult go = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(DrugStorageAct.class.getName(), go.intent.getComponent().getClassName());
        assertEquals(202, go.requestCode);
        DrugStorageAct stock = Robolectric.buildActivity(DrugStorageAct.class, go.intent).setup().get();
        Host.settle(3000);
        ViewGroup deps = stock.findViewById(R.id.flowlayout);
        // The flow layout shows 全部 first, then the departments from the kept file, then 更多 for the
        // rest.
        assertEquals("[全部, 内科, 妇科, 更多]", Host.visibleTexts(deps).toString());
        List<String> texts = Host.shownTexts(stock);
        // With 全部 selected, effects from different departments (疏肝 and 调经) are shown together with
        // the first stock medicine and its kind.
        assertTrue(texts.toString(), texts.containsAll(List.of("疏肝", "健脾", "调经", "逍遥丸", "中成药")));

        // 内科: its own effects only.
        deps.getChildAt(1).performClick();
        // Index 1 is 内科, right after 全部. Choosing it reloads the effects, so 调经 from another
        // department disappears.
        Host.settle(3000);
        texts = Host.shownTexts(stock);
        assertTrue(texts.toString(), texts.contains("疏肝") && !texts.contains("调经"));

        // The introduction: two bottles, handed back to the stock.
        ListView list = stock.findViewById(R.id.rc_list);
        // Builds the first row's view straight from the adapter and taps its detail control; the
        // row does not need to be on screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_detail).performClick();
        ShadowActivity.IntentForResult intro = shadowOf(stock).getNextStartedActivityForResult();
        assertEquals(HerbIntroduceActivity.class.getName(), intro.intent.getComponent().getClassName());
        HerbIntroduceActivity introduce = Robolectric.buildActivity(HerbIntroduceActivity.class, intro.intent).setup().get();
        texts = Host.shownTexts(introduce);
        assertTrue(texts.toString(), texts.contains("逍遥丸") && texts.contains("中成药")
                && texts.stream().anyMatch(t -> t.contains("疏肝健脾，养血调经")));
        // Starting from one bottle, one tap on 加 makes the quantity two. 完成 then finishes the
        // introduction with that medicine as its result.
        introduce.findViewById(R.id.tv_increase).performClick();
        introduce.findViewById(R.id.tv_complete).performClick();
        assertTrue(introduce.isFinishing());
        shadowOf(stock).receiveResult(intro.intent, shadowOf(introduce).getResultCode(), shadowOf(introduce).getResultIntent());

        // Back: the editor lists it with its quantity.
        stock.findViewById(R.id.img_back).performClick();
        assertTrue(stock.isFinishing());
        // The stock's result carries the chosen medicines as a serializable list under "herbList".
        // Here that is one medicine with weight 2, from the introduction's quantity.
        List<TcmppHerb> back = (List<TcmppHerb>) shadowOf(stock).getResultIntent().getSerializableExtra("herbList");
        assertEquals(1, back.size());
        assertEquals(2, back.get(0).getWeight());
        // Delivered under the editor's original request intent, so the editor handles it as the
        // stock's result and adds a row.
        shadowOf(editor).receiveResult(go.intent, shadowOf(stock).getResultCode(), shadowOf(stock).getResultIntent());
        Host.settle(3000);
        LinearLayout rows = editor.findViewById(R.id.layout_herb_contains);
        assertTrue(Host.visibleTexts(rows).toString(), Host.visibleTexts(rows).contains("逍遥丸"));
        // The editor's first row shows the quantity chosen in the introduction as its weight.
        assertEquals("2", ((EditText) rows.getChildAt(0).findViewById(R.id.edit_herb_weight)).getText().toString());
    }

    @Test
    public void clearedQuantityIsRaisedFromNothing() {
        EditHerbTcmppActivity editor = openEditor("13800000834");
        editor.findViewById(R.id.tv_go_stock).performClick();
        ShadowActivity.IntentForResult go = shadowOf(editor).getNextStartedActivityForResult();
        DrugStorageAct stock = Robolectric.buildActivity(DrugStorageAct.class, go.intent).setup().get();
        Host.settle(3000);
        ListView list = stock.findViewById(R.id.rc_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_detail).performClick();
        ShadowActivity.IntentForResult intro = shadowOf(stock).getNextStartedActivityForResult();
        HerbIntroduceActivity introduce = Robolectric.buildActivity(HerbIntroduceActivity.class, intro.intent).setup().get();

        // The doctor clears the quantity and taps 加: it starts again from one.
        EditText quantity = introduce.findViewById(R.id.et_num);
        // An empty quantity field must not break 加: the next tap sets it to 1 instead of failing
        // to parse the empty text.
        quantity.setText("");
        introduce.findViewById(R.id.tv_increase).performClick();
        assertEquals("1", quantity.getText().toString());
    }

    /** A next page the server turns down is asked for again on the next drag to the end. */
    @Test
    public void aRefusedPageIsAskedForAgain() {
        DrugStorageAct stock = openStock("13800000975");
        ListView list = stock.findViewById(R.id.rc_list);
        // The size of the first page is kept so that, once the next page loads, the count can be
        // checked as exactly twice as large.
        int firstPage = list.getAdapter().getCount();
        try {
            // Makes the server refuse the stock search with code 1001 and message 系统繁忙. The
            // message is expected back as a toast.
            Host.server().refuse("suggestion/searchDrugStorage", "1001", "系统繁忙");
            dragToEnd(stock, list);
            assertTrue(Host.idleUntil(() -> Host.toastTexts().contains("系统繁忙"), 10000));
        } finally {
            // Passing null code and message lifts the refusal before the second drag, even if the
            // toast never appeared.
            Host.server().refuse("suggestion/searchDrugStorage", null, null);
        }
        dragToEnd(stock, list);
        Host.settle(3000);
        // A doubled count means the refused page was requested again and added once, neither
        // skipped nor added twice.
        assertEquals(2 * firstPage, list.getAdapter().getCount());
    }

    private static void dragToEnd(DrugStorageAct stock, ListView list) {
        // Collecting the shown texts first lets the list lay out its children, so its last child
        // and its position can be read.
        Host.shownTexts(stock);
        View row = list.getChildAt(list.getChildCount() - 1);
        // Starts from the middle of the last visible row. For example, a row from 1200 to 1300
        // gives y = 1250, and the move ends at 950.
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger presses down, moves 300 pixels up within 10 ms, and lifts at 1000 ms. This is
        // the drag that asks the list for its next page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y - 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y - 300, 0));
    }

    @Test
    public void clearedQuantityInTheAddDialogIsRaisedOrAskedFor() {
        DrugStorageAct stock = openStock("13800000972");
        ListView list = stock.findViewById(R.id.rc_list);
        // Opens the add dialog from the first row's add control instead of the introduction. A
        // usage method is typed so that only the quantity is missing.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_add_to).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quantity = dialog.findViewById(R.id.et_num);
        ((EditText) dialog.findViewById(R.id.et_method)).setText("每日两次");

        // Cleared, 加 starts again from one; cleared, 确认添加 asks for the quantity.
        quantity.setText("");
        // An empty quantity counts as nothing, so 加 gives 1.
        dialog.findViewById(R.id.tv_increase).performClick();
        assertEquals("1", quantity.getText().toString());
        quantity.setText("");
        // With the quantity empty, 确认添加 shows the 请填写剂量 toast and leaves the dialog open, so
        // nothing is added.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(Host.toastTexts().toString(), Host.toastTexts().contains("请填写剂量"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hiddenDepartmentPickedAgainShowsItsEffects() {
        JsonArray deps = Host.seed().getAsJsonObject("paths").getAsJsonArray("version/depAndEffect");
        // Adds 科室3 to 科室30, 28 departments in all, each with one effect named by the same number.
        // There are enough of them that the last ones fall behind 更多.
        for (int i = 3; i <= 30; i++) {
            deps.add(JsonParser.parseString("{\"label\": \"科室" + i + "\", \"labelId\": \"D" + i
                    + "\", \"office\": [], \"child\": [{\"label\": \"功效" + i + "\", \"labelId\": \"E" + i + "\"}]}"));
        }
        Host.server().putData("version/depAndEffect", deps.toString());
        try {
            DrugStorageAct stock = openStock("13800000973");
            ViewGroup shown = stock.findViewById(R.id.flowlayout);
            // 科室30 is not in the shown row, so it can be picked only from the panel of all
            // departments.
            assertTrue(Host.visibleTexts(shown).toString(), !Host.visibleTexts(shown).contains("科室30"));
            ViewGroup all = stock.findViewById(R.id.flow_all);

            // 科室30 from the panel of all departments, then 内科, then 科室30 again.
            for (String dep : new String[] {"科室30", "内科", "科室30"}) {
                ((View) Host.withText(shown, "更多").getParent()).performClick();
                // Picks the department by its text in the panel opened through 更多, fails the test
                // if that text is not found, and lets the effects load.
                assertTrue(Host.clickText(all, dep));
                Host.settle(3000);
            }
            List<String> texts = Host.shownTexts(stock);
            // After 科室30, then 内科, then 科室30 again, only 科室30's effect shows and none from 内科. The
            // hidden department selected a second time still loads its own effects.
            assertTrue(texts.toString(), texts.contains("功效30") && !texts.contains("疏肝"));
        } finally {
            // Puts back the seeded department list, so later tests see the usual departments.
            Host.server().putData("version/depAndEffect",
                    Host.seed().getAsJsonObject("paths").get("version/depAndEffect").toString());
        }
    }

    @Test
    public void opensAndGoesBackBeforeTheDepartmentsFileIsKept() {
        // Uses the seeded version check, which the null check below shows does not lead to a kept
        // depAndEffect file.
        Host.server().putData("version/versionCheck", Host.seeded("version/versionCheck").toString());
        DiagNewAct diag = EditHerbTcmppActivityTest.openTcmppForm("13800000974");
        diag.findViewById(R.id.tv_edit_herb).performClick();
        EditHerbTcmppActivity editor = Robolectric.buildActivity(EditHerbTcmppActivity.class,
                shadowOf(diag).getNextStartedActivityForResult().intent).setup().get();
        Host.settle(3000);
        editor.findViewById(R.id.tv_go_stock).performClick();
        ShadowActivity.IntentForResult go = shadowOf(editor).getNextStartedActivityForResult();
        // Confirms that the departments file has not been kept before the stock opens.
        assertEquals(null, FileUtil.Companion.findFile(editor, "Native", "depAndEffect"));

        // No departments yet: the stock opens, and back hands the selection over.
        DrugStorageAct stock = Robolectric.buildActivity(DrugStorageAct.class, go.intent).setup().get();
        stock.findViewById(R.id.img_back).performClick();
        assertTrue(stock.isFinishing());
        // Back with nothing chosen still sets a result, an empty "herbList", so the editor
        // receives a list and not a missing extra.
        assertEquals(0, ((List<?>) shadowOf(stock).getResultIntent().getSerializableExtra("herbList")).size());
    }

    /** Opens the stock from the patent-medicine editor and lets its first page load. */
    private static DrugStorageAct openStock(String phone) {
        EditHerbTcmppActivity editor = openEditor(phone);
        editor.findViewById(R.id.tv_go_stock).performClick();
        ShadowActivity.IntentForResult go = shadowOf(editor).getNextStartedActivityForResult();
        DrugStorageAct stock = Robolectric.buildActivity(DrugStorageAct.class, go.intent).setup().get();
        Host.settle(3000);
        return stock;
    }

    /**
     * Opens the patent-medicine editor once the home screen's version check has fetched the
     * departments-and-effects file (version/depAndEffect), which the server lists among its data
     * files, into the phone's storage.
     */
    private static EditHerbTcmppActivity openEditor(String phone) {
        // Lists depAndEffect among the data files with their versions, so the home screen's
        // version check fetches it.
        Host.server().putData("version/versionCheck", "{\"areaCodeDict\": \"1.0.2\", \"depAndEffect\": \"1.0.0\"}");
        // Reports external storage as mounted, so the fetched file can be written where findFile
        // looks under "Native".
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DiagNewAct diag = EditHerbTcmppActivityTest.openTcmppForm(phone);
        // Waits up to 10000 ms for the file. The stock screen built later reads its departments
        // from that file.
        assertTrue(Host.idleUntil(() -> FileUtil.Companion.findFile(diag, "Native", "depAndEffect") != null, 10000));
        diag.findViewById(R.id.tv_edit_herb).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(diag).getNextStartedActivityForResult();
        // The editor is built from the intent the form started for a result, then left to load.
        EditHerbTcmppActivity editor = Robolectric.buildActivity(EditHerbTcmppActivity.class, edit.intent).setup().get();
        Host.settle(3000);
        return editor;
    }
}
