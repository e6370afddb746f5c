/*
 * Declares an empty class with no fields and no methods.
 */
package com.telravex.tempsteward.bean;

public class SimpleLaboratoryIndexBean {
}
