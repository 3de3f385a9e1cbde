/*
 * Gson type token for deserializing a nullable ConsultInfoTcmpp.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp

class ConsultInfoTcmppToken : TypeToken<ConsultInfoTcmpp?>() {}
