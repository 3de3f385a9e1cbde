/*
 * Feeds the Paging library page by page from a BasePagingRepository. loadInitial and loadAfter
 * both go through loadPage, which runs the repository's request off the main thread, hands
 * dealData's list to the Paging callback and posts a StateBean to liveData. The params map is
 * shared and mutated: loadAfter writes the requested page into "pageNo", and resetPageNo sets it
 * back to 1. setRepository and setLivaData must be called before the first load, because the
 * success path uses both without a null check. Only forward paging is implemented, since
 * loadBefore loads nothing.
 */
package com.zenmerix.mvvm.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvvm.base.StateBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 *
 * @param <Value> 需要返回的数据类型（子列表）
 * @param <FatherValue> 根据业务的这次需要三回数据类型
 * @param <R> 这次请求的类型需要和数据类型进行关联需要有关联的repository
 */
public class BaseDataSource<Value, FatherValue, R extends BasePagingRepository<FatherValue, Value>> extends PageKeyedDataSource<Integer, Value> {
    public Map<String, Object> params;
    public MutableLiveData<StateBean> liveData;
    public  R repository;

    public BaseDataSource(Map<String, Object> params) {
        this.params = params;
    }

    public void resetPageNo() {
        // loadInitial never touches pageNo, so without this call a refresh would reuse the last
        // page number written by loadAfter.
        params.put("pageNo", 1);
    }

    public void setLivaData(MutableLiveData<StateBean> liveData){
        this.liveData = liveData;
    }

    public void setRepository(R repository){
        this.repository = repository;
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Value> callback) {
        // Example: after the initial page, Paging calls this with key 2, so pageNo becomes 2 and
        // the reply hands back 3 as the next key.
        this.params.put("pageNo", params.key);
        loadPage(this.params,null,callback);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Value> callback) {

    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Value> callback) {
        // Passing a null LoadCallback sends loadPage down the initial branch, which ignores
        // hasNextPage.
        loadPage(this.params,callback,null);
    }

    public final void loadPage(Map<String, Object> params, LoadInitialCallback<Integer, Value> initialCallback, LoadCallback<Integer, Value> loadCallback) {
        // Only load-after requests stop when hasNextPage is false; the callback is then never
        // invoked, which ends paging.
        if (loadCallback != null && !repository.hasNextPage()) return;
        repository.getRequest(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<FatherValue>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<FatherValue> fatherValueBaseEntity) {
                        if (fatherValueBaseEntity.isSuccess()) {
                            if (initialCallback != null) {
                                //首次加载：前一页key为0，下一页key为2
                                initialCallback.onResult(repository.dealData(fatherValueBaseEntity.data), 0, 2);
                            } else if (loadCallback != null) {
                                // The cast needs an Integer under "pageNo", which loadAfter always
                                // stores just before calling loadPage.
                                int adjacentPageKey = (int) params.get("pageNo") + 1;
                                loadCallback.onResult(repository.dealData(fatherValueBaseEntity.data), adjacentPageKey);
                            }
                            // An empty first page posts EmptyState, while an empty later page
                            // still posts SuccessState.
                            if (initialCallback != null && repository.dealData(fatherValueBaseEntity.data).size() == 0){//刷新获得到的数据为0则按空布局处理
                                liveData.postValue(new StateBean.EmptyState());
                            }else{
                                liveData.postValue(new StateBean.SuccessState<FatherValue>(fatherValueBaseEntity.data));
                            }
                            // Updated after the callback, so the next loadAfter checks the flag
                            // from this page's reply.
                            repository.setHasNextPage(fatherValueBaseEntity.data);
                        }else if(initialCallback != null &&  liveData != null){
                            liveData.postValue(new StateBean.ErrorState<>(fatherValueBaseEntity.code,fatherValueBaseEntity.message,fatherValueBaseEntity.data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors during loadAfter are dropped: no state is posted and the callback
                        // is never called, so the list simply stops growing.
                        if (initialCallback != null && liveData != null) {
                            liveData.postValue(new StateBean.ErrorState<>());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
