/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.pelrilix.xltx.model;

public class CategoryListEntity {
}
