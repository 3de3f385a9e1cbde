package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal

/**
 * Captures the same type as OnSuccessDetailBeanToken1, nullable ConsultInfoHerbExternal.
 */
class OnSuccessDetailBeanToken7 : TypeToken<ConsultInfoHerbExternal?>() {}
