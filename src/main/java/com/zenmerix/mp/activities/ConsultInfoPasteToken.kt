/*
 * Gson type token for deserializing a nullable ConsultInfoPaste.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste

class ConsultInfoPasteToken : TypeToken<ConsultInfoPaste?>() {}
