/*
 * Serializable carrier of the four ids that the activity list sends to
 * ProductActivityDetailActivity.
 */
package com.pelrilix.xltx.activity.product;

import java.io.Serializable;

public class ProductActivityPassEntity implements Serializable {
    public int activityId;
    public int activityType;
    public int productId;
    public int productPriceId;
}
