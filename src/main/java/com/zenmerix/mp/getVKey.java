package com.zenmerix.mp;

import com.zenmerix.mp.utils.ZhongYiBangUtil;

import config.BaseConfig;

public class getVKey {

    public static void main(String[] args) {
        // Hashes MID, key and UID joined in that order; the result is discarded.
        String originKey = BaseConfig.MID + "YOUR_SECRET_KEY" + BaseConfig.UID;
        ZhongYiBangUtil.getMD5(originKey);
    }
}
