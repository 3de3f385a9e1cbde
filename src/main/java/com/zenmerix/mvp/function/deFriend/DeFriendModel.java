/*
 * Builds the de-friend API service from the shared Retrofit singleton on each call and returns the
 * page request as an Observable. Nothing is subscribed here.
 */
package com.zenmerix.mvp.function.deFriend;

import com.zenmerix.mp.models.Blacklist;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.IDeFriendApi;

import io.reactivex.Observable;

public class DeFriendModel {

    public Observable<BaseEntity<Blacklist>> getDeFriendList(int pageIndex, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(IDeFriendApi.class)
                .getDeFriendList(pageIndex, pageSize);
    }
}
