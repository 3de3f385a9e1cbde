/*
 * Gson type token for deserializing a nullable ConsultInfoHerbExternal.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal

class ConsultInfoHerbExternalToken : TypeToken<ConsultInfoHerbExternal?>() {}
