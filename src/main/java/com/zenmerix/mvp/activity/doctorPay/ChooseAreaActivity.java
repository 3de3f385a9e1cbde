/*
 * Lets the user drill down through province, city and area lists read from a bundled JSON file,
 * and returns the chosen beans to the caller. onCreate binds the views and gives the parsed JSON
 * to the presenter. getParseAreaData then receives the province list and two maps, one from a
 * province name to its cities and one from a city name to its areas, and all three feed one shared
 * adapter. Tapping a row marks it selected and, at province or city level, swaps the adapter to
 * the next level; back steps up a level or leaves. Confirm checks that the level on screen has a
 * pick and then returns all three beans.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.utils.NativeJsonUtil;
import com.zenmerix.mvp.adapter.area.AreaAdapter;
import com.zenmerix.mvp.bean.doctorPay.AreaBean;
import com.zenmerix.mvp.function.chooseArea.ChooseAreaPresenter;
import com.zenmerix.mvp.function.chooseArea.IChooseAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.ToastUtil;

public class ChooseAreaActivity extends BaseActivity implements IChooseAreaView {

    /**
     * These are the AreaBean.getLevel values that every switch here keys on; the same strings are
     * the keys of the result extras.
     */
    public static final String LEVEL_PROVINCE = "province";
    public static final String LEVEL_CITY = "city";
    public static final String LEVEL_AREA = "area";

    /**
     * 选中的省份
     */
    public AreaBean selectedProvince;
    /**
     * 选中的市
     */
    public AreaBean selectedCity;
    /**
     * 选中的区
     */
    public AreaBean selectedArea;
    @BindView(R.id.listViewArea)
    public ListView listViewArea;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * The province list, replaced in getParseAreaData and shown again when going back from the
     * city level.
     */
    public List<AreaBean> areaList = new ArrayList<>();
    /**
     * Both maps are keyed by the parent's name rather than its id.
     */
    public HashMap<String, ArrayList<AreaBean>> cityMap = new HashMap<>();
    public HashMap<String, ArrayList<AreaBean>> areaMap = new HashMap<>();

    public ChooseAreaPresenter presenter;
    public AreaAdapter areaAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_choose_area;
    }

    @BindString(R.string.chooseArea)
    public String strChooseArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because getParseAreaData sets the adapter on listViewArea.
        ButterKnife.bind(this);
        initTitle();
        presenter = new ChooseAreaPresenter(this);
        parseAreaData();
    }

    @Override
    public void initTitle() {
        setTitle(strChooseArea);
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                canGoBack();
                break;
            case R.id.tv_confirm:
                if (canFinishEdit()) {
                    finishEditArea();
                }
                break;
        }
    }

    @OnItemClick(R.id.listViewArea)
    public void onItemClick(View v) {
        // The bean is read from the row view's tag under areaTagBean, not looked up by adapter
        // position.
        AreaBean bean = (AreaBean) v.getTag(R.id.areaTagBean);
        String level = bean.getLevel();
        // The bean is marked before the switch, so tapping the current selection again keeps it
        // selected and only refreshes.
        bean.setSelected(true);
        switch (level) {
            case LEVEL_AREA:
                if (selectedArea != null && selectedArea != bean) {
                    selectedArea.setSelected(false);
                }
                selectedArea = bean;
                areaAdapter.notifyDataSetChanged();
                break;
            case LEVEL_CITY:
                // Only a different city deselects the old one and clears the area chosen under it;
                // tapping the same city again keeps the area.
                if (selectedCity != null && selectedCity != bean) {
                    selectedCity.setSelected(false);
                    clearArea();
                }
                selectedCity = bean;
                // If the city has no areas, refreshData only redraws the city list with the new
                // check mark, and confirm then succeeds at city level.
                refreshData(areaMap, bean.getName());
                break;
            case LEVEL_PROVINCE:
                if (selectedProvince != null && selectedProvince != bean) {
                    selectedProvince.setSelected(false);
                    // Another province: the city and area picked under the old one no longer apply.
                    if (selectedCity != null) {
                        selectedCity.setSelected(false);
                        selectedCity = null;
                    }
                    clearArea();
                }
                selectedProvince = bean;
                // For example, a province with no cities stays on the province list, and
                // canFinishEdit returns true.
                refreshData(cityMap, bean.getName());
                break;
        }
    }

    /**
     * Deselects and forgets the area pick; does nothing when no area was picked.
     */
    private void clearArea() {
        if (selectedArea != null) {
            selectedArea.setSelected(false);
            selectedArea = null;
        }
    }

    /**
     * The lists and the adapter are set only here, so areaAdapter stays null until this callback
     * runs.
     */
    @Override
    public void getParseAreaData(ArrayList<AreaBean> areaList, HashMap<String, ArrayList<AreaBean>> city,
                                 HashMap<String, ArrayList<AreaBean>> area) {
        this.areaList = areaList;
        this.cityMap = city;
        this.areaMap = area;
        areaAdapter = new AreaAdapter(this);
        areaAdapter.refreshData(areaList);
        listViewArea.setAdapter(areaAdapter);

    }

    @Override
    public void parseAreaData() {
        org.json.JSONObject nativeAreaData = NativeJsonUtil.parseJson(this, "configdata/area.json");
        // The presenter gets the raw JSON; the parsed lists arrive in this activity only through
        // getParseAreaData.
        presenter.getNativeAreaData(nativeAreaData);
    }

    @BindString(R.string.toastChooseProvince)
    public String toastChooseProvince;
    @BindString(R.string.toastChooseCity)
    public String toastChooseCity;
    @BindString(R.string.toastChooseArea)
    public String toastChooseArea;

    @Override
    public void OnViewClick(View v) {
        return;
    }

    @Override
    public boolean canFinishEdit() {
        // The level of the first row shows which list is on screen; the adapter must hold at least
        // one row.
        String level = ((AreaBean) areaAdapter.getItem(0)).getLevel();
        String tip = "";
        // For example, on a city list with no city chosen, tip becomes toastChooseCity and the
        // method returns false; after a city with an empty area list is chosen, it returns true.
        switch (level) {
            case LEVEL_PROVINCE:
                if (selectedProvince == null) {
                    tip = toastChooseProvince;
                    break;
                }
                // A chosen province that still has cities means the user has not gone down a level
                // yet, so a city must be picked first.
                ArrayList<AreaBean> cities = cityMap.get(selectedProvince.getName());
                if (cities != null && cities.size() > 0) {
                    tip = toastChooseCity;
                    break;
                }
                return true;
            case LEVEL_CITY:
                if (selectedCity == null) {
                    tip = toastChooseCity;
                    break;
                }
                ArrayList<AreaBean> areas = areaMap.get(selectedCity.getName());
                if (areas != null && areas.size() > 0) {
                    tip = toastChooseArea;
                    break;
                }
                return true;
            case LEVEL_AREA:
                if (selectedArea == null) {
                    tip = toastChooseArea;
                    break;
                }
                return true;
            default:
                return true;
        }
        // Reached only through a break, where tip holds the message for the level still missing.
        ToastUtil.showCenter(getApplicationContext(), tip);
        return false;
    }

    public void canGoBack() {
        // Back uses the same first-row test to go up one level; from the province list it closes
        // without setting a result.
        String level = ((AreaBean) areaAdapter.getItem(0)).getLevel();
        switch (level) {
            case LEVEL_AREA:
                // The city list is rebuilt from the remembered province, and the selection marks
                // stay set.
                refreshData(cityMap, selectedProvince.getName());
                break;
            case LEVEL_CITY:
                areaAdapter.refreshData(areaList);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void finishEditArea() {
        Intent intent = new Intent();
        // Levels that were never chosen are put as null extras; the caller reads the beans with
        // getParcelableExtra.
        intent.putExtra(ChooseAreaActivity.LEVEL_PROVINCE, selectedProvince);
        intent.putExtra(ChooseAreaActivity.LEVEL_CITY, selectedCity);
        intent.putExtra(ChooseAreaActivity.LEVEL_AREA, selectedArea);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void refreshData(HashMap<String, ArrayList<AreaBean>> map, String key) {
        ArrayList<AreaBean> list = map.get(key);
        if (list != null && list.size() > 0) {
            areaAdapter.refreshData(list);
        } else {
            areaAdapter.notifyDataSetChanged();
        }
    }
}
