/*
 * Serializable holder for a single public field, the car type name.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

public class CarTypeInfo  implements Serializable {
    public String name;
}
