/*
 * Declares an empty class with no fields or methods.
 */
package com.quavizo.qfish.ui.adapter;

public class BaseRecyclerAdapter {
}
