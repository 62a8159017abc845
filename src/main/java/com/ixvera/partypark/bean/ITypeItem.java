/*
 * Contract for items that report an integer type code through getType.
 */
package com.ixvera.partypark.bean;

public interface ITypeItem {

    int getType();
}
