/*
 * Pill variant of ConsultInfoEstimated that adds one times string, null until setTimes is called.
 */
package com.zenmerix.mvp.bean.prescribe;

import com.zenmerix.mvp.bean.editherb.InputHerb;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConsultInfoPill extends ConsultInfoEstimated implements Serializable{

    private String times;

    public ConsultInfoPill(@NotNull List<? extends InputHerb> cerate, double version, double packPrice, @NotNull String prescType, @NotNull String prescTypeDesc, @NotNull String prescLabel) {
        super(cerate, version, packPrice, prescType, prescTypeDesc, prescLabel);
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
