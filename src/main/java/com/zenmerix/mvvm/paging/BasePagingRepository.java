/*
 * Defines the contract a paged repository fulfils for BaseDataSource: getRequest fetches a page,
 * dealData extracts its item list, and setHasNextPage updates the flag that loadPage checks before
 * each later page.
 */
package com.zenmerix.mvvm.paging;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvvm.base.BaseRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 *  @param <FatherValue> 需要返回的数据类型（父列表）
 *  @param <T> 需要返回的数据类型（子列表）
 */
public abstract class BasePagingRepository<FatherValue, T> extends BaseRepository {

    /**
     * Starts false until setHasNextPage runs; the initial load does not check it.
     */
    public boolean hasNextPage;

    public BasePagingRepository(Context context) {
        super(context);
    }

    public abstract List<T> dealData(FatherValue data);
    public abstract Observable<BaseEntity<FatherValue>> getRequest(Map<String, Object> params);
    public abstract void setHasNextPage(FatherValue data);

    public boolean hasNextPage() {
        return hasNextPage;
    }
}
