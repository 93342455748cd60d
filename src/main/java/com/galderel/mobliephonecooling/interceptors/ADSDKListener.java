package com.galderel.mobliephonecooling.interceptors;

/**
 * Outcome of an ad that a screen asked for.
 */
public interface ADSDKListener {
    void error();

    void success();

    void skip();
}
