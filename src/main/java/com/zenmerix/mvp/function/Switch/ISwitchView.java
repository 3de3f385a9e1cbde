package com.zenmerix.mvp.function.Switch;

/**
 * Turning a service of the doctor on or off.
 */
public interface ISwitchView {

    /**
     * action is the service that was switched (e.g. "inquiry").
     */
    void successSwitchConfig(String action);

    void errorSwitchConfig(String action);
}
