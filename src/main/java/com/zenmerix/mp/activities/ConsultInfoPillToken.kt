/*
 * Gson type token for deserializing a nullable ConsultInfoPill.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill

class ConsultInfoPillToken : TypeToken<ConsultInfoPill?>() {}
