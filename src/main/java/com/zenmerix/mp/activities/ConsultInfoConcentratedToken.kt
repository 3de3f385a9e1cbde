/*
 * Gson type token for deserializing a nullable ConsultInfoConcentrated.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated

class ConsultInfoConcentratedToken : TypeToken<ConsultInfoConcentrated?>() {}
