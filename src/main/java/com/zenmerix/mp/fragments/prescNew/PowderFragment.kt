package com.zenmerix.mp.fragments.prescNew

// 刷新类型
const val REFRESH_TYPE_USAGE = 1

/**
 * The refresh types must keep distinct values so each can be told apart.
 */
const val REFRESH_TYPE_MAKE = 2

const val REFRESH_TYPE_PACKING = 3

const val REFRESH_TYPE_MESH = 4
