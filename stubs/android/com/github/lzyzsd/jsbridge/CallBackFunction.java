// Stand-in for JsBridge's answer callback handed to a BridgeHandler.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
