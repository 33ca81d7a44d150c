/*
 * Operation type enum mapping PERSON to 1 and COMPANY to 2, read through value().
 */
package com.evberex.app.common.bean;

public enum OperationTypeEnum {

    PERSON(1),//个人
    COMPANY(2);//公司

    private int type;

    OperationTypeEnum(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
