/*
 * Empty serializable type with no declared fields or methods.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class WifiTestRecordBean implements Serializable {
}
