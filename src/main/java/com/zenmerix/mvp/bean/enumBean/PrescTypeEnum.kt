/*
 * Describes prescription dosage forms, each with a type code, display text, a pid string and a
 * fragment tag. The companion helpers translate between type and pid and build pop-up option
 * lists. Lookups that find no match return an empty string. Type codes are powers of two, apart
 * from ALL's "0".
 */
package com.zenmerix.mvp.bean.enumBean

import com.zenmerix.mvp.bean.pop.PopBean

/**
 *
 * @property type String //'剂型类型 0：全部，1：内服，2：外敷，4：膏方，8：粉剂，16：水丸，32：蜜丸，64：成药'
 * @property content String
 * @property pid String
 * @constructor
 */
enum class PrescTypeEnum(val type: String, val content: String, val pid: String, val fragmentTag: String) {
    ALL("0", "全部药态", "all", ""),
    HERB("1", "内服中药", "herbPresc", "HerbAndExternalFragment"),
    EXTERNAL("2", "外用中药", "externalPresc", "HerbAndExternalFragment"),
    POWDER("8", "粉剂", "powderPresc", "PowderFragment"),
    WATER("16", "水丸", "waterPresc", "PillFragment"),
    HONEY("32", "蜜丸", "honeyedPresc", "PillFragment"),
    LITTER_HONEY("128", "小蜜丸", "littleHoneyPresc", "PillFragment"),
    CONCENTRATED("512", "浓缩丸", "concentratedPresc", "ConcentratedFragment"),
    PASTE("4", "膏方", "herbalPastePresc", "PasteFragment"),
    TCMPP("64", "成药", "tcmppPresc", "TcmppFragment");

    companion object {
        /**
         * For the TCMPP pid the list holds only TCMPP, built with both extra flags true. Otherwise
         * every form except TCMPP appears in declaration order, and the one whose pid matches gets
         * the flags. For example, "herbPresc" gives nine entries with HERB flagged, and an unknown
         * pid gives nine entries with none flagged.
         */
        fun convertToPopBean(originalType: String): ArrayList<PopBean> {
            return arrayListOf<PopBean>().also { list ->
                if (originalType == TCMPP.pid) {
                    list.add(PopBean(TCMPP.content, TCMPP.type, true, true))
                } else {
                    values().forEach { n ->
                        if (n.pid == originalType) {
                            list.add(PopBean(n.content, n.type, true, true))
                        } else if (n.pid != TCMPP.pid) {
                            list.add(PopBean(n.content, n.type))
                        }
                    }
                }
            }
        }

        fun getContentByPid(type: String): String {
            return values().firstOrNull { it.pid == type }?.content ?: ""
        }

        /**
         * HERB and EXTERNAL share one tag, and ALL's tag is empty, so an empty result can mean
         * either ALL or no match.
         */
        fun getFragmentTag(prescType: String): String {
            return values().firstOrNull { it.pid == prescType }?.fragmentTag ?: ""
        }

        fun getPid(type: String): String {
            return values().firstOrNull { it.type == type }?.pid ?: ""
        }

        fun getType(pid: String): String {
            return values().firstOrNull { it.pid == pid }?.type ?: ""
        }

        /**
         * Returns true for any pid other than the paste, powder and pill forms. That includes ALL,
         * HERB, EXTERNAL, TCMPP and unknown strings.
         */
        fun isCheckSuperMultiple(prescType: String): Boolean {
            return prescType != PASTE.pid &&
                    prescType != WATER.pid &&
                    prescType != HONEY.pid &&
                    prescType != POWDER.pid &&
                    prescType != LITTER_HONEY.pid &&
                    prescType != CONCENTRATED.pid
        }
    }
}
