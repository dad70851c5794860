/*
 * A category result: a level number plus a list of ProductTypeAllResponse groups.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class ProductTypeNewResponse {
    public int productCategoryLevel;
    public List<ProductTypeAllResponse> list;

}
