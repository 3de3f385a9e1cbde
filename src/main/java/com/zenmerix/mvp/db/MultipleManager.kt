/*
 * Stores, per doctor, patient and prescription type, a dosage multiple and its herb list JSON in a
 * local DAO table. query finds a record by that triple. queryOrCreate builds on query: it inserts
 * a record with multiple "1" when none exists, or resets the existing one when the incoming herb
 * list no longer matches it. The other methods copy records between patients or types, or change
 * fields and write them back through update. One instance per process comes from the companion
 * SingletonHolder.
 */
package com.zenmerix.mvp.db

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmerix.mp.utils.DoubleUtil
import com.zenmerix.mvp.bean.editherb.InputHerb
import com.zenmerix.mvp.single.SingletonHolder
import config.BaseConfig

class MultipleManager private constructor(context: Context) {

    var dao: DBHerbMultipleDao = DBManager.getInstance(context).multipleDao

    fun save(model: DBHerbMultiple): DBHerbMultiple {
        dao.insertOrReplace(model)
        return model
    }

    fun resetMultiple(herbJson: String, multiple: DBHerbMultiple?) {
        reset(herbJson, multiple)
    }

    /**
     * Detaching empties the DAO's identity cache, so later queries load fresh entities from the
     * database.
     */
    fun clearDaoCache() {
        dao.detachAll()
    }

    /**
     * Copies the blank-patient record of this type onto patient id. It then deletes every
     * blank-patient record of the current doctor, whatever its type.
     */
    fun clone(prescType: String, id: String) {
        val bean = query(prescType)
        bean?.let {
            save(DBHerbMultiple(bean.doctorId, id, prescType, bean.multiple, bean.herbJson))
            deleteAllByPatientId()
        }
    }

    fun deleteAllByPatientId(patientId: String = "", doctorId: String = BaseConfig.EUID) {
        val queryBuilder = dao.queryBuilder()
        val bean = queryBuilder.where(
            DBHerbMultipleDao.Properties.DoctorId.eq(doctorId),
            DBHerbMultipleDao.Properties.PatientId.eq(patientId)
        ).list()
        dao.deleteInTx(bean)
    }

    /**
     * Cached weights are scaled by the stored multiple before comparing, so a cached 10 at
     * multiple 2 matches a server 20. A different herb count, a herb id missing from the cache, or
     * any other weight mismatch counts as a conflict.
     */
    fun isHerbConflict(bean: DBHerbMultiple, herbJson: String): Boolean {
        val gson = Gson()
        val originalList: List<InputHerb> =
            gson.fromJson(bean.herbJson, object : TypeToken<List<InputHerb>>() {}.type) ?: emptyList()
        val serverList: List<InputHerb> =
            gson.fromJson(herbJson, object : TypeToken<List<InputHerb>>() {}.type) ?: emptyList()
        if (originalList.size != serverList.size) {
            return true
        }
        // Scales the cached weights in place by the stored multiple
        originalList.map {
            it.gramWeight = DoubleUtil.subZeroAndDot(DoubleUtil.multiply(it.gramWeight, bean.multiple))
            it
        }
        for (herb in serverList) {
            val original = originalList.find {
                it.herbId == herb.herbId
            }
            if (original == null || DoubleUtil.subZeroAndDot(original.gramWeight) != DoubleUtil.subZeroAndDot(herb.gramWeight)) {
                return true
            }
        }
        return false
    }

    /**
     * unique() returns null when nothing matches and throws if more than one record shares the
     * triple.
     */
    fun query(
        prescType: String,
        id: String = "",
        doctorId: String = BaseConfig.EUID
    ): DBHerbMultiple? {
        val queryBuilder = dao.queryBuilder()
        val list = queryBuilder.where(
            DBHerbMultipleDao.Properties.DoctorId.eq(doctorId),
            DBHerbMultipleDao.Properties.PatientId.eq(id),
            DBHerbMultipleDao.Properties.PrescType.eq(prescType)
        ).unique()
        return list
    }

    fun queryOrCreate(
        prescType: String,
        herbJson: String = "",
        id: String = "",
        doctorId: String = BaseConfig.EUID
    ): DBHerbMultiple {
        var multipleModel = query(prescType, id, doctorId)
        if (multipleModel == null) {
            multipleModel = save(
                DBHerbMultiple(
                    doctorId,
                    id,
                    prescType,
                    "1",
                    herbJson
                )
            )
        } else {
            // An existing record keeps its multiple unless the herbs conflict. In that case the
            // multiple goes back to "1" and the new JSON is stored.
            if (isHerbConflict(multipleModel, herbJson)) {
                resetMultiple(herbJson, multipleModel)
            }
        }
        return multipleModel
    }

    fun replace(
        fromType: String,
        toType: String,

        patientId: String,
        doctorId: String
    ) {
        val oldMultiple = query(fromType, patientId, doctorId)
        val newMultiple = query(toType, patientId, doctorId)
        // Does nothing unless both types already have a record; the fromType record itself is left
        // unchanged.
        if (newMultiple != null && oldMultiple != null) {
            newMultiple.multiple = oldMultiple.multiple
            newMultiple.herbJson = oldMultiple.herbJson
            update(newMultiple)
        }
    }

    fun reset(herbJson: String, bean: DBHerbMultiple?) {
        bean?.let {
            bean.multiple = "1" //倍数数据还原
            bean.herbJson = herbJson
            update(bean)
        }
    }

    /**
     * Null beans are ignored here and in every method that delegates to this one.
     */
    fun update(bean: DBHerbMultiple?) {
        bean?.let {
            dao.update(bean)
        }
    }

    fun updateMultiple(multiple: String, bean: DBHerbMultiple?) {
        bean?.let {
            it.multiple = multiple
            update(it)
        }
    }

    fun updatePatientId(patientId: String, bean: DBHerbMultiple) {
        bean.patientId = patientId
        update(bean)
    }

    companion object : SingletonHolder<MultipleManager, Context>(::MultipleManager)
}
