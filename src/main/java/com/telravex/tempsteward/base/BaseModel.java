/*
 * Empty class that bounds the model type parameter M of BasePresenter.
 */
package com.telravex.tempsteward.base;

public class BaseModel {
}
