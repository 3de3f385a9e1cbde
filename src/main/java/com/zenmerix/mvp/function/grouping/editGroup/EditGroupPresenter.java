/*
 * Connects group-editing screens to EditGroupModel. Each public method sends a parameter map
 * through the model and routes the result to exactly one of four views. The constructor decides
 * which views are set and leaves the rest null, so a caller must pick a constructor that supplies
 * the view its method uses.
 */
package com.zenmerix.mvp.function.grouping.editGroup;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.mvp.bean.group.ListPatientBean;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.Map;

public class EditGroupPresenter {
    private EditGroupModel model;
    private INewGroupView newGroupView;
    private ISearchPatientView searchPatientView;
    private IUpdatePatientGroupView updatePatientGroupView;
    private IFinishEditGroupView finishEditGroupView;

    /**
     * Builds only the model, with every view left null. Each chained constructor calls this first.
     */
    public EditGroupPresenter(Context context) {
        model = new EditGroupModel(context);
    }

    /**
     * Sets the views used by newGroup and finishEditGroup.
     */
    public EditGroupPresenter(Context context, IFinishEditGroupView finishEditGroupView, INewGroupView newGroupView) {
        this(context);
        this.newGroupView = newGroupView;
        this.finishEditGroupView = finishEditGroupView;
    }

    /**
     * Sets the views used by newGroup and updateGroup.
     */
    public EditGroupPresenter(Context context, INewGroupView newGroupView, IUpdatePatientGroupView editGroupView) {
        this(context);
        this.newGroupView = newGroupView;
        this.updatePatientGroupView = editGroupView;
    }

    /**
     * Sets the view used by getPatientList.
     */
    public EditGroupPresenter(Context context, ISearchPatientView searchPatientView) {
        this(context);
        this.searchPatientView = searchPatientView;
    }

    /**
     * Both success and failure go to the search view, so that view must be set.
     */
    public void getPatientList(Map<String, String> map) {
        model.listPatient(map, new ApiInterface<ListPatientBean>() {
            @Override
            public void success(ListPatientBean bean) {
                searchPatientView.successGetPatientList(bean);
            }

            @Override
            public void error() {
                searchPatientView.errorGetPatientList();
            }
        });
    }

    public void newGroup(Map<String, String> map) {
        model.newGroup(map, new ApiInterface<Object>() {
            @Override
            public void success(Object bean) {
                // The untyped response is turned into a JSON tree so that groupId can be read. For
                // example, a response holding groupId 12 gives the view the string "12". The
                // response must serialize to a JSON object that contains groupId.
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(bean);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                newGroupView.successNewGroup(jsonObject.get("groupId").getAsString());
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Both outcomes go to the update view, which only the second view constructor sets.
     */
    public void updateGroup(Map<String, String> map) {
        model.updateGroup(map, new ApiInterface<Object>() {
            @Override
            public void success(Object mes) {
                updatePatientGroupView.successUpdate();
            }

            @Override
            public void error() {
                updatePatientGroupView.errorUpdate();
            }
        });
    }

    /**
     * The finish-edit view is told only about success, and it is set only by the constructor that
     * takes it first.
     */
    public void finishEditGroup(Map<String, String> map) {
        model.finishEditGroup(map, new ApiInterface<Object>() {
            @Override
            public void success(Object bean) {
                finishEditGroupView.successFinishEditGroup();
            }

            @Override
            public void error() {
            }
        });
    }
}
