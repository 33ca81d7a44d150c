/*
 * Pairs one order master record with its order item list in public fields.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ProductOrderInfo  implements Serializable {
    public ProductOrderMasterInfo productOrderMaster;
    public List<ProductOrderItemInfo> productOrderItemList;
}
