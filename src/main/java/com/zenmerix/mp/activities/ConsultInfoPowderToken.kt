/*
 * Gson type token for deserializing a nullable ConsultInfoPowder.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder

class ConsultInfoPowderToken : TypeToken<ConsultInfoPowder?>() {}
