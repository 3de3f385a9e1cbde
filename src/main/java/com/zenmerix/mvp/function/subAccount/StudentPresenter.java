/*
 * Passes student sub-account actions to StudentModel and reports each successful result to a view.
 * Each of the four constructors stores only one of the four view fields, and every one of them
 * creates its own StudentModel. So a presenter can only serve the methods that report to the view
 * it was built with: the detail, adviser and delete calls use studentView, setStudentRole uses
 * changePermissionView, chooseDoctor uses chooseDoctorView and addStudent uses studentAddView.
 * Each callback here overrides only success, so any failure handling comes from ApiInterface
 * itself.
 */
package com.zenmerix.mvp.function.subAccount;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zenmerix.mvp.bean.subAccount.StudentBean;
import com.zenmerix.mvp.bean.subAccount.StudentDetailBean;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.HashMap;

public class StudentPresenter {
    /**
     * Set by every constructor, so it is never null after construction, unlike the view fields.
     */
    public StudentModel model;
    public IStudentView studentView;
    public IStudentAddView studentAddView;
    public IChangePermissionView changePermissionView;
    public IChooseDoctorView chooseDoctorView;

    public StudentPresenter(Context context, IStudentView iView){
        this.studentView = iView;
        model = new StudentModel(context);
    }

    public StudentPresenter(Context context, IStudentAddView iView){
        this.studentAddView = iView;
        model = new StudentModel(context);
    }

    public StudentPresenter(Context context, IChangePermissionView iView){
        this.changePermissionView = iView;
        model = new StudentModel(context);
    }

    public StudentPresenter(Context context, IChooseDoctorView iView){
        this.chooseDoctorView = iView;
        model = new StudentModel(context);
    }

    /**
     * Reports to studentView, so the presenter must have been built with an IStudentView.
     */
    public void getSubAccountDetail(){
        model.getSubAccountDetail(new ApiInterface<StudentDetailBean>() {
            @Override
            public void success(StudentDetailBean studentDetailBean) {
                studentView.successGetDetail(studentDetailBean);
            }
        });
    }

    /**
     * isStart is forwarded unchanged; on success the view gets no data, only the notice that the
     * call succeeded.
     */
    public void operationAdviser(boolean isStart) {
        model.operationAdviser(isStart, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                studentView.successOperationAdviser();
            }
        });
    }

    /**
     * Reports to changePermissionView, which is set only by the IChangePermissionView constructor.
     */
    public void setStudentRole(String subId, String roleType) {
        model.setStudentRole(subId, roleType, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {

                changePermissionView.successChangePermisssions();
            }
        });
    }

    /**
     * The raw response object is handed to chooseDoctorView without conversion.
     */
    public void chooseDoctor(String staff) {
        model.chooseDoctor(staff, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {

                chooseDoctorView.successChooseDoctor(o);
            }
        });
    }

    public void deleteStudentAccount(String subDoctorId) {
        model.deleteStudentAccount(subDoctorId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                studentView.successDeleteStudent();
            }
        });
    }

    /**
     * The response arrives as a HashMap instead of a bean, so the student inside it has to be
     * pulled out by hand.
     */
    public void addStudent(String subName, String phone, String password, String staff) {
        model.addStudent(subName, phone, password, staff, new ApiInterface<HashMap<String,Object>>() {
            @Override
            public void success(HashMap<String,Object> map) {
                // Converts the map to a JSON tree and then reads the "student" entry. The map must
                // hold a JSON object under "student" for getAsJsonObject to succeed.
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(map);
                JsonElement studentElement = jsonElement.getAsJsonObject().get("student");
                // The student object is turned back into text and parsed into a StudentBean, so
                // the bean's fields must match the server's JSON names.
                StudentBean bean = gson.fromJson(studentElement.getAsJsonObject().toString(),StudentBean.class);
                studentAddView.successAddStudent(bean);
            }
        });
    }
}
