/*
 * Serializable type with no fields, so instances carry no data.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class WifiBean implements Serializable {
}
