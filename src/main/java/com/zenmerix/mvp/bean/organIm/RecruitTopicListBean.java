package com.zenmerix.mvp.bean.organIm;

/**
 * Reply of v2p7/his/chat/recruitTopicList. No present code reads a field of it.
 */
public class RecruitTopicListBean {
}
