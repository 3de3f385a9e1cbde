package com.zenmerix.mvp.bean.prescribe;

import java.io.Serializable;
import java.util.List;

/**
 * Patent medicine (成药) prescription: ConsultInfo plus its drug list.
 */
public class ConsultInfoTcmpp extends ConsultInfo implements Serializable {

    private List<TcmppHerb> herbInfos;

    public List<TcmppHerb> getHerbInfos() {
        return herbInfos;
    }

    public void setHerbInfos(List<TcmppHerb> herbInfos) {
        this.herbInfos = herbInfos;
    }
}
