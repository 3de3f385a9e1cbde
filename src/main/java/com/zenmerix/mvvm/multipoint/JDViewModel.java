/*
 * Forwards requests for the job list and for interest toggles to a repository, passing the
 * matching LiveData in. The repository posts each outcome there as a StateBean, so callers observe
 * getJDLiveData or getInterestData rather than using return values.
 */
package com.zenmerix.mvvm.multipoint;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenmerix.mvvm.base.StateBean;

import java.util.Map;

/**
 * The multi-point job list and the "interested" action; each result is posted to its LiveData
 * as a StateBean.
 */
public class JDViewModel extends AndroidViewModel {

    /**
     * Each ViewModel has its own repository, built with the application context.
     */
    private final JDRepository repository;
    private final MutableLiveData<StateBean> jdLiveData = new MutableLiveData<>();
    private final MutableLiveData<StateBean> interestData = new MutableLiveData<>();

    public JDViewModel(@NonNull Application application) {
        super(application);
        repository = new JDRepository(application);
    }

    public MutableLiveData<StateBean> getJDLiveData() {
        return jdLiveData;
    }

    public MutableLiveData<StateBean> getInterestData() {
        return interestData;
    }

    public void getJDList(Map<String, Object> params) {
        // Nothing is returned; the result arrives later on jdLiveData.
        repository.getJDList(params, jdLiveData);
    }

    public void interest(Map<String, Object> params) {
        // The outcome of the toggle arrives on interestData, separate from the list results.
        repository.interest(params, interestData);
    }
}
