/*
 * Holds orderNumber, which OrderProductActivity reads from the create-order response.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;

public class OrderProductInfo  implements Serializable {
    public String orderNumber;
}
