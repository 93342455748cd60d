/*
 * Empty serializable type; it declares no fields or methods.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class PhoneAttributeColumnBean implements Serializable {
}
