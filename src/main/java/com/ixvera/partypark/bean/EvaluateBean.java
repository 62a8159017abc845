/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.ixvera.partypark.bean;

public class EvaluateBean {
}
