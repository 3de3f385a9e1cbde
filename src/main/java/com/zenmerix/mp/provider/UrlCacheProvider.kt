/*
 * Stores and reads JSON response caches in a local database table through urlCacheDao. Rows are
 * keyed per user by an MD5 of BaseConfig.EUID, an optional patient id and the URL. Writes replace
 * any row with the same key; reads return the raw JSON or parse it with Gson.
 */
package com.zenmerix.mp.provider

import com.google.gson.Gson
import com.zenmerix.mp.application.ZhongYiBangApplication
import com.zenmerix.mp.utils.ZhongYiBangUtil
import com.zenmerix.mvp.db.DBUrlCache
import com.zenmerix.mvp.db.DBUrlCacheDao

import config.BaseConfig

/**
 * service for url cache dataset
 */
class UrlCacheProvider{

    companion object{
        /**
         * Resolved once, when the companion is first used, so the application instance and its
         * dbManager must exist by then.
         */
        private val urlCacheDao = ZhongYiBangApplication.getInstance().dbManager.urlCacheDao

        fun updateCacheByUrl(url: String, cacheJson: String, patientId: String = ""){
            // Because of insertOrReplace, saving the same url and patientId again overwrites the
            // earlier JSON.
            urlCacheDao.insertOrReplace(
                DBUrlCache(
                    BaseConfig.EUID,
                    patientId,
                    cacheJson,
                    url,
                    computeUrlMD5(url, patientId)
                )
            )
        }

        fun getCacheByUrl(url: String): String {
            // The key is computed with an empty patientId, so rows saved with a patientId such as
            // "p1" hash EUID+"p1"+url and are not found here.
            val cache = urlCacheDao.queryBuilder()
                .where(
                    DBUrlCacheDao.Properties.DoctorId.eq(BaseConfig.EUID),
                    DBUrlCacheDao.Properties.UrlMD5.eq(computeUrlMD5(url))
                )
                .unique() ?: return ""

            return cache.cacheJson
        }

        fun <T: Any> getCacheByUrl(url: String, beanClass: Class<T>): T? {
            val cache = urlCacheDao.queryBuilder()
                .where(
                    DBUrlCacheDao.Properties.DoctorId.eq(BaseConfig.EUID),
                    DBUrlCacheDao.Properties.UrlMD5.eq(computeUrlMD5(url))
                ).unique() ?: return null

            val gson = Gson()
            val jsonStr = cache.cacheJson
            return gson.fromJson(jsonStr, beanClass)
        }

        private fun computeUrlMD5(url: String, patientId: String = ""): String{
            return ZhongYiBangUtil.getMD5(BaseConfig.EUID + patientId + url)
        }
    }

}
