/*
 * Empty marker interface that bounds the view type parameter V of BasePresenter.
 */
package com.telravex.tempsteward.base;

public interface BaseView {
}
