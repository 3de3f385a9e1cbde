/*
 * Gson type token for deserializing a nullable list of HerbMini.
 */
package com.zenmerix.mp.activities

import com.google.gson.reflect.TypeToken
import com.zenmerix.mp.models.HerbMini

class HerbMiniListToken : TypeToken<List<HerbMini>?>() {}
