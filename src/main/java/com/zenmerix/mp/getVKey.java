package com.zenmerix.mp;

import com.zenmerix.mp.utils.ZhongYiBangUtil;

import config.BaseConfig;

public class getVKey {

    public static void main(String[] args) {
        // Hashes MID, key and UID joined in that order; the result is printed.
        String originKey = BaseConfig.MID + "YOUR_SECRET_KEY" + BaseConfig.UID;
        System.out.println(ZhongYiBangUtil.getMD5(originKey));
    }
}
