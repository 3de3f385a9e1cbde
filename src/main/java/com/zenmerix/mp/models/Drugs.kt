package com.zenmerix.mp.models

import com.zenmerix.mvp.bean.prescribe.TcmppHerb

/**
 * One page of the drug storage search; the whole reply is parsed and the drugs sit under "data",
 * which may be missing or empty at the end of the list.
 */
class Drugs(
    val data: List<TcmppHerb>? = null
)
