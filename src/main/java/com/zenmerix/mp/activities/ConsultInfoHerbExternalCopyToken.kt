package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal

/**
 * Captures the same type as ConsultInfoHerbExternalToken, nullable ConsultInfoHerbExternal.
 */
class ConsultInfoHerbExternalCopyToken : TypeToken<ConsultInfoHerbExternal?>() {}
