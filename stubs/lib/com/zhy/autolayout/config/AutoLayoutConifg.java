// Stand-in for the AutoLayout library's AutoLayoutConifg (the library's own spelling): the app
// calls getInstance().useDeviceSize() at start. The stand-in layouts do no scaling, so the call
// has nothing to change.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public void useDeviceSize() {
    }
}
