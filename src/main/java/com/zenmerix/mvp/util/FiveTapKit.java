package com.zenmerix.mvp.util;

import java.util.ArrayList;

/**
 * All state is static, so every caller in the process shares one tap history.
 */
public class FiveTapKit {
    public static ArrayList<Long> tapTimes;

    public static boolean tapFinish() {
        return tapFinish(5, 1);
    }

    /**
     * 在一定时间内 累计点击了几次
     * @param touchCount 总点击次数
     * @param times 有效时间 秒（S）
     * @return 是否点击满足要求的次数
     */
    public static boolean tapFinish(int touchCount, int times) {
        if (tapTimes == null) {
            tapTimes = new ArrayList<>();
        }
        Long c = System.currentTimeMillis();
        // Returns true on the call that stores the touchCount-th tap within the time window,
        // and that call clears the history.
        if (tapTimes.size() == 0) {
            //第一次点击，需要赋值
            tapTimes.add(c);
        } else if (tapTimes.size() < touchCount && tapTimes.size() > 0) {
            if (c - tapTimes.get(0) > 1000 * times) {
                //超过有效时间,需要重新赋值
                tapTimes.clear();
            }
            tapTimes.add(c);
        }
        if (tapTimes.size() >= touchCount) {
            //点击足够的时
            tapTimes.clear();
            //表示点击足够的次数
            return true;
        }
        return false;
    }
}
