/*
 * Single-method callback through which providers hand loaded data of type T to callers.
 */
package com.zenmerix.mp.provider

interface ProviderCallback<T> {
    fun providerCallback(data: T)
}
